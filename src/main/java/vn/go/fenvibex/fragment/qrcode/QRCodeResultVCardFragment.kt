/*
 * Shows a scanned contact code as separate name, phone, email, address, website, company, job and
 * note fields. After the view is created, init runs initUI, initData and initControl in turn.
 * initData copies result and bitmapPath from a QrCodeResultFragment parent and then calls setData.
 * setData passes the raw text to setBottomData before any parsing. It then picks the vCard parser
 * for text starting with BEGIN:VCARD or the MeCard parser for text starting with MECARD:, both
 * matched case-insensitively. Both parsers write straight into the view binding, so they run only
 * while the view exists.
 */
package vn.go.fenvibex.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Scanner
import vn.go.fenvibex.databinding.FragmentQrCodeResultVcardBinding

class QRCodeResultVCardFragment : BaseResultFragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the destroyed view hierarchy stays unreferenced.
     */
    private var _binding: FragmentQrCodeResultVcardBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var bitmapPath: String? = null

    /**
     * Raw scanned text copied from the parent. It stays uninitialized if the parent is not a
     * QrCodeResultFragment, and setDataMeCard overwrites it with the prefix removed.
     */
    lateinit var result: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeResultVcardBinding.inflate(inflater, container, false)

        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // initUI and initControl are empty here, so only initData has an effect.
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
        // Receives the unmodified text, before setDataMeCard strips the prefix from result.
        setBottomData(
            binding.layoutResultButtonBottom,
            requireContext(),
            bitmapPath,
            result
        )

        // Any other text gets only the bottom buttons, and no field is filled.
        when {
            result.startsWith(prefix = "begin:vcard", ignoreCase = true) -> {
                setDataVCard()
            }

            result.startsWith(prefix = "mecard:", ignoreCase = true) -> {
                setDataMeCard()
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun setDataVCard() {
        // Scanner splits the text on line breaks. Each line is matched by its property prefix,
        // case-insensitively, and its value is everything after that prefix. Lines with
        // parameters, such as FN;CHARSET=UTF-8:..., match no branch because they lack the exact
        // prefix.
        val scanVCard = Scanner(result)
        var line: String
        while (scanVCard.hasNextLine()) {
            // read each line of the text
            line = scanVCard.nextLine()

            when {
                line.startsWith(prefix = "FN:", ignoreCase = true) -> {
                    binding.textName.text = line.substring(
                        startIndex = 3,
                        endIndex = line.length
                    )
                }

                // N fills the name only while FN has not set it, and an FN line later in the card
                // still overwrites it. The value is shown raw, so N:Doe;John displays as Doe;John.
                line.startsWith(prefix = "N:", ignoreCase = true) -> {
                    if (binding.textName.text.toString().isEmpty()) {
                        binding.textName.text = line.substring(
                            startIndex = 2,
                            endIndex = line.length
                        )
                    }
                }

                line.startsWith(prefix = "NICKNAME:", ignoreCase = true) -> {
                    binding.textNickName.text = line.substring(
                        startIndex = 9,
                        endIndex = line.length
                    )
                }

                line.startsWith(prefix = "BDAY:", ignoreCase = true) -> {
                    binding.textBirthday.text = formatDate(
                        line.substring(
                            startIndex = 5,
                            endIndex = line.length
                        )
                    )
                }

                // The value is all the text after the first colon. For example, TEL;TYPE=WORK:+84
                // 90 123 gives splits[0] = TEL;TYPE=WORK and the value +84 90 123. The type test
                // looks for WORK or FAX anywhere on the line, checking WORK first, and other lines
                // go to mobile. When there are several numbers of one type, the last one wins.
                line.startsWith(prefix = "TEL", ignoreCase = true) -> {
                    val splits = line.split(":")
                    if (splits.size < 2) {
                        continue
                    }
                    val value = line.substring(
                        startIndex = splits[0].length + 1,
                        endIndex = line.length
                    )
                    if (value.isEmpty()) {
                        continue
                    }
                    when {
                        line.contains(other = "WORK", ignoreCase = true) -> {
                            binding.textPhoneWork.text = value
                            setUnderlineText(value, binding.textPhoneWork)
                        }

                        line.contains(other = "FAX", ignoreCase = true) -> {
                            binding.textFax.text = value
                            setUnderlineText(value, binding.textFax)
                        }

                        else -> {
                            binding.textMobile.text = value
                            setUnderlineText(value, binding.textMobile)
                        }
                    }
                }

                // Only the first non-empty EMAIL line is kept. The check on the current text skips
                // any later ones.
                line.startsWith(prefix = "EMAIL", ignoreCase = true) -> {
                    if (binding.textEmail.text.trim().isNotEmpty()) {
                        continue
                    }
                    val splits = line.split(":")
                    if (splits.size < 2) {
                        continue
                    }
                    val value = line.substring(
                        startIndex = splits[0].length + 1,
                        endIndex = line.length
                    )
                    if (value.isEmpty()) {
                        continue
                    }
                    binding.textEmail.text = value
                }

                // A plain ADR: line overwrites the address whenever it appears, while the HOME
                // branch below fills the address only when it is empty.
                line.startsWith(prefix = "ADR:", ignoreCase = true) -> {
                    binding.textAddress.text = line.substring(
                        startIndex = 4,
                        endIndex = line.length
                    )
                }

                // Drops the 16-character prefix and turns the separators into commas. For example,
                // 12 Main St;Town;;9000;VN becomes 12 Main St;Town, 9000;VN after the first
                // replace and 12 Main St, Town, 9000, VN after the second. ADR lines with other
                // TYPE values match neither branch.
                line.startsWith(
                    prefix = "ADR;TYPE=HOME:;;",
                    ignoreCase = true
                ) -> {
                    if (binding.textAddress.text.trim().isNotEmpty()) {
                        continue
                    }
                    binding.textAddress.text = line.substring(
                        startIndex = 16,
                        endIndex = line.length
                    ).replace(
                        oldValue = ";;",
                        newValue = ", "
                    ).replace(
                        oldValue = ";",
                        newValue = ", "
                    )
                }

                // The URL is handed to setUnderlineText instead of being assigned here. The
                // emptiness check reads textWebsite's current text, so later URL lines are skipped
                // once it holds text.
                line.startsWith(prefix = "URL:", ignoreCase = true) -> {
                    if (binding.textWebsite.text.trim().isNotEmpty()) {
                        continue
                    }
                    line.substring(
                        startIndex = 4,
                        endIndex = line.length
                    ).also {
                        setUnderlineText(it, binding.textWebsite)
                        setLinkClickable(binding.textWebsite)
                    }
                }

                line.startsWith(prefix = "ORG:", ignoreCase = true) -> {
                    binding.textCompany.text = line.substring(
                        startIndex = 4,
                        endIndex = line.length
                    )
                }

                line.startsWith(prefix = "TITLE:", ignoreCase = true) -> {
                    binding.textJob.text = line.substring(
                        startIndex = 6,
                        endIndex = line.length
                    )
                }

                line.startsWith(prefix = "NOTE:", ignoreCase = true) -> {
                    binding.textNote.text = line.substring(
                        startIndex = 5,
                        endIndex = line.length
                    )
                }
            }
        }
    }

    /**
     * MeCard fields are Key:value pairs separated by semicolons. After the prefix is removed once
     * from result itself, each item is split at its first colon only, so a value may contain
     * colons. For N:Doe,John;TEL:123;; the items are N:Doe,John, TEL:123 and two empty strings,
     * and the empty ones are skipped because they have no colon.
     */
    private fun setDataMeCard() {
        result = result.replaceFirst(
            oldValue = "mecard:",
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
                val value = split[1].trim()
                when {
                    split[0].equals(other = "FN", ignoreCase = true) -> {
                        binding.textName.text = value
                    }

                    // As in the vCard parser, N fills the name only while FN has not set it.
                    split[0].equals(other = "N", ignoreCase = true) -> {
                        if (binding.textName.text.toString().isEmpty()) {
                            binding.textName.text = value
                        }
                    }

                    split[0].equals(other = "NICKNAME", ignoreCase = true) -> {
                        binding.textNickName.text = value
                    }

                    split[0].equals(other = "BDAY", ignoreCase = true) -> {
                        binding.textBirthday.text = formatDate(value)
                    }

                    // Keys are compared whole, so TEL maps only to mobile. WORK and FAX are
                    // separate keys here rather than TEL parameters.
                    split[0].equals(other = "TEL", ignoreCase = true) -> {
                        binding.textMobile.text = value
                        setUnderlineText(value, binding.textMobile)
                    }

                    split[0].equals(other = "WORK", ignoreCase = true) -> {
                        binding.textPhoneWork.text = value
                        setUnderlineText(value, binding.textPhoneWork)
                    }

                    split[0].equals(other = "FAX", ignoreCase = true) -> {
                        binding.textFax.text = value
                        setUnderlineText(value, binding.textFax)
                    }

                    split[0].equals(other = "EMAIL", ignoreCase = true) -> {
                        binding.textEmail.text = value
                    }

                    split[0].equals(other = "ADR", ignoreCase = true) -> {
                        binding.textAddress.text = value
                    }

                    split[0].equals(other = "URL", ignoreCase = true) -> {
                        setUnderlineText(value, binding.textWebsite)
                        setLinkClickable(binding.textWebsite)
                    }

                    split[0].equals(other = "ORG", ignoreCase = true) -> {
                        binding.textCompany.text = value
                    }

                    split[0].equals(other = "TITLE", ignoreCase = true) -> {
                        binding.textJob.text = value
                    }

                    split[0].equals(other = "NOTE", ignoreCase = true) -> {
                        binding.textNote.text = value
                    }
                }
            }
        }
    }

    /**
     * Drops the binding reference once the view is gone, so binding must not be read after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initControl() {

    }

    private fun initUI() {

    }

}
