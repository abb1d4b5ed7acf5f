/*
 * Shows a scanned QR result in a bottom sheet dialog. The scanned text and an optional bitmap path
 * come in through arguments set by newInstance and are read back in onCreate. When the view is
 * created, the text's prefix picks a result fragment, which is placed in the content frame. The
 * back button dismisses the sheet, and a host can learn that the sheet has gone through
 * OnDetachListener.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.go.fenvibex.databinding.FragmentQrCodeResultBinding
import vn.go.fenvibex.service.MyHttpRequest

class QrCodeResultFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentQrCodeResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!

    private var myHttpRequest: MyHttpRequest? = null
    private var isLoading = false

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Filled from the "data" argument in onCreate and matched against known prefixes in checkType.
     */
    var result: String = ""
    var bitmapPath: String? = null
    var onDetachListener: OnDetachListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "" default means a missing "data" key leaves result non-null; "bitmap" may be
            // null.
            result = it.getString("data", "")
            bitmapPath = it.getString("bitmap")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQrCodeResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener runs once the dialog is shown, which is when the sheet container can be
        // looked up. Expanding it with skipCollapsed means a downward drag hides the sheet instead
        // of stopping at peek height.
        dialog?.setOnShowListener { di ->
            val d = di as BottomSheetDialog

            // This is the Material library's R, which holds the id of the dialog's sheet
            // container.
            val bSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bSheet)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.skipCollapsed = true
                bottomSheetBehavior?.isDraggable = true
            }
        }

        initData()
        initControl()
    }

    private fun initData() {
        checkType()

        binding.progressBar.visibility = View.GONE
    }

    private fun checkType() {
        val mFragment: BaseResultFragment

        if (result.startsWith(prefix = "smsto:", ignoreCase = true)) {
            mFragment = QRCodeResultSmsFragment()

        } else if (result.startsWith(prefix = "tel:", ignoreCase = true)) {
            mFragment = QRCodeResultPhoneFragment()

        } else if (result.startsWith(prefix = "http", ignoreCase = true)) {
            mFragment = QRCodeResultWebLinkFragment()

        } else if (result.startsWith(prefix = "wifi:", ignoreCase = true)) {
            mFragment = QRCodeResultWifiFragment()

        } else if (result.startsWith(prefix = "mailto:", ignoreCase = true) ||
            result.startsWith(prefix = "matmsg:", ignoreCase = true)
        ) {
            mFragment = QRCodeResultEmailFragment()

        } else if (result.startsWith(prefix = "begin:vevent", ignoreCase = true) ||
            result.startsWith(prefix = "begin:vcalendar", ignoreCase = true)
        ) {
            mFragment = QRCodeResultEventFragment()

        } else if (result.startsWith(prefix = "geo:", ignoreCase = true)) {
            mFragment = QRCodeResultGeoFragment()

        } else if (result.startsWith(prefix = "begin:vcard", ignoreCase = true) ||
            result.startsWith(prefix = "mecard:", ignoreCase = true)
        ) {
            mFragment = QRCodeResultVCardFragment()

        } else {
            mFragment = QRCodeResultTextFragment()
        }

        // Adds the child only when the frame is empty, so a child restored by the fragment manager
        // is not stacked twice. In that case the newly built fragment is simply dropped.
        if (childFragmentManager.findFragmentById(vn.go.fenvibex.R.id.frameLayoutContent) == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(vn.go.fenvibex.R.id.frameLayoutContent, mFragment)
            transaction.commit()
        }
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }
    }

    override fun onDetach() {
        // Notifies the host before the framework detaches the fragment.
        onDetachListener?.onDetach()
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no reference to the destroyed view while the fragment itself
        // lives on.
        _binding = null
    }

    companion object {

        /**
         * Stores the values under the "data" and "bitmap" keys that onCreate reads back.
         */
        fun newInstance(
            result: String,
            bitmapPath: String?
        ): QrCodeResultFragment {
            val fragment = QrCodeResultFragment()

            val bundle = Bundle()
            bundle.putString("data", result)
            bundle.putString("bitmap", bitmapPath)

            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnDetachListener {
        fun onDetach()
    }

}
