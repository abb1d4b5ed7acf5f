/*
 * Converts Gregorian solar dates to and from the Vietnamese lunar calendar, and derives can–chi
 * names and good or bad day and hour labels. Solar dates become integer day numbers through
 * jdFromDate. Series for the new moon and the sun's longitude then locate month starts and the
 * start of lunar month 11 in each year. convertSolar2Lunar and convertLunar2Solar combine these,
 * and treat a year as having a leap month when two consecutive month-11 starts are more than 365
 * days apart. Day and hour names instead count whole days from 1/1/2021 and step cyclically
 * through canList and chiList. Month and year names expect lunar values, so callers convert first.
 */
package vn.go.fenvibex.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import vn.go.fenvibex.R
import vn.go.fenvibex.model.ItemZodiacHour

object CalendarUtil {
    const val PI = 3.141592653589793
    /**
     * Return codes of getZodiacDate: TYPE_ZODIAC for a good day, TYPE_BLACK_ZODIAC for a bad day,
     * TYPE_NONE for neither.
     */
    val TYPE_NONE = 1
    val TYPE_ZODIAC = 2
    val TYPE_BLACK_ZODIAC = 3

    // Utility functions : convert Dubble to Integer
    fun INT(d: Double): Int {
        // Floors rather than truncates, so negative inputs round down: INT(-0.5) is -1, where
        // toInt() would give 0. Every month-index and sector calculation below relies on this.
        return Math.floor(d).toInt()
    }

    // convert dd/mm/yyyy to Julius Days Number (int)
    fun jdFromDate(dd: Int, mm: Int, yy: Int): Int {
        // a is 1 for January and February and 0 otherwise, so the year is counted from March and
        // the leap day falls at the end. Example: 1/1/2000 gives a=1, y=6799, m=10, and
        // jd=2451545.
        val a = (14 - mm) / 12
        val y = yy + 4800 - a
        val m = mm + 12 * a - 3
        var jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045
        // Day numbers below 2299161 fall before the Gregorian switch, so they are recomputed
        // without the century leap-year terms.
        if (jd < 2299161) {
            jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - 32083
        }
        return jd
    }

    // convert Julius Days Number (int) to dd/mm/yyyy
    fun jdToDate(jd: Int): IntArray {
        val a: Int
        val b: Int
        val c: Int
        if (jd > 2299160) { // After 5/10/1582, Gregorian calendar
            // Inverse of jdFromDate. Example: 2451545 gives a=2483589, b=67, c=36465, d=99, e=306,
            // m=10, which yields day 1, month 1, year 2000.
            a = jd + 32044
            b = (4 * a + 3) / 146097
            c = a - 146097 * b / 4
        } else {
            // With b=0 the century correction is dropped, which mirrors the pre-Gregorian branch
            // of jdFromDate.
            b = 0
            c = jd + 32082
        }
        val d = (4 * c + 3) / 1461
        val e = c - 1461 * d / 4
        val m = (5 * e + 2) / 153
        val day = e - (153 * m + 2) / 5 + 1
        // m counts months from March, so m=10 and m=11 map to January and February, and m/10 then
        // adds one to the year.
        val month = m + 3 - 12 * (m / 10)
        val year = b * 100 + d - 4800 + m / 10
        return intArrayOf(day, month, year)
    }

    // Solar longitude in degrees
    fun SunLongitude(jdn: Double): Double {
        // Takes a fractional Julian day and returns the longitude in degrees, normalized to the
        // range [0, 360).
        return SunLongitudeAA98(jdn)
    }

    fun SunLongitudeAA98(jdn: Double): Double {
        // jdn 2451545.0 is the day number jdFromDate gives for 1/1/2000, so T is 0 there.
        val T = (jdn - 2451545.0) / 36525 // Time in Julian centuries from 2000-01-01 12:00:00 GMT
        val T2 = T * T
        val dr = PI / 180 // degree to radian
        val M = 357.52910 + 35999.05030 * T - 0.0001559 * T2 - 0.00000048 * T * T2 // mean anomaly, degree
        val L0 = 280.46645 + 36000.76983 * T + 0.0003032 * T2 // mean longitude, degree
        var DL =
            (1.914600 - 0.004817 * T - 0.000014 * T2) * Math.sin(dr * M)
        DL = DL + (0.019993 - 0.000101 * T) * Math.sin(dr * 2 * M) + 0.000290 * Math.sin(dr * 3 * M)
        var L = L0 + DL // true longitude, degree
        // INT floors, so a negative L is also shifted up into the range [0, 360).
        L = L - 360 * INT(L / 360) // Normalize to (0, 360)
        return L
    }

    // Day number of the k-th new moon in the given time zone
    fun getNewMoonDay(k: Int, timeZone: Double): Int {
        // Adding 0.5 and the zone offset in hours divided by 24, then flooring, turns the
        // fractional new-moon instant into the integer local day number that contains it.
        return INT(NewMoon(k) + 0.5 + timeZone / 24)
    }

    // New Moon date (float number)
    fun NewMoon(k: Int): Double {
        return NewMoonAA98(k)
    }

    fun NewMoonAA98(k: Int): Double {
        // k is an Int but is divided by a Double, so t is fractional. Negative k gives dates
        // before the reference.
        val t = k / 1236.85 // Time in Julian centuries from 1900 January 0.5
        val t2 = t * t
        val t3 = t2 * t
        val dr = PI / 180
        var Jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3
        Jd1 += 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr) // Mean new moon
        val M = 359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3 // Sun's mean anomaly
        val Mpr =
            306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3 // Moon's mean anomaly
        val F =
            21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3 // Moon's argument of latitude
        var C1 = (0.1734 - 0.000393 * t) * Math.sin(M * dr) + 0.0021 * Math.sin(2 * dr * M)
        C1 = C1 - 0.4068 * Math.sin(Mpr * dr) + 0.0161 * Math.sin(dr * 2 * Mpr)
        C1 =
            C1 - 0.0004 * Math.sin(dr * 3 * Mpr) + 0.0104 * Math.sin(dr * 2 * F) - 0.0051 * Math.sin(
                dr * (M + Mpr)
            )
        C1 =
            C1 - 0.0074 * Math.sin(dr * (M - Mpr)) + 0.0004 * Math.sin(dr * (2 * F + M)) - 0.0004 * Math.sin(
                dr * (2 * F - M)
            )
        C1 =
            C1 - 0.0006 * Math.sin(dr * (2 * F + Mpr)) + 0.0010 * Math.sin(dr * (2 * F - Mpr)) + 0.0005 * Math.sin(
                dr * (2 * Mpr + M)
            )
        // A different polynomial is applied depending on whether t is below -11. The result is
        // subtracted from the corrected instant.
        var DeltaJd = 0.0
        if (t < -11) {
            DeltaJd =
                0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3
        } else {
            DeltaJd = -0.000278 + 0.000265 * t + 0.000262 * t2
        }
        return Jd1 + C1 - DeltaJd
    }

    /**
     * // Sun longitude in degrees at local midnight at the start of the given day
     */
    fun getSunLongitude(dayNumber: Int, timeZone: Double): Double {
        // Subtracting 0.5 and the zone fraction turns the integer local day into the fractional
        // instant of its local midnight, matching the convention that getNewMoonDay adds back.
        return SunLongitude(dayNumber - 0.5 - timeZone / 24)
    }

    /**
     * // Day number of the start of lunar month 11 for the given year
     */
    fun getLunarMonth11(yy: Int, timeZone: Double): Int {
        // Dividing the day offset by 29.530588853 gives k, the index of the new moon at or before
        // 31 December of yy, which is the starting guess for month 11.
        val off = jdFromDate(31, 12, yy) - 2415021.076998695
        val k = INT(off / 29.530588853)
        var monthStart = getNewMoonDay(k, timeZone)
        val sunLong = getSunLongitude(monthStart, timeZone) // sun longitude at local midnight
        // If the sun's longitude at that month's start is already in sector 9 or later (270
        // degrees or more), the previous new moon is used as month 11 instead.
        if (INT(sunLong / 30) >= 9) {
            monthStart = getNewMoonDay(k - 1, timeZone)
        }
        return monthStart
    }

    /**
     * // Find the index of the leap month after lunar month 11 starting on the day a11
     */
    fun getLeapMonthOffset(a11: Int, timeZone: Double): Int {
        val k =
            INT(0.5 + (a11 - 2415021.076998695) / 29.530588853)
        var last: Int
        var i: Int = 1 // We start with the month following lunar month 11
        // arc is the 30-degree sector of the sun's longitude at the start of each month after
        // month 11.
        var arc = INT(getSunLongitude(getNewMoonDay(k + i, timeZone), timeZone) / 30)
        do {
            last = arc
            i++
            arc = INT(
                getSunLongitude(getNewMoonDay(k + i, timeZone), timeZone) / 30
            )
        } while (arc != last && i < 14)
        return i - 1
    }

    /**
     * // Comvert solar date dd/mm/yyyy to the corresponding lunar date
     */
    fun convertSolar2Lunar(dd: Int, mm: Int, yy: Int, timeZone: Double): IntArray {
        val lunar: IntArray
        var monthStart: Int
        var lunarYear = yy
        val dayNumber: Int = jdFromDate(dd, mm, yy)
        val k =
            INT((dayNumber - 2415021.076998695) / 29.530588853)
        // Picks the new moon on or before dayNumber: try k+1 first and fall back to k if that
        // starts after the date.
        monthStart = getNewMoonDay(k + 1, timeZone)
        if (monthStart > dayNumber) monthStart = getNewMoonDay(k, timeZone)
        var a11 = getLunarMonth11(yy, timeZone)
        var b11: Int
        // When this year's month 11 has not begun by monthStart, the date lies between the
        // previous month 11 (a11) and this one (b11). Otherwise it lies between this year's and
        // next year's, and the year is provisionally yy+1.
        if (a11 >= monthStart) {
            b11 = a11
            a11 = getLunarMonth11(yy - 1, timeZone)
        } else {
            lunarYear = yy + 1
            b11 = getLunarMonth11(lunarYear, timeZone)
        }
        val lunarDay = dayNumber - monthStart + 1
        // The division is integer division on day counts, so any month 29 or 30 days long adds
        // exactly one. diff is the number of months since month 11.
        val diff = INT(((monthStart - a11) / 29).toDouble())
        var lunarLeap = 0
        var lunarMonth = diff + 11
        // A span longer than 365 days means 13 months, so one leap month exists. Months from the
        // leap offset onward are numbered one lower, and the month exactly at the offset repeats
        // the previous number with lunarLeap=1.
        if (b11 - a11 > 365) {
            val leapMonthDiff =
                getLeapMonthOffset(a11, timeZone)
            if (diff >= leapMonthDiff) {
                lunarMonth = diff + 10
                if (diff == leapMonthDiff) {
                    lunarLeap = 1
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth -= 12
        }
        // Months 11 and 12 that come fewer than 4 months after a11 belong to the earlier lunar
        // year. Example: a 15/12/2020 date in month 11 ends with lunarYear 2020, not 2021.
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1
        }
        // Result order is day, month, year, leap flag, where the leap flag is 0 or 1.
        lunar = intArrayOf(lunarDay, lunarMonth, lunarYear, lunarLeap)
        return lunar
    }

    /**
     * // Convert a lunar date to the corresponding solar date
     */
    fun convertLunar2Solar(lunarDay: Int, lunarMonth: Int, lunarYear: Int, lunarLeap: Int, timeZone: Double): IntArray {
        var a11: Int
        var b11: Int
        // Months 1 to 10 lie between the month 11 of the previous year and the month 11 of
        // lunarYear. Months 11 and 12 lie after the month 11 of lunarYear.
        if (lunarMonth < 11) {
            a11 = getLunarMonth11(lunarYear - 1, timeZone)
            b11 = getLunarMonth11(lunarYear, timeZone)
        } else {
                a11 = getLunarMonth11(lunarYear, timeZone)
            b11 = getLunarMonth11(lunarYear+1, timeZone)
        }
        val k = INT(0.5 + (a11 - 2415021.076998695) / 29.530588853)
        // off is the number of months after month 11. Example: month 1 gives -10+12=2, and month
        // 11 gives 0.
        var off = lunarMonth - 11
        if (off < 0) {
            off += 12
        }
        if (b11 - a11 > 365) {
            val leapOff =
                getLeapMonthOffset(a11, timeZone)
            var leapMonth = leapOff - 2
            if (leapMonth < 0) {
                leapMonth += 12
            }
            // Setting the leap flag for a month that is not the year's leap month returns the
            // sentinel [0, 0, 0] rather than a date.
            if (lunarLeap != 0 && lunarMonth != leapMonth) {
                println("Invalid input!")
                return intArrayOf(0, 0, 0)
            } else if (lunarLeap != 0 || off >= leapOff) {
                off += 1
            }
        }
        val monthStart =
            getNewMoonDay(k + off, timeZone)
        // Returns three values, day, month and year, unlike the four-value result of
        // convertSolar2Lunar.
        return jdToDate(monthStart + lunarDay - 1)
    }

    fun getLunarFromSolar(dd: Int, mm: Int, yy: Int):IntArray{
        // Uses a fixed zone offset of 7.0 hours. The result holds day, month, year and leap flag.
        return convertSolar2Lunar(dd, mm, yy, 7.0)
    }

    fun getSolarFromLunar(dd: Int, mm: Int, yy: Int):IntArray{
        // Always passes leap=0, so leap months cannot be reached through this wrapper.
        return convertLunar2Solar(dd, mm, yy, 0, 7.0)
    }

    fun getDayStr(day:Int):String {
        // Numbering runs from 1 for Sunday to 7 for Saturday, as in
        // java.util.Calendar.DAY_OF_WEEK. Any other value gives an empty string.
        return when (day) {
            1 -> "Chủ Nhật"
            2 -> "Thứ Hai"
            3 -> "Thứ Ba"
            4 -> "Thứ Tư"
            5 -> "Thứ Năm"
            6 -> "Thứ Sáu"
            7 -> "Thứ Bảy"
            else -> ""
        }
    }

    fun getMaxDateInMonth(month:Int, year:Int):Int {
        return when (month) {
            1,3,5,7,8,10,12 -> 31
            4,6,9,11 -> 30
            else ->  {
                // February follows the Gregorian rule: 1900 gives 28, and 2000 and 2024 give 29.
                // Any month outside 1 to 12 also falls into this branch.
                if(year % 4 != 0) {
                    return 28
                }
                if (year % 100 != 0) {
                    return 29
                }
                if (year % 400 != 0) {
                    return 28
                }
                return 29
            }
        }
    }

    /**
     * Ordered by the last digit of a year, so index 0 is the can of years ending in 0. Day
     * counting also steps through this list cyclically.
     */
    val canList = arrayOf("Canh","Tân","Nhâm","Quý", "Giáp","Ất","Bính","Đinh", "Mậu","Kỷ" )
    /**
     * Ordered by year % 12, so index 0 matches years divisible by 12. Day counting also steps
     * through this list cyclically.
     */
    val chiList = arrayOf("Thân", "Dậu", "Tuất", "Hợi", "Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi")

    // Giờ: 23-1, 1-3, 3-5, 5-7, 7-9, 9-11, 11-13, 13-15, 15-17, 17-19, 19-21, 21-23
    fun getLunarHourCanChi(hour:Int, date: Int, month: Int, year:Int): String {
        // Each of the five tables lists the twelve two-hour slots starting from Tý. The table is
        // chosen by the day's can, and each pair of cans shares one table.
        val MAP_TIME_CAN_CHI_1= arrayOf(
            "Giáp Tý", "Ất Sửu", "Bính Dần", "Đinh Mão", "Mậu Thìn", "Kỷ Tỵ", "Canh Ngọ", "Tân Mùi", "Nhâm Thân", "Quý Dậu", "Giáp Tuất", "Ất Hợi"
        )
        val MAP_TIME_CAN_CHI_2 = arrayOf(
            "Bính Tý", "Đinh Sửu", "Mậu Dần", "Kỷ Mão", "Canh Thìn", "Tân Tỵ", "Nhâm Ngọ", "Quý Mùi", "Giáp Thân", "Ất Dậu", "Bính Tuất", "Đinh Hợi"
        )
        val MAP_TIME_CAN_CHI_3 = arrayOf(
            "Mậu Tý", "Kỷ Sửu", "Canh Dần", "Tân Mão", "Nhâm Thìn", "Quý Tỵ", "Giáp Ngọ", "Ất Mùi", "Bính Thân", "Đinh Dậu", "Mậu Tuất", "Kỷ Hợi"
        )
        val MAP_TIME_CAN_CHI_4 = arrayOf(
            "Canh Tý", "Tân Sửu", "Nhâm Dần", "Quý Mão", "Giáp Thìn", "Ất Tỵ", "Bính Ngọ", "Đinh Mùi", "Mậu Thân", "Kỷ Dậu", "Canh Tuất", "Tân Hợi"
        )
        val MAP_TIME_CAN_CHI_5 = arrayOf(
            "Nhâm Tý", "Quý Sửu", "Giáp Dần", "Ất Mão", "Bính Thìn", "Đinh Tỵ", "Mậu Ngọ", "Kỷ Mùi", "Canh Thân", "Tân Dậu", "Nhâm Tuất", "Quý Hợi"
        )
        // Slot 0 covers hours 23 and 0, and slot i covers the two hours starting at 2i-1. Example:
        // hour 14 falls in slot 7, the Mùi slot.
        val timeChiList =   arrayOf(listOf(0, 23), listOf(1, 2), listOf(3, 4), listOf(5, 6), listOf(7, 8), listOf(9, 10), listOf(11, 12), listOf(13, 14), listOf(15, 16), listOf(17, 18), listOf(19, 20), listOf(21, 22))
        var index = -1
        for(i in 0..11) {
            if(hour in timeChiList[i]) {
                index = i
                break
            }
        }
        // Hours outside 0 to 23 match no slot and yield an empty string.
        if(index == -1) {
            return ""
        }

        // The day's can comes from counting solar days since 1/1/2021. Unparseable dates throw a
        // ParseException from getDiffDay.
        val lunarDate = getLunarDateCan(date = date, month = month, year = year)

        when(lunarDate) {
            "Giáp","Kỷ"  -> {
                return MAP_TIME_CAN_CHI_1[index]
            }
            "Ất","Canh" -> {
                return MAP_TIME_CAN_CHI_2[index]
            }
            "Bính","Tân" -> {
                return MAP_TIME_CAN_CHI_3[index]
            }
            "Đinh","Nhâm" -> {
                return MAP_TIME_CAN_CHI_4[index]
            }
            "Mậu","Quý" -> {
                return MAP_TIME_CAN_CHI_5[index]
            }
            else -> return ""
        }
    }

    fun getLunarMonthCanChi(lunarMonth: Int, lunarYear: Int) : String {
        val monthStr = when(lunarMonth) {
            1 -> "Dần"
            2 -> "Mão"
            3 -> "Thìn"
            4 -> "Tỵ"
            5 -> "Ngọ"
            6 -> "Mùi"
            7 -> "Thân"
            8 -> "Dậu"
            9 -> "Tuất"
            10 -> "Hợi"
            11 -> "Tý"
            12 -> "Sửu"
            else -> ""
        }
        val yearCan = getLunarYearCan(lunarYear)
        // The year's can picks the can of month 1. Example: a year ending in 1 is Tân, so month 1
        // starts at Canh.
        val baseCan = when(yearCan) {
            "Giáp","Kỷ" -> "Bính"
            "Ất","Canh" -> "Mậu"
            "Bính","Tân" -> "Canh"
            "Đinh","Nhâm" -> "Nhâm"
            "Mậu","Quý" -> "Giáp"
            else -> ""
        }
        // Adds the month offset to the base can's index and wraps modulo 10. Example: in a Giáp
        // year, month 12 gives 6+11=17, so canList[7] "Đinh" is paired with "Sửu".
        var index = canList.indexOfFirst { it == baseCan } + lunarMonth - 1
        var canStr = ""
        if(index >=  canList.size) {
            canStr = canList[index % canList.size]
        } else if(index <= 0) {
            canStr = canList[0]
        } else {
            canStr = canList[index]
        }
        return "$canStr $monthStr"
    }

    fun getLunarYearCanChi(lunarYear: Int) : String {
        val canStr = getLunarYearCan(lunarYear)
        // Example: 2021 % 12 = 5 gives "Sửu", and the last digit 1 gives "Tân", producing "Tân
        // Sửu". A negative year gives a negative remainder and an empty chi.
        val chiStr = when(lunarYear % 12) {
            0 -> "Thân"
            1 -> "Dậu"
            2 -> "Tuất"
            3 -> "Hợi"
            4 -> "Tý"
            5 -> "Sửu"
            6 -> "Dần"
            7 -> "Mão"
            8 -> "Thìn"
            9 -> "Tỵ"
            10 -> "Ngọ"
            11 -> "Mùi"
            else -> ""
        }
        return "$canStr $chiStr"
    }

    private fun getLunarYearCan(lunarYear: Int) :String {
        val yearStr = lunarYear.toString()
        // Indexes canList by the year's final decimal digit. Example: 2020 gives 0, which is
        // "Canh".
        return canList[yearStr.substring(yearStr.length - 1).toInt()]
    }

    @Throws(ParseException::class)
    private fun getDiffDay(date: Int, month: Int, year: Int): Int {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 31/2 rolls into
        // the next month. Parsing in UTC keeps every day exactly 86,400,000 ms long, so the
        // division is exact.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val currentDay: Date = sdf.parse("1/1/2021")
        val nextDate: Date = sdf.parse("$date/$month/$year")
        return ((nextDate.time - currentDay.time) / (1000 * 60 * 60 * 24)).toInt()
    }

    /**
     * Takes either a precomputed day offset or a full date, and returns an empty string when
     * neither is complete. The can cycle has 10 entries, and 1/1/2021 is Kỷ.
     */
    private fun getLunarDateCan(diffDays : Int? = null, date: Int? = null, month: Int? = null, year: Int? = null) : String {
        // Ngày cơ sở là ngày dương lịch 1/1/2021
            // Can ngày cơ sở : Kỷ
            // Chi ngày cơ sở : Dậu
        // Get can ngày cơ sở
        val baseCanIndex = canList.indexOf("Kỷ")

        var offset = diffDays
        if(diffDays == null) {
            if(date == null || month == null || year == null) {
                return ""
            }
             offset = getDiffDay(date, month, year)
        }
        if(offset == null) {
            return ""
        }

        // Example: offset 0 gives index 9, "Kỷ". Offset 1 gives 10, which wraps to "Canh".
        val currentIndex = offset + baseCanIndex
        // currentIndex >= canList.size
        if (currentIndex >= canList.size) {
            return canList[currentIndex % canList.size]
        }
        // 0 <= currentIndex < canList.size
        if(currentIndex >= 0) {
            return canList[currentIndex]
        }
        // currentIndex < 0: count backwards from the end of the list
        val opIndex = currentIndex * (-1)
        if(opIndex > canList.size) {
            val subIndex = opIndex % canList.size
            if(subIndex == 0) {
                return canList[0]
            }
            return canList[canList.size - subIndex]
        }

        return canList[canList.size  - opIndex]
    }

    /**
     * Mirrors getLunarDateCan with the 12-entry chi cycle, counted from "Dậu" at index 1 on
     * 1/1/2021.
     */
    private fun getLunarDateChi(diffDays: Int? = null, date: Int? = null, month: Int? = null, year: Int? = null) : String {
        // Ngày cơ sở là ngày dương lịch 1/1/2021
        // Can ngày cơ sở : Kỷ
        // Chi ngày cơ sở : Dậu
        // Get chi ngày cơ sở
        val baseChiIndex = chiList.indexOf("Dậu")

        var offset = diffDays
        if(diffDays == null) {
            if(date == null || month == null || year == null) {
                return ""
            }
             offset = getDiffDay(date, month, year)
        }
        if(offset == null) {
            return ""
        }

        val currentIndex = offset + baseChiIndex
        // currentIndex >= chiList.size
        if (currentIndex >= chiList.size) {
            return chiList[currentIndex % chiList.size]
        }
        // 0 <= currentIndex < chiList.size
        if(currentIndex >= 0) {
            return chiList[currentIndex]
        }
        // currentIndex < 0: count backwards from the end of the list
        val opIndex = currentIndex * (-1)
        if(opIndex < baseChiIndex) {
            return chiList[opIndex]
        }
        if(opIndex > chiList.size) {
            val subIndex = opIndex % chiList.size
            if(subIndex == 0) {
                return chiList[0]
            }
            return chiList[chiList.size - subIndex]
        }

        if(opIndex < baseChiIndex) {
            return chiList[opIndex]
        }
        return chiList[chiList.size  - opIndex]
    }

    /**
     * Computes the day offset inline, the same way getDiffDay does, and joins the can and chi for
     * that offset with a space. Example: 1/1/2021 gives "Kỷ Dậu".
     */
    fun getLunarDateCanChi(date: Int, month: Int, year: Int) : String {
        // Ngày cơ sở là ngày dương lịch 1/1/2021
            // Can ngày cơ sở : Kỷ
            // Chi ngày cơ sở : Dậu
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val startDate: Date = sdf.parse("1/1/2021")
        val nextDate: Date = sdf.parse("$date/$month/$year")
        val diffDays = ((nextDate.time - startDate.time)/(1000 * 60 * 60 * 24)).toInt()
        return getLunarDateCan(diffDays=diffDays)+" "+getLunarDateChi(diffDays=diffDays)
    }

    fun getZodiacDate(lunarMonth: Int, date: Int, month: Int, year: Int) : Int {
        // The day's chi is found by day counting, while lunarMonth must already be the converted
        // lunar month.
        val chiDate = getLunarDateChi(date = date, month = month , year= year )
        // The good-day list is checked first, so a chi listed as good is reported as TYPE_ZODIAC.
        if(isZodiacDate(lunarMonth, chiDate)) {
            return TYPE_ZODIAC
        }
        if(isBlackZodiacDate(lunarMonth, chiDate)) {
            return TYPE_BLACK_ZODIAC
        }
        return TYPE_NONE
    }

    // Tháng 1,7 , ngày tốt là: Tý Sửu Tỵ Mùi
    // Tháng 2,8 , ngày tốt là: Dần Mão Mùi Dậu
    // Tháng 3,9 , ngày tốt là: Thìn Tỵ Dậu Hợi
    // Tháng 4,10 , ngày tốt là: Ngọ Mùi Sửu Dậu
    // Tháng 5,11 , ngày tốt là: Thân Dậu Sửu Mão
    // Tháng 6,12 , ngày tốt là: Tuất Hợi Mão Tỵ
    private fun isZodiacDate(lunarMonth: Int, chiDateStr: String) : Boolean {
        // Months six apart share one list. Months outside 1 to 12 return false.
        return when(lunarMonth) {
            1,7 -> {
                val zodiacChiList = arrayOf("Tý","Sửu","Tỵ","Mùi")
                zodiacChiList.contains(chiDateStr)
            }
            2,8 -> {
                val zodiacChiList = arrayOf("Dần","Mão","Mùi","Dậu")
                zodiacChiList.contains(chiDateStr)
            }
            3,9 -> {
                val zodiacChiList = arrayOf("Thìn","Tỵ","Dậu","Hợi")
                zodiacChiList.contains(chiDateStr)
            }
            4,10 -> {
                val zodiacChiList = arrayOf("Ngọ","Mùi","Sửu","Dậu")
                zodiacChiList.contains(chiDateStr)
            }
            5,11 -> {
                val zodiacChiList = arrayOf("Thân","Dậu","Sửu","Mão")
                zodiacChiList.contains(chiDateStr)
            }
            6,12 -> {
                val zodiacChiList = arrayOf("Tuất","Hợi","Mão","Tỵ")
                zodiacChiList.contains(chiDateStr)
            }
            else -> false
        }
    }

    /**
     * Bad-day lists, paired by month the same way as isZodiacDate. Months outside 1 to 12 return
     * false.
     */
    private fun isBlackZodiacDate(lunarMonth: Int, chiDateStr: String) : Boolean {
        return when(lunarMonth) {
            1,7 -> {
                val zodiacChiList = arrayOf("Ngọ","Mão","Hợi","Dậu")
                zodiacChiList.contains(chiDateStr)
            }
            2,8 -> {
                val zodiacChiList = arrayOf("Thân","Tỵ","Sửu","Hợi")
                zodiacChiList.contains(chiDateStr)
            }
            3,9 -> {
                val zodiacChiList = arrayOf("Tuất","Mùi","Sửu","Hợi")
                zodiacChiList.contains(chiDateStr)
            }
            4,10 -> {
                val zodiacChiList = arrayOf("Tý","Dậu","Tỵ","Mão")
                zodiacChiList.contains(chiDateStr)
            }
            5,11 -> {
                val zodiacChiList = arrayOf("Dần","Hợi","Mùi","Tỵ")
                zodiacChiList.contains(chiDateStr)
            }
            6,12 -> {
                val zodiacChiList = arrayOf("Thìn","Sửu","Dậu","Mùi")
                zodiacChiList.contains(chiDateStr)
            }
            else -> false
        }
    }


    @Throws(ParseException::class)
    fun getZodiacHour(date: Int, month: Int, year: Int) : ArrayList<ItemZodiacHour> {
        val data = ArrayList<ItemZodiacHour>()
        // Looks up the day's chi from its offset since 1/1/2021. Opposite chis, six apart, share
        // the same six good hours. Each entry holds a drawable id, the hour's chi and its clock
        // range.
        val chiDateStr = getLunarDateChi(diffDays = getDiffDay(date, month, year))
        when(chiDateStr) {
            "Tý", "Ngọ" -> {
                data.add(ItemZodiacHour(R.drawable.ic_ty, "Tý", "23-1h"))
                data.add(ItemZodiacHour(R.drawable.ic_suu, "Sửu", "1-3h"))
                data.add(ItemZodiacHour(R.drawable.ic_mao, "Mão", "5-7h"))
                data.add(ItemZodiacHour(R.drawable.ic_ngo, "Ngọ", "11-13h"))
                data.add(ItemZodiacHour(R.drawable.ic_than, "Thân", "15-17h"))
                data.add(ItemZodiacHour(R.drawable.ic_dau, "Dậu", "17-19h"))
            }
            "Tỵ", "Hợi" -> {
                data.add(ItemZodiacHour(R.drawable.ic_suu, "Sửu", "1-3h"))
                data.add(ItemZodiacHour(R.drawable.ic_thin, "Thìn", "7-9h"))
                data.add(ItemZodiacHour(R.drawable.ic_ngo, "Ngọ", "11-13h"))
                data.add(ItemZodiacHour(R.drawable.ic_mui, "Mùi", "13-15h"))
                data.add(ItemZodiacHour(R.drawable.ic_tuat, "Tuất", "19-21h"))
                data.add(ItemZodiacHour(R.drawable.ic_hoi, "Hợi", "21-23h"))
            }
            "Mão", "Dậu" -> {
                data.add(ItemZodiacHour(R.drawable.ic_ty, "Tý","23-1h"))
                data.add(ItemZodiacHour(R.drawable.ic_dan, "Dần","3-5h"))
                data.add(ItemZodiacHour(R.drawable.ic_mao, "Mão","5-7h"))
                data.add(ItemZodiacHour(R.drawable.ic_ngo, "Ngọ", "11-13h"))
                data.add(ItemZodiacHour(R.drawable.ic_mui, "Mùi", "13-15h"))
                data.add(ItemZodiacHour(R.drawable.ic_dau, "Dậu", "17-19h"))
            }
            "Mùi", "Sửu" -> {
                data.add(ItemZodiacHour(R.drawable.ic_dan, "Dần","3-5h"))
                data.add(ItemZodiacHour(R.drawable.ic_mao, "Mão","5-7h"))
                data.add(ItemZodiacHour(R.drawable.ic_tyj, "Tỵ", "9-11h"))
                data.add(ItemZodiacHour(R.drawable.ic_than, "Thân", "15-17h"))
                data.add(ItemZodiacHour(R.drawable.ic_tuat, "Tuất", "19-21h"))
                data.add(ItemZodiacHour(R.drawable.ic_hoi, "Hợi", "21-23h"))
            }
            "Dần", "Thân" -> {
                data.add(ItemZodiacHour(R.drawable.ic_ty, "Tý","23-1h"))
                data.add(ItemZodiacHour(R.drawable.ic_suu, "Sửu", "1-3h"))
                data.add(ItemZodiacHour(R.drawable.ic_thin, "Thìn", "7-9h"))
                data.add(ItemZodiacHour(R.drawable.ic_tyj, "Tỵ", "9-11h"))
                data.add(ItemZodiacHour(R.drawable.ic_mui, "Mùi", "13-15h"))
                data.add(ItemZodiacHour(R.drawable.ic_tuat, "Tuất", "19-21h"))
            }
            "Thìn", "Tuất" -> {
                data.add(ItemZodiacHour(R.drawable.ic_dan, "Dần","3-5h"))
                data.add(ItemZodiacHour(R.drawable.ic_thin, "Thìn", "7-9h"))
                data.add(ItemZodiacHour(R.drawable.ic_tyj, "Tỵ", "9-11h"))
                data.add(ItemZodiacHour(R.drawable.ic_than, "Thân", "15-17h"))
                data.add(ItemZodiacHour(R.drawable.ic_dau, "Dậu", "17-19h"))
                data.add(ItemZodiacHour(R.drawable.ic_hoi, "Hợi", "21-23h"))
            }
        }

        // If the chi matched none of the cases, the list is returned empty.
        return data
    }
}
