/*
 * Shows a scanned link, makes it clickable, and opens it from either the Open button or the text
 * itself. initData copies result and bitmapPath from a QrCodeResultFragment parent and fills the
 * views. initControl runs after it, so both click handlers use that copied text.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentQrCodeResultWebLinkBinding

class QRCodeResultWebLinkFragment : BaseResultFragment() {

    private var _binding: FragmentQrCodeResultWebLinkBinding? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var bitmapPath: String? = null

    lateinit var result: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeResultWebLinkBinding.inflate(inflater, container, false)

        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initUI()
        initData()
        initControl()
    }

    private fun initData() {
        (parentFragment as? QrCodeResultFragment)?.also {
            result = it.result
            bitmapPath = it.bitmapPath

            setData()
        }
    }

    private fun setData() {
        setBottomData(
            binding.layoutResultButtonBottom,
            requireContext(),
            bitmapPath,
            result
        )

        setUnderlineText(result, binding.textContent)
        setLinkClickable(binding.textContent)
    }

    private fun initControl() {
        // Both handlers pass the raw scanned text to AppUtil.openLink and read result at click
        // time.
        binding.buttonOpen.setOnClickListener {
            AppUtil.openLink(requireContext(), result)
        }
        binding.textContent.setOnClickListener {
            AppUtil.openLink(requireContext(), result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initUI() {

    }

}
