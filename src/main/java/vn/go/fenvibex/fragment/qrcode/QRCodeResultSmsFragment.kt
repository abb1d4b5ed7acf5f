/*
 * Shows a scanned smsto: QR result as a phone number and a message body, taken from the enclosing
 * QrCodeResultFragment. initData fills result and bitmapPath only when the parent is a
 * QrCodeResultFragment, then setData parses them. The SMS button reads both values back from the
 * labels rather than from result.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentQrCodeResultSmsBinding

class QRCodeResultSmsFragment : BaseResultFragment() {
    private var _binding: FragmentQrCodeResultSmsBinding? = null
    private val binding get() = _binding!!

    private var bitmapPath: String? = null
    lateinit var result: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeResultSmsBinding.inflate(inflater, container, false)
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
        // Passed the text exactly as scanned, before the smsto: prefix is stripped.
        setBottomData(binding.layoutResultButtonBottom, requireContext(), bitmapPath, result)

        result = result.replaceFirst("smsto:", "", true)
        // For smsto:12345:Hi: there the number is 12345, the part before the first colon.
        val data = result.split(":")
        if (data.isNotEmpty()) {
            setUnderlineText(data[0], binding.textPhone)
            // only a message body after the number's separator is shown
            if (result.length > data[0].length) {
                // Skips the number and its colon; for 12345:Hi: there it starts at index 6 and
                // keeps Hi: there, inner colon included.
                binding.textContent.text = result.substring(data[0].length + 1, result.length)
            }
        }
    }

    /**
     * set event for control
     */
    private fun initControl() {
        binding.buttonSms.setOnClickListener {
            AppUtil.openSmsIntent(requireContext(), binding.textPhone.text.toString().trim(), binding.textContent.text.toString().trim())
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
