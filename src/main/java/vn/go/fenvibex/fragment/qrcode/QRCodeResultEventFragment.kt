/*
 * Shows a calendar event decoded from a scanned QR text and hands it to the calendar app for
 * insertion. It runs only when the parent is a QrCodeResultFragment: the raw text and image path
 * are copied from the parent, and the bottom bar is filled by setBottomData. The text is then read
 * line by line for event properties. The confirm button checks for WRITE_CALENDAR and asks for it
 * if missing; otherwise it parses the displayed dates back into milliseconds and starts an INSERT
 * intent holding all fields.
 */
package vn.go.fenvibex.fragment.qrcode

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Scanner

import vn.go.fenvibex.databinding.FragmentQrCodeResultEventBinding

class QRCodeResultEventFragment : BaseResultFragment() {

    private var _binding: FragmentQrCodeResultEventBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only in initData under a matching parent. Under any other parent it stays uninitialised,
     * and reading it throws.
     */
    lateinit var result: String
    private var bitmapPath: String? = null

    //----------------------------------------------------------------------------------------------
    // LIFE CYCLE
    //----------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentQrCodeResultEventBinding.inflate(inflater, container, false)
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

        // Each substring offset equals its prefix length: SUMMARY: 8, DESCRIPTION: 12, LOCATION:
        // 9, DTSTART: 8, DTEND: 6. Lines with parameters, such as "DTSTART;TZID=...", match no
        // branch. A repeated key overwrites the earlier value.
        val scanner = Scanner(result)
        while (scanner.hasNextLine()) {
            val line = scanner.nextLine()
            when {
                line.startsWith("SUMMARY:", true) -> binding.textTitle.setText(line.substring(8, line.length))
                line.startsWith("DESCRIPTION:", true) -> binding.textDescription.setText(line.substring(12, line.length))
                line.startsWith("LOCATION:", true) -> binding.textLocation.setText(line.substring(9, line.length))
                // addEvent parses these fields back with "dd/MM/yyyy HH:mm", padding 10-character
                // dates first. The text formatDate returns must fit one of those two shapes.
                line.startsWith("DTSTART:", true) -> binding.textDateStart.setText(formatDate(line.substring(8, line.length)))
                line.startsWith("DTEND:", true) -> binding.textDateEnd.setText(formatDate(line.substring(6, line.length)))
            }
        }
    }

    private fun initControl() {
        binding.buttonConfirm.setOnClickListener { addEvent() }
    }

    private fun addEvent() {
        // After asking for the permission the method returns. The user has to tap confirm again
        // once it is granted.
        if (!existPermission(Manifest.permission.WRITE_CALENDAR)) {
            addPermissions(Manifest.permission.WRITE_CALENDAR)
            return
        }

        var startDate = binding.textDateStart.text.toString()
        var endDate = binding.textDateEnd.text.toString()
        // A date without time (dd/MM/yyyy, 10 characters) gets " 00:00" appended, giving it a time
        // part for the pattern below.
        if (startDate.length == 10)
            startDate += " 00:00"
        if (endDate.length == 10)
            endDate += " 00:00"

        // Non-empty dates must match this pattern, or their time extra is left without a value.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())

        val intent = Intent(Intent.ACTION_INSERT)
        intent.data = CalendarContract.Events.CONTENT_URI
        if (startDate.isNotEmpty())
            // The ParsePosition overload returns null on a mismatch instead of throwing. The time
            // is read in the default time zone.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateFormat.parse(startDate, ParsePosition(0))?.time)
        if (endDate.isNotEmpty())
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateFormat.parse(endDate, ParsePosition(0))?.time)
        intent.putExtra(CalendarContract.Events.TITLE, binding.textTitle.text.toString())
        intent.putExtra(CalendarContract.Events.DESCRIPTION, binding.textDescription.text.toString())
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, binding.textLocation.text.toString())
        // ACTION_INSERT opens the calendar app's editor, already filled in; the event is saved
        // only if the user confirms there.
        startActivity(intent)
    }

}
