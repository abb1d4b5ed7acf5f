/*
 * Shows a bottom-sheet dialog that hosts the QR content screen as a child fragment, added only
 * after the base class reports that permissions are granted. newInstance stores the status-bar
 * flag in the arguments, and onCreate reads it back. onViewCreated forces the sheet open, sets up
 * the status bar and back button, registers the permission callback and then calls
 * checkPermission. The callback adds a QRCodeContentFragment into frameLayout, or reuses the one
 * already restored there. Most lifecycle overrides first pass the event to the optional
 * onLifeCycleListener; onDetach passes it on after calling super.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import vn.go.fenvibex.adapter.ViewStatePagerAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentQrCodeBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnLifeCycleListener
import vn.go.fenvibex.service.MyHttpRequest

class QRCodeFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentQrCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * A null argument is stored as false, so onCreate always reads a real Boolean.
         */
        fun newInstance(statusBarMargin: Boolean? = false): QRCodeFragment {
            val f = QRCodeFragment()

            // Set arguments
            val b = Bundle()
            b.putBoolean("STATUS_BAR_MARGIN", statusBarMargin ?: false)
            f.arguments = b

            return f
        }
    }

    /**
     * This is a plain field and not an argument, so a fragment recreated by the system starts with
     * it null and sends no events.
     */
    var onLifeCycleListener: OnLifeCycleListener? = null

    private var containerId: Int = 0
    private var isLoading: Boolean = false
    private var statusBarMargin = false
    private var myHttpRequest: MyHttpRequest? = null

    /**
     * The hosted content screen. Being non-null also makes the permission callback skip adding it
     * a second time.
     */
    private var qrCodeFragment: QRCodeContentFragment? = null

    private var viewPagerAdapter: ViewStatePagerAdapter? = null
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    //----------------------------------------------------------------------------------------------
    // LIFE CYCLE
    //----------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onCreate()

        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // If the key is missing, getBoolean returns false.
            statusBarMargin = bundle.getBoolean("STATUS_BAR_MARGIN")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onViewCreated()

        super.onViewCreated(view, savedInstanceState)

        // set up the dialog to show in its expanded state
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        initUI()
        initControl()

        // Assigned before checkPermission() so that the callback is already in place whenever the
        // grant is reported.
        onMyPermissionListener = (object : BaseBottomSheetDialogFragment.OnMyPermissionListener {
            override fun onPermissionsGranted() {
                // The grant can be reported more than once. Once the content child exists, later
                // calls do nothing.
                if (qrCodeFragment != null)
                    return

                initData()
            }
        })
        checkPermission()
    }

    override fun onStart() {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onStart()

        super.onStart()
    }

    override fun onResume() {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onResume()

        super.onResume()
    }

    override fun onStop() {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onStop()

        super.onStop()
    }

    override fun onPause() {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onPause()

        super.onPause()
    }

    override fun onDestroy() {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onDestroy()

        super.onDestroy()
    }

    override fun onDestroyView() {
        if (onLifeCycleListener != null)
            onLifeCycleListener?.onDestroyView()

        // Cleared here, so any later use of binding throws. This also keeps the destroyed view
        // from being held.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // This is the only override that calls super before notifying the listener.
        super.onDetach()

        if (onLifeCycleListener != null)
            onLifeCycleListener?.onDetach()
    }

    //----------------------------------------------------------------------------------------------
    // LIFE CYCLE ORTHER
    //----------------------------------------------------------------------------------------------

    private fun initUI() {
        // layoutActionbar is handed to AppUtil only when statusBarMargin is true; otherwise it
        // gets null.
        AppUtil.setFullStatusTransparent(requireActivity(), if (statusBarMargin) binding.layoutActionbar else null)
        AppUtil.setStatusBarColor(requireActivity(), true, null)
    }

    private fun initData() {
        // After recreation the child manager brings back the earlier child in frameLayout. Reusing
        // that child avoids stacking a second one on top of it.
        qrCodeFragment = childFragmentManager.findFragmentById(vn.go.fenvibex.R.id.frameLayout) as? QRCodeContentFragment
        if (qrCodeFragment != null) return
        qrCodeFragment = QRCodeContentFragment.newInstance(statusBarMargin)

        // commit() is asynchronous, so the child is attached only when the transaction runs, not
        // at this line.
        childFragmentManager.beginTransaction().apply {
            add(vn.go.fenvibex.R.id.frameLayout, qrCodeFragment!!)
            commit()
        }
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener { dismiss() }
    }

}
