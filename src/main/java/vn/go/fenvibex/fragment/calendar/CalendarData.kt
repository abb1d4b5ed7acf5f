package vn.go.fenvibex.fragment.calendar

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import vn.go.fenvibex.R
import vn.go.fenvibex.model.ItemDateEvent
import vn.go.fenvibex.model.ItemIdiom
import vn.go.fenvibex.util.CalendarUtil

/**
 * The calendar's built-in data: day backgrounds, idioms and the yearly events, by solar date or by
 * lunar date.
 */
object CalendarData {

    private val imageList = arrayListOf(
        R.drawable.img_calendar_1, R.drawable.img_calendar_2,
        R.drawable.img_calendar_3, R.drawable.img_calendar_4
    )

    private val idiomList = arrayListOf(
        ItemIdiom("Có công mài sắt, có ngày nên kim.", "Tục ngữ"),
        ItemIdiom("Uống nước nhớ nguồn.", "Tục ngữ"),
        ItemIdiom("Không có việc gì khó, chỉ sợ lòng không bền.", "Hồ Chí Minh"),
        ItemIdiom("Một cây làm chẳng nên non, ba cây chụm lại nên hòn núi cao.", "Ca dao"),
        ItemIdiom("Đi một ngày đàng, học một sàng khôn.", "Tục ngữ"),
        ItemIdiom("Thất bại là mẹ thành công.", "Tục ngữ"),
        ItemIdiom("Lá lành đùm lá rách.", "Tục ngữ"),
        ItemIdiom("Học ăn, học nói, học gói, học mở.", "Tục ngữ")
    )

    private val solarEvents = listOf(
        ItemDateEvent(1, 1, "Tết Dương lịch"),
        ItemDateEvent(3, 2, "Ngày thành lập Đảng Cộng sản Việt Nam"),
        ItemDateEvent(14, 2, "Lễ Tình nhân"),
        ItemDateEvent(27, 2, "Ngày Thầy thuốc Việt Nam"),
        ItemDateEvent(8, 3, "Ngày Quốc tế Phụ nữ"),
        ItemDateEvent(26, 3, "Ngày thành lập Đoàn TNCS Hồ Chí Minh"),
        ItemDateEvent(30, 4, "Ngày Giải phóng miền Nam"),
        ItemDateEvent(1, 5, "Ngày Quốc tế Lao động"),
        ItemDateEvent(19, 5, "Ngày sinh Chủ tịch Hồ Chí Minh"),
        ItemDateEvent(1, 6, "Ngày Quốc tế Thiếu nhi"),
        ItemDateEvent(28, 6, "Ngày Gia đình Việt Nam"),
        ItemDateEvent(27, 7, "Ngày Thương binh Liệt sĩ"),
        ItemDateEvent(2, 9, "Quốc khánh"),
        ItemDateEvent(10, 10, "Ngày Giải phóng Thủ đô"),
        ItemDateEvent(20, 10, "Ngày Phụ nữ Việt Nam"),
        ItemDateEvent(20, 11, "Ngày Nhà giáo Việt Nam"),
        ItemDateEvent(22, 12, "Ngày thành lập Quân đội Nhân dân Việt Nam"),
        ItemDateEvent(24, 12, "Lễ Giáng sinh")
    )

    private val lunarEvents = listOf(
        ItemDateEvent(1, 1, "Tết Nguyên Đán"),
        ItemDateEvent(15, 1, "Tết Nguyên Tiêu"),
        ItemDateEvent(3, 3, "Tết Hàn Thực"),
        ItemDateEvent(10, 3, "Giỗ Tổ Hùng Vương"),
        ItemDateEvent(15, 4, "Lễ Phật Đản"),
        ItemDateEvent(5, 5, "Tết Đoan Ngọ"),
        ItemDateEvent(15, 7, "Lễ Vu Lan"),
        ItemDateEvent(15, 8, "Tết Trung Thu"),
        ItemDateEvent(23, 12, "Ông Táo chầu trời")
    )

    // Days off: solar 1/1, 30/4, 1/5, 2/9; lunar 1/1 to 3/1 and 10/3
    private val solarHolidays = listOf(1 to 1, 30 to 4, 1 to 5, 2 to 9)
    private val lunarHolidays = listOf(1 to 1, 2 to 1, 3 to 1, 10 to 3)

    /**
     * Called by the menus before the calendar opens. The tables are built in, so there is nothing
     * to load.
     */
    fun initCalendarData(context: Context, scope: CoroutineScope) {
    }

    fun getImageList(): ArrayList<Int> = ArrayList(imageList)

    fun getIdiomList(): ArrayList<ItemIdiom> = ArrayList(idiomList)

    /**
     * The holiday background for a day off, 0 for other days.
     */
    fun getImageHoliday(date: Int, month: Int, year: Int): Int {
        val lunar = CalendarUtil.getLunarFromSolar(date, month, year)
        val isHoliday = (date to month) in solarHolidays ||
                (lunar[3] == 0 && (lunar[0] to lunar[1]) in lunarHolidays)
        return if (isHoliday) R.drawable.img_calendar_holiday else 0
    }

    /**
     * The events of a solar day, solar ones first, joined by ", "; "" when there is none. A leap
     * lunar month has no events.
     */
    fun getDateEvent(date: Int, month: Int, year: Int): String {
        val lunar = CalendarUtil.getLunarFromSolar(date, month, year)
        val events = solarEvents.filter { it.date == date && it.month == month } +
                lunarEvents.filter { lunar[3] == 0 && it.date == lunar[0] && it.month == lunar[1] }
        return events.joinToString(", ") { it.event }
    }
}
