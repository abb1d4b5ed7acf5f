/*
 * Drives the lunar calendar and QR sheets under Robolectric inside a bare FragmentActivity. Each
 * DialogFragment is shown through show, and waitFor then pumps the main looper until background
 * work has filled its views. setUp pins the default zone to Asia/Ho_Chi_Minh and tearDown restores
 * it, so lunar conversion and event times are computed in the same zone on any machine. The text
 * and child extensions read views and typed children from a fragment's own child manager. The QR
 * tests feed either content strings or ZXing-drawn bitmaps, then check which result screen appears
 * and what it shows.
 */
package vn.go.fenvibex

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.galnodex.go.all
import vn.go.fenvibex.adapter.CalendarZodiacHourAdapter
import vn.go.fenvibex.fragment.calendar.CalendarChildDateFragment
import vn.go.fenvibex.fragment.calendar.CalendarChildMonthFragment
import vn.go.fenvibex.fragment.calendar.CalendarConvertDateFragment
import vn.go.fenvibex.fragment.calendar.CalendarDateDetailFragment
import vn.go.fenvibex.fragment.calendar.CalendarFragment
import vn.go.fenvibex.fragment.qrcode.*
import vn.go.fenvibex.fragment.qrcode.core.QRCodeView
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/**
 * QR code and lunar calendar through the module's sheets, opened as the menu and the host's
 * handleOnItemClick open them. Dates are checked by hand: 10/2/2024 is Tết (lunar 1/1 Giáp Thìn, day Giáp
 * Thìn, month Bính Dần), 17/9/2024 is Trung Thu (lunar 15/8, day Giáp Thân, month Quý Dậu).
 */
@RunWith(RobolectricTestRunner::class)
class CalendarQrTest {
    private lateinit var activity: FragmentActivity
    /**
     * Captured when JUnit constructs the instance, which happens before setUp changes the default,
     * so tearDown can hand the host's own zone back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // Set before the activity is built, so every Calendar and SimpleDateFormat made during the
        // test uses the same zone as the code under test. This includes the expected 00:00 in the
        // event case.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    /**
     * Advances the paused main looper by 100 ms of fake time, running tasks posted or falling due
     * within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper until check holds (the calendar computes on background threads). */
    private fun waitFor(what: String, check: () -> Boolean) {
        // Twenty seconds of real time in nanoseconds. The wall clock is used because the
        // background threads finish in real time, not in the looper's fake time.
        val end = System.nanoTime() + 20_000_000_000
        while (!check()) {
            assertTrue("timed out: $what", System.nanoTime() < end)
            idle()
            // The sleep gives background threads real time to work between looper passes; the loop
            // exits as soon as check returns true.
            Thread.sleep(10)
        }
    }

    /**
     * Shows with no tag and runs one looper pass so the dialog's view exists before the caller
     * reads it.
     */
    private fun <T : DialogFragment> show(fragment: T): T {
        fragment.show(activity.supportFragmentManager, null)
        idle()
        return fragment
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * Skips children whose view is null, so a fragment not yet created or already torn down is
     * ignored; returns null when no match has a view.
     */
    private inline fun <reified T : Fragment> Fragment.child(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /** The user drags a picker a little and lets go: the picker reports its scroll settling. */
    private fun drag(picker: NumberPicker) {
        // All three events share the down time t, with the move and up at 400 and 800 ms after it.
        // The 20-pixel drag makes the picker enter scrolling, so lifting the finger makes it
        // report its scroll settling.
        val t = SystemClock.uptimeMillis()
        val x = picker.width / 2f
        val y = picker.height / 2f
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y + 20, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y + 20, 0))
        // The 300 ms lets the settle and whatever listens for it run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun conversionSolarToLunarAndBackOpensTheDayDetail() {
        // the menu's "convert" button opens the calendar with the conversion sheet on top
        val calendar = show(CalendarFragment.newInstance(1, false))
        // The conversion child is added only after the sheet opens, hence the wait rather than a
        // direct lookup.
        waitFor("conversion sheet") { calendar.child<CalendarConvertDateFragment>() != null }
        val convert = calendar.child<CalendarConvertDateFragment>()!!
        val view = convert.requireView()
        fun picker(id: Int) = view.findViewById<NumberPicker>(id)

        // Values set from code are only checked once drag makes the picker report its scroll
        // settling, so the conversion results are read after that call.
        picker(R.id.pickerDate).value = 10
        picker(R.id.pickerMonth).value = 2
        picker(R.id.pickerYear).value = 2024
        drag(picker(R.id.pickerDate))
        assertEquals("Dương lịch: Thứ Bảy, ngày 10/2/2024", convert.text(R.id.textSolar))
        assertEquals("Âm lịch: ngày 1/1 năm Giáp Thìn", convert.text(R.id.textLunar))

        // With pickerLunar at 1 the date and month read as lunar 15/8. The asserts show this maps
        // back to solar 17/9/2024, a Tuesday, still in the Giáp Thìn year.
        picker(R.id.pickerLunar).value = 1
        picker(R.id.pickerDate).value = 15
        picker(R.id.pickerMonth).value = 8
        drag(picker(R.id.pickerLunar))
        assertEquals("Dương lịch: Thứ Ba, ngày 17/9/2024", convert.text(R.id.textSolar))
        assertEquals("Âm lịch: ngày 15/8 năm Giáp Thìn", convert.text(R.id.textLunar))

        view.findViewById<View>(R.id.buttonView).performClick()
        // The event line is the condition, so the wait lasts until the detail's data is bound, not
        // just until the child exists.
        waitFor("day detail") { convert.child<CalendarDateDetailFragment>()?.text(R.id.textEvent)?.isNotEmpty() == true }
        val detail = convert.child<CalendarDateDetailFragment>()!!
        assertEquals("Thứ Ba, 17/9/2024", detail.text(R.id.textTitle))
        assertEquals("Âm lịch: ngày 15/8 năm Giáp Thìn", detail.text(R.id.textLunar))
        assertEquals("Ngày: Giáp Thân", detail.text(R.id.textLunarDateStr))
        assertEquals("Tháng: Quý Dậu", detail.text(R.id.textLunarMonthStr))
        assertEquals("Tết Trung Thu", detail.text(R.id.textEvent))
        val hours = detail.requireView().findViewById<RecyclerView>(R.id.recyclerViewZodiacHour).adapter as CalendarZodiacHourAdapter
        // Six of the twelve hours are listed. This set is the one for a day whose branch is Thân,
        // and 17/9/2024 is a Giáp Thân day.
        assertEquals(listOf("Tý", "Sửu", "Thìn", "Tỵ", "Mùi", "Tuất"), hours.itemList.map { it.name })   // a Thân day
    }

    @Test
    fun dayPagesOpenOnTodayAndShowLunarDateCanChiAndEvent() {
        val today = Calendar.getInstance()
        val calendar = show(CalendarFragment.newInstance(null))
        fun dayPages() = all(calendar.childFragmentManager).filterIsInstance<CalendarChildDateFragment>()
        waitFor("today's page") { dayPages().any { it.view != null && it.text(R.id.textLunarDateStr).isNotEmpty() } }
        val pager = calendar.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // Opened with null, the outer pager sits on the day tab at index 0.
        assertEquals(0, pager.currentItem)   // the day tab
        // it opens on today, and near the first page earlier days are put before it, the pager staying on its day
        val days = dayPages().first { it.view != null }.requireView().parent.parent.parent as ViewPager2
        // ViewPager2's only child is its RecyclerView; the holder at currentItem is the page on
        // screen.
        fun shownDate() = (days.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(days.currentItem)!!
            .itemView.findViewById<TextView>(R.id.textDate).text.toString()
        // Today starts at index 4, so four earlier days come before it.
        assertEquals(4, days.currentItem)
        assertEquals("${today.get(Calendar.DATE)}", shownDate())
        days.setCurrentItem(2, false)
        // Moving to index 2, near the front, makes more earlier days get prepended; a count above
        // 9 shows the list grew.
        waitFor("earlier days") { days.adapter!!.itemCount > 9 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        today.add(Calendar.DATE, -2)
        // The index of the shown page shifted with the prepend, but the pager kept the same day,
        // still two days before today.
        assertEquals("${today.get(Calendar.DATE)}", shownDate())
        // One step back from the shifted index is the previous day, three days before today.
        days.setCurrentItem(days.currentItem - 1, false)
        idle()
        today.add(Calendar.DATE, -1)
        assertEquals("${today.get(Calendar.DATE)}", shownDate())

        // a day page as the pager makes it, for Tết 2024
        val tet = CalendarChildDateFragment.newInstance(vn.go.fenvibex.model.ItemDate(10, 2, 2024, Calendar.SATURDAY))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tet).commitNow()
        waitFor("Tết page") { tet.text(R.id.textLunarDateStr).isNotEmpty() }
        assertEquals("Thứ Bảy", tet.text(R.id.textDay))
        assertEquals("1", tet.text(R.id.textLunarDate))
        assertEquals("1", tet.text(R.id.textLunarMonth))
        assertEquals("Năm Giáp Thìn", tet.text(R.id.textYearStr))
        assertEquals("Giáp Thìn", tet.text(R.id.textLunarDateStr))
        assertEquals("Bính Dần", tet.text(R.id.textLunarMonthStr))
        // textIdiom carries the festival name; lunar 1/1 is Tết Nguyên Đán.
        assertEquals("Tết Nguyên Đán", tet.text(R.id.textIdiom))
    }

    @Test
    fun monthButtonOpensThisMonthsGrid() {
        val today = Calendar.getInstance()
        val calendar = show(CalendarFragment.newInstance(2, false))
        // Several month pages can exist at once, so the grid is found by its header, which must
        // name the current month and year.
        fun shown() = all(calendar.childFragmentManager).filterIsInstance<CalendarChildMonthFragment>()
            .firstOrNull { it.view != null && it.text(R.id.textMonthYear) == "Tháng ${today.get(Calendar.MONTH) + 1} - ${today.get(Calendar.YEAR)}" }
        waitFor("this month's grid") { shown()?.requireView()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null }
        // 42 cells are six weeks of seven days, a fixed size whatever the month's length and
        // starting weekday.
        assertEquals(42, shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun eachQrContentTypeOpensItsResultScreen() {
        // Each case holds a content string, the expected screen class and view ids mapped to
        // expected texts. Among these, "ab:cd" shows a ':' kept inside a WiFi password and %20
        // decoded to a space. DTEND 02:30Z shows as 09:30 in the pinned UTC+7 zone, and MATMSG and
        // MECARD land on the same screens as mailto and VCARD.
        val cases = listOf(
            Triple("Xin chào", QRCodeResultTextFragment::class.java, mapOf(R.id.textContent to "Xin chào")),
            Triple("https://example.com/tin-tuc", QRCodeResultWebLinkFragment::class.java, mapOf(R.id.textContent to "https://example.com/tin-tuc")),
            Triple("tel:0912345678", QRCodeResultPhoneFragment::class.java, mapOf(R.id.textPhone to "0912345678")),
            Triple("smsto:0912345678:Hẹn 10:30", QRCodeResultSmsFragment::class.java,
                mapOf(R.id.textPhone to "0912345678", R.id.textContent to "Hẹn 10:30")),
            Triple("mailto:an@example.com?subject=Chào&body=Nội dung", QRCodeResultEmailFragment::class.java,
                mapOf(R.id.textEmail to "an@example.com", R.id.textSubject to "Chào", R.id.textContent to "Nội dung")),
            Triple("MATMSG:TO:an@example.com;SUB:Chào;BODY:Nội dung;;", QRCodeResultEmailFragment::class.java,
                mapOf(R.id.textEmail to "an@example.com", R.id.textSubject to "Chào", R.id.textContent to "Nội dung")),
            Triple("WIFI:T:WPA;S:NhaToi;P:matkhau123;H:true;;", QRCodeResultWifiFragment::class.java,
                mapOf(R.id.textName to "NhaToi", R.id.textPassword to "matkhau123", R.id.textType to "WPA",
                    R.id.textHidden to activity.getString(R.string.hide))),
            Triple("WIFI:T:WPA;S:Quan;P:ab:cd;;", QRCodeResultWifiFragment::class.java, mapOf(R.id.textPassword to "ab:cd")),
            Triple("mailto:an@example.com?subject=Hello%20World", QRCodeResultEmailFragment::class.java,
                mapOf(R.id.textSubject to "Hello World")),
            Triple("geo:21.0285,105.8542?q=Hồ Gươm", QRCodeResultGeoFragment::class.java,
                mapOf(R.id.textLatitude to "21.0285", R.id.textLongitude to "105.8542", R.id.textParam to "q=Hồ Gươm")),
            Triple("BEGIN:VEVENT\nSUMMARY:Họp lớp\nLOCATION:Hà Nội\nDTSTART:20240210\nDTEND:20240211T023000Z\nEND:VEVENT",
                QRCodeResultEventFragment::class.java, mapOf(R.id.textTitle to "Họp lớp", R.id.textLocation to "Hà Nội",
                    R.id.textDateStart to "10/02/2024", R.id.textDateEnd to "11/02/2024 09:30")),
            Triple("BEGIN:VCARD\nFN:Nguyễn Văn An\nTEL;TYPE=CELL:0912345678\nTEL;TYPE=WORK:0243123456\nEMAIL:an@example.com\nORG:Công ty B\nTITLE:Kỹ sư\nEND:VCARD",
                QRCodeResultVCardFragment::class.java, mapOf(R.id.textName to "Nguyễn Văn An", R.id.textMobile to "0912345678",
                    R.id.textPhoneWork to "0243123456", R.id.textEmail to "an@example.com", R.id.textCompany to "Công ty B", R.id.textJob to "Kỹ sư")),
            Triple("MECARD:N:Trần Bình;TEL:0987654321;EMAIL:binh@example.com;;", QRCodeResultVCardFragment::class.java,
                mapOf(R.id.textName to "Trần Bình", R.id.textMobile to "0987654321", R.id.textEmail to "binh@example.com")))
        // The content doubles as the assertion message, so a failing case names itself.
        for ((content, type, fields) in cases) {
            val sheet = show(QrCodeResultFragment.newInstance(content, null))
            // single() fails unless the result sheet holds exactly one child screen.
            val screen = sheet.childFragmentManager.fragments.single()
            assertEquals(content, type, screen.javaClass)
            assertEquals(content, screen.text(R.id.textRawData))
            fields.forEach { (id, value) -> assertEquals(content, value, screen.text(id)) }
            if (screen is QRCodeResultEventFragment) {
                // adding the event hands the calendar app its times, a date without time at 00:00
                shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_CALENDAR)
                screen.requireView().findViewById<View>(R.id.buttonConfirm).performClick()
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_INSERT, intent.action)
                // DTSTART 20240210 has no time part, so the begin time expected is midnight of
                // that day in the pinned zone.
                assertEquals(SimpleDateFormat("dd/MM/yyyy HH:mm").parse("10/02/2024 00:00")!!.time,
                    intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
                assertEquals("Họp lớp", intent.getStringExtra(CalendarContract.Events.TITLE))
                // a start date the user typed that does not parse leaves the time for the calendar app
                screen.requireView().findViewById<TextView>(R.id.textDateStart).text = "10-02"
                screen.requireView().findViewById<View>(R.id.buttonConfirm).performClick()
                assertEquals(0L, shadowOf(activity).nextStartedActivity.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
            }
            // Dismissed before the next case so the manager never holds two result sheets.
            sheet.dismiss()
            idle()
        }
    }

    private fun qrPicture(text: String): Bitmap {
        // UTF-8 is passed as a hint so Vietnamese text is encoded intact.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        // Pixel index it maps to x = it % 300 and y = it / 300; for example, index 301 is pixel
        // (1, 1).
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun scannedPictureDecodesAndOpensItsResultThenScanningResumes() {
        // Both permissions are granted up front so the scanner sheet opens without a request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val sheet = show(QRCodeFragment.newInstance())
        val content = sheet.child<QRCodeContentFragment>()!!
        val scanner = content.requireView().findViewById<QRCodeView>(R.id.barcodeView)

        // a picture with no code opens nothing, and the scanner spots again
        scanner.decodeQRCode(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        // 300 ms lets the failed decode finish and the scanner start spotting again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNull(content.child<QrCodeResultFragment>())

        scanner.decodeQRCode(qrPicture("geo:21.0285,105.8542"))
        idle()
        val result = content.child<QrCodeResultFragment>()!!
        val geo = result.child<QRCodeResultGeoFragment>()!!
        assertEquals("21.0285", geo.text(R.id.textLatitude))
        assertEquals("105.8542", geo.text(R.id.textLongitude))
        // The decoded picture is saved to a file whose path the result sheet keeps.
        val picture = File(result.bitmapPath!!)
        assertTrue(picture.exists())

        // closing the result deletes the saved picture and scanning resumes
        result.dismiss()
        idle()
        assertFalse(picture.exists())
        // A fresh decode after the dismissal proves the scanner takes pictures again.
        scanner.decodeQRCode(qrPicture("Chúc mừng năm mới"))
        idle()
        val text = content.child<QrCodeResultFragment>()!!.child<QRCodeResultTextFragment>()!!
        assertEquals("Chúc mừng năm mới", text.text(R.id.textContent))
    }
}
