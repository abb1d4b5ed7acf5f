/*
 * Shows a scanned tel: QR result: it copies the raw text and image path from the enclosing
 * QrCodeResultFragment, shows the number with setUnderlineText, and wires the SMS and call buttons
 * to it. initData does nothing unless the parent is a QrCodeResultFragment, and the buttons act on
 * whatever the label then holds.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentQrCodeResultPhoneBinding

class QRCodeResultPhoneFragment : BaseResultFragment() {
    private var _binding: FragmentQrCodeResultPhoneBinding? = null
    private val binding get() = _binding!!

    private var bitmapPath: String? = null
    lateinit var result: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeResultPhoneBinding.inflate(inflater, container, false)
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
        initControl()
    }

    /**
     * get data from parent fragment
     */
    private fun initData() {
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
        // Gets the text exactly as scanned, before the prefix is removed below.
        setBottomData(binding.layoutResultButtonBottom, requireContext(), bitmapPath, result)

        result = result.replaceFirst("tel:", "", true)
        // Only the part before any further colon is shown: tel:+84901234567 gives +84901234567,
        // while tel:123:x gives 123.
        val data = result.split(":")
        if (data.isNotEmpty()) {
            setUnderlineText(data[0], binding.textPhone)
        }
    }

    /**
     * set event for control
     */
    private fun initControl() {
        binding.buttonSms.setOnClickListener {
            // Reads the number back from the label, so both buttons use the trimmed text that
            // setData displayed.
            AppUtil.openSmsIntent(requireContext(), binding.textPhone.text.toString().trim())
        }

        binding.buttonCall.setOnClickListener {
            AppUtil.openCallIntent(requireContext(), binding.textPhone.text.toString().trim())
        }
    }

    /**
     * set view to screen
     */
    private fun initUI() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
