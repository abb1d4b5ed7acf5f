/*
 * Shows an email decoded from a scanned QR text and lets the user send it through a mail app. It
 * runs only when the parent is a QrCodeResultFragment: the raw text and image path are copied from
 * the parent, the bottom button bar is filled by setBottomData, and the text is parsed into
 * recipient, subject and body fields. Two formats are parsed, a mailto: URI and a MATMSG record,
 * each matched case-insensitively. The confirm button builds a SENDTO intent from the edited field
 * contents, so the user's changes are what gets sent.
 */
package vn.go.fenvibex.fragment.qrcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import vn.go.fenvibex.databinding.FragmentQrCodeResultEmailBinding

class QRCodeResultEmailFragment : BaseResultFragment() {

    private var _binding: FragmentQrCodeResultEmailBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only in initData, and only under a matching parent. Under any other parent it stays
     * uninitialised, and reading it throws. The setData parsers overwrite it with the text minus
     * its prefix.
     */
    lateinit var result: String
    private var bitmapPath: String? = null

    //----------------------------------------------------------------------------------------------
    // LIFE CYCLE
    //----------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentQrCodeResultEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //----------------------------------------------------------------------------------------------
    // LIFE CYCLE ORTHER
    //----------------------------------------------------------------------------------------------

    private fun init() {
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {

    }

    private fun initData() {
        // Under any other parent nothing is filled in, not even the bottom bar.
        if (parentFragment != null && parentFragment is QrCodeResultFragment) {
            result = (parentFragment as QrCodeResultFragment).result
            bitmapPath = (parentFragment as QrCodeResultFragment).bitmapPath

            setData()
        }
    }

    private fun setData() {
        setBottomData(binding.layoutResultButtonBottom, requireContext(), bitmapPath, result)

        // Text with neither prefix leaves all three fields empty.
        if (result.startsWith("mailto:", true)) {
            setDataFromMailto()
        } else if (result.startsWith("matmsg:", true)) {
            setDataFromMatmsg()
        }
    }

    private fun setDataFromMailto() {
        result = result.replaceFirst("mailto:", "", true)
        result.split("?").run {
            if (this.isNotEmpty()) {
                binding.textEmail.setText(this[0].trim())

                // Only the part after the first '?' is read for parameters; a third part from
                // another '?' is ignored.
                if (this.size >= 2) {
                    this[1].split("&").forEach {
                        when {
                            // The offsets 8 and 5 are the lengths of "subject=" and "body=".
                            // Uri.decode turns %-escapes back into characters. Other keys such as
                            // cc= are ignored, and a repeated key overwrites the earlier one.
                            it.startsWith("subject=", true) -> binding.textSubject.setText(Uri.decode(it.substring(8, it.length)))
                            it.startsWith("body=", true) -> binding.textContent.setText(Uri.decode(it.substring(5, it.length)))
                        }
                    }
                }
            }
        }
    }

    private fun setDataFromMatmsg() {
        result = result.replaceFirst("matmsg:", "", true)
        result.split(";").run {
            if (this.isNotEmpty()) {
                this.forEach {
                    // Only the first ':' separates key and value: "BODY:at 10:30" gives "at
                    // 10:30".
                    val strings = it.split(":", limit = 2)
                    // Skips items with no ':', such as the empty pieces after ";;".
                    if (strings.size < 2)
                        return@forEach

                    when {
                        strings[0].equals("TO", true) -> binding.textEmail.setText(strings[1].trim())
                        strings[0].equals("SUB", true) -> binding.textSubject.setText(strings[1].trim())
                        strings[0].equals("BODY", true) -> binding.textContent.setText(strings[1].trim())
                    }
                }
            }
        }
    }

    private fun initControl() {
        // Any exception while building or starting the intent is printed and swallowed, so a tap
        // never crashes the screen.
        binding.buttonConfirm.setOnClickListener {
            try {
                sendMail()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendMail() {
        val recipient = binding.textEmail.text.toString()
        val subject = binding.textSubject.text.toString()
        val message = binding.textContent.text.toString()

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in one.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)

        // If no installed app handles SENDTO with mailto:, the tap does nothing.
        if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(emailIntent)
        }
    }

}
