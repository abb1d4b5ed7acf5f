/*
 * Base class for QR scan result screens. setBottomData attaches a bottom-bar layout, shows an
 * optional image and the raw text, and sets the copy and share buttons to act on that same text.
 * formatDate turns compact timestamps into a local "dd/MM/yyyy[ HH:mm]" string. The other helpers
 * style text views. keyListenerList lets an EditText be toggled: call addKeyListener first, then
 * disableEditText, and enableEditText puts the saved listener back.
 */
package vn.go.fenvibex.fragment.qrcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.KeyListener
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.LayoutResultButtonBottomBinding
import vn.go.fenvibex.fragment.BaseFragment

open class BaseResultFragment : BaseFragment() {
    private var _binding: LayoutResultButtonBottomBinding? = null
    /**
     * Throws if read before setBottomData has assigned _binding, so the private helpers below only
     * work when called through setBottomData.
     */
    private val binding get() = _binding!!

    /**
     * Keyed by view id, so two EditTexts with the same id (or both without one) overwrite each
     * other's saved listener.
     */
    val keyListenerList = HashMap<Int, KeyListener>()
    /**
     * Not read or written anywhere in this class.
     */
    var currentKeyListenerFullName : KeyListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {

    }

    /**
     * Stores the passed binding, so the last call wins and its buttons hold this call's rawData.
     */
    fun setBottomData(
        viewBinding: LayoutResultButtonBottomBinding,
        context: Context,
        bitmapPath: String? = "",
        rawData: String
    ) {
        _binding = viewBinding
        setImageBitmap(context, bitmapPath)
        binding.textRawData.text = rawData
        initBottomButton(rawData)
    }

    private fun setImageBitmap(context: Context, bitmapPath: String? = "") {
        // A null or empty path leaves the image view with whatever visibility the layout gave it.
        if (!bitmapPath.isNullOrEmpty()) {
            AppUtil.loadImageNoPlaceHolder(context, binding.imageResult, bitmapPath, true)
            binding.imageResult.visibility = View.VISIBLE
        }
    }

    private fun initBottomButton(content: String) {
        // Both listeners capture content at setup time, and clicking copies or shares exactly the
        // rawData that was shown.
        binding.buttonCopy.setOnClickListener {
            val clipboard: ClipboardManager = requireActivity().getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(
                "QrCode",
                content
            )
            clipboard.setPrimaryClip(clip)
        }
        binding.buttonShare.setOnClickListener {
            AppUtil.share(requireContext(), content)
        }
    }

    /**
     * Expects "yyyyMMdd", optionally followed by "T" and a 6-digit (HHmmss) or 4-digit (HHmm) time
     * and a trailing Z. Any other time length falls back to a date-only pattern, and
     * DateFormat.parse then ignores the leftover "T..." text, so only the date is shown.
     */
    fun formatDate(dateStr: String): String {
        var dateStr = dateStr
        val inputFormat: SimpleDateFormat
        val displayFormat: SimpleDateFormat
        dateStr = dateStr.trim().uppercase(
            Locale.getDefault()
        )
        // The Z is dropped because every input is read as GMT anyway (see the timeZone set below).
        if (dateStr.endsWith("Z", ignoreCase = true))
            dateStr = dateStr.substring(0, dateStr.length - 1)
        val p = dateStr.split("T")
        val parseTime =
            if (p.size > 1) {
                when (p[1].length) {
                    6 -> "HHmmss"
                    4 -> "HHmm"
                    else -> ""
                }
            } else {
                ""
            }
        inputFormat = SimpleDateFormat(
            "yyyyMMdd" + if (parseTime.isEmpty()) "" else "\'T\'$parseTime",
            Locale.getDefault()
        )
        displayFormat = SimpleDateFormat(
            "dd/MM/yyyy" + if (parseTime.isEmpty()) "" else " HH:mm",
            Locale.getDefault()
        )
        // Input is read as GMT and printed in the device zone, so a time near midnight can show a
        // different day than the raw digits.
        inputFormat.timeZone = TimeZone.getTimeZone("GMT")
        displayFormat.timeZone = TimeZone.getDefault()
        // Any parse failure gives an empty string instead of an exception.
        try {
            val d = inputFormat.parse(dateStr)
            if (null == d) {
                return ""
            }
            return displayFormat.format(d)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun setUnderlineText(content: String, textView: TextView) {
        textView.text = SpannableString(content).apply {
            // The span covers the whole string, from 0 to length.
            setSpan(UnderlineSpan(), 0, length, 0)
        }
    }

    fun setUnderlineText(content: String, editText: EditText) {
        editText.setText(SpannableString(content).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        })
    }

    fun setLinkClickable(textView: TextView) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setLinkClickable(editText: EditText) {
        editText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setSelectedAble(textView: TextView, isSelectedAble: Boolean) {
        textView.setTextIsSelectable(isSelectedAble)
    }

    fun addKeyListener(editText: EditText) {
        keyListenerList[editText.id] = editText.keyListener
    }

    /**
     * Looks up the listener saved for this view's id. If addKeyListener was never called for it,
     * nothing changes. return@breaking leaves the run block at the first id match.
     */
    fun enableEditText(editText: EditText) {
        run breaking@{
            keyListenerList.onEach {
                val id = it.key
                val keyListener = it.value
                if (editText.id == id) {
                    editText.keyListener = keyListener
                    return@breaking
                }
            }
        }
    }

    fun disableEditText(editText: EditText) {
        // A null key listener stops typing. The original can only be restored if addKeyListener
        // saved it earlier.
        editText.keyListener = null
    }
}
