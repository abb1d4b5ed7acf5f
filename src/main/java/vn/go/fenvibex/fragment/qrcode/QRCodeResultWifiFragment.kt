/*
 * Shows a scanned Wi-Fi code as network name, password, security type and hidden flag. initData
 * copies result and bitmapPath from a QrCodeResultFragment parent and calls setData. setData first
 * hands the raw text to setBottomData, and only then strips the WIFI: prefix from result and
 * parses it. Because the prefix is removed later, the bottom buttons get the full original text.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.go.fenvibex.R
import vn.go.fenvibex.databinding.FragmentQrCodeResultWifiBinding

class QRCodeResultWifiFragment : BaseResultFragment() {

    private var _binding: FragmentQrCodeResultWifiBinding? = null

    private val binding get() = _binding!!

    private var bitmapPath: String? = null

    lateinit var result: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeResultWifiBinding.inflate(inflater, container, false)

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

        // Items are Key:value pairs split at semicolons and then at the first colon, so a password
        // such as P:a:b yields a:b. For example, WIFI:S:Home;T:WPA;P:pw;H:true;; gives name Home,
        // type WPA, password pw and the hide string, and the empty items are skipped. Keys missing
        // from the code leave their fields at the layout default.
        result = result.replaceFirst(
            oldValue = "wifi:",
            newValue = "",
            ignoreCase = true
        )
        val splits = result.split(";")
        if (splits.isNotEmpty()) {
            for (item in splits) {
                val split = item.split(":", limit = 2)
                if (split.size < 2) {
                    continue
                }
                when {
                    split[0].equals(other = "S", ignoreCase = true) -> {
                        binding.textName.text = split[1].trim()
                    }

                    split[0].equals(other = "P", ignoreCase = true) -> {
                        binding.textPassword.text = split[1].trim()
                    }

                    // The type nopass, in any letter case, is shown as the R.string.no text, and
                    // any other value is shown as written.
                    split[0].equals(other = "T", ignoreCase = true) -> {
                        binding.textType.text =
                            if (split[1].trim().equals(
                                    other = "nopass",
                                    ignoreCase = true
                                )
                            ) {
                                getString(R.string.no)
                            } else {
                                split[1].trim()
                            }
                    }

                    split[0].equals(other = "H", ignoreCase = true) -> {
                        // Only the exact lowercase true, after trimming, selects R.string.hide.
                        // TRUE or any other value selects R.string.show.
                        binding.textHidden.text = getString(
                            if (split[1].trim() == "true") {
                                R.string.hide
                            } else {
                                R.string.show
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initControl() {

    }

    private fun initUI() {

    }

}
