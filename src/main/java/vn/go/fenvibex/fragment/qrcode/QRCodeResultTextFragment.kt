/*
 * Shows a scanned plain-text QR result verbatim: the raw text and image path come from the
 * enclosing QrCodeResultFragment. The text goes to textContent unparsed, and the shared bottom bar
 * gets the same text. It has no buttons of its own, so init calls only initUI and initData.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.go.fenvibex.databinding.FragmentQrCodeResultTextBinding

class QRCodeResultTextFragment : BaseResultFragment() {
    private var _binding: FragmentQrCodeResultTextBinding? = null
    private val binding get() = _binding!!

    private var bitmapPath: String? = null
    lateinit var result: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeResultTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * function init all
     */
    private fun init() {
        initUI()
        initData()
    }

    /**
     * get data from parent fragment
     */
    private fun initData() {
        // When the parent is any other fragment, nothing is shown and result stays unassigned.
        if (parentFragment != null && parentFragment is QrCodeResultFragment) {
            val r = parentFragment as QrCodeResultFragment
            result = r.result
            bitmapPath = r.bitmapPath
            setData()
        }
    }

    /**
     * set data to screen
     */
    private fun setData() {
        setBottomData(binding.layoutResultButtonBottom, requireContext(), bitmapPath, result)
        binding.textContent.text = result
    }

    /**
     * set view to screen
     */
    private fun initUI() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained; binding must not be read after
        // this.
        _binding = null
    }
}
