/*
 * Bottom sheet that converts a date picked on four NumberPickers between the solar and lunar
 * calendars and shows both forms as text. initData shows today's date and seeds the pickers.
 * Whenever a picker's scroll comes to rest, handlePickerChange waits 200 ms, reads all four
 * pickers, works out the solar date, stores it in solarArr and refreshes the text through setData.
 * The view button then opens a CalendarDateDetailFragment for whatever solarArr holds at the
 * moment it runs.
 */
package vn.go.fenvibex.fragment.calendar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.NumberPicker.OnScrollListener
import android.widget.NumberPicker.OnValueChangeListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Locale
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCalendarConvertDateBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.util.CalendarUtil

class CalendarConvertDateFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentCalendarConvertDateBinding? = null
    private val binding get() = _binding!!

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var myHttpRequest: MyHttpRequest? = null

    /**
     * Last date worked out, as [day, month, year]. initData sets it first, so the view button has
     * a date before any picker is touched; each settled picker change then replaces it.
     */
    lateinit var solarArr: IntArray

    private var type: String? = null

    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // newInstance always stores TYPE, so the value read here may be null when no type was
            // given.
            type = requireArguments().getString(TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCalendarConvertDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once the dialog is shown, when the Material sheet container exists. The sheet opens
        // fully expanded, and with skipCollapsed a downward drag hides it instead of stopping at a
        // collapsed height.
        dialog?.setOnShowListener { dialog ->
            val sheetDialog = dialog as BottomSheetDialog
            // R here is the Material library's R, which is why the app's own resources in this
            // file are written with their full package name.
            val parentLayout = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            if (parentLayout != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(parentLayout)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.skipCollapsed = true
                bottomSheetBehavior?.isDraggable = true
            }
        }

        val layoutMargin = resources.getDimensionPixelSize(vn.go.fenvibex.R.dimen.dimen_7)

        (view.parent as View).layoutParams?.let {
            // The sheet's parent sits in a CoordinatorLayout, and horizontal margins on its params
            // inset the sheet from both screen edges.
            if (it is CoordinatorLayout.LayoutParams) {
                it.setMargins(layoutMargin, 0, layoutMargin, 0)
            }
        }

        // Rounds the sheet container itself, then the two buttons with the dimen_20 radius.
        AppUtil.setRound(requireContext(), view.parent as View)
        AppUtil.setRound(requireContext(), binding.buttonView, vn.go.fenvibex.R.dimen.dimen_20)
        AppUtil.setRound(requireContext(), binding.buttonClose, vn.go.fenvibex.R.dimen.dimen_20)

        initData()
        initControl()
    }

    private fun initData() {
        val todayArr = intArrayOf(0, 0, 0)
        val today = Calendar.getInstance(Locale.getDefault())

        // setData and todayArr read the same unchanged Calendar, so calling setData first does not
        // affect what either one gets.
        setData(today)

        todayArr[0] = today.get(Calendar.DAY_OF_MONTH)
        todayArr[1] = today.get(Calendar.MONTH) + 1
        todayArr[2] = today.get(Calendar.YEAR)

        solarArr = todayArr

        initPicker(
            date = todayArr[0],
            month = todayArr[1],
            year = todayArr[2])
    }

    private fun initPickerStyle(picker: NumberPicker) {
        // Styles the picker's inner EditText, the child that shows the selected value: 16sp black
        // text, disabled so the value can change only by scrolling. The loop stops at the first
        // EditText it finds.
        val childCount = picker.childCount

        for (i in 0 until childCount) {
            val child = picker.getChildAt(i)

            if (child is EditText) {
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                child.setTextColor(ContextCompat.getColor(requireContext(), vn.go.fenvibex.R.color.black))
                child.isEnabled = false

                picker.invalidate()
                break
            }
        }
    }

    /**
     * Renders one date twice. The solar line uses its weekday name from DAY_OF_WEEK (Sunday = 1 to
     * Saturday = 7). The lunar line comes from getLunarFromSolar, read as [day, month, year], with
     * the year shown as the name returned by getLunarYearCanChi.
     */
    private fun setData(today: Calendar) {
        val day = today.get(Calendar.DAY_OF_MONTH)
        val month = today.get(Calendar.MONTH) + 1
        val year = today.get(Calendar.YEAR)
        val weekday = today.get(Calendar.DAY_OF_WEEK)
        val weekdayStr = CalendarUtil.getDayStr(day = weekday)

        val solarDateStr = String.format(
            Locale.getDefault(),
            getString(vn.go.fenvibex.R.string.date_format_solar),
            weekdayStr,
            day, month, year)

        binding.textSolar.text = solarDateStr

        val lunar = CalendarUtil.getLunarFromSolar(day, month, year)
        val yearCanChi = CalendarUtil.getLunarYearCanChi(lunar[2])
        val lunarDateStr = String.format(
            Locale.getDefault(),
            getString(vn.go.fenvibex.R.string.date_format_lunar),
            lunar[0], lunar[1], yearCanChi)

        binding.textLunar.text = lunarDateStr
    }

    private fun initPicker(date: Int, month: Int, year: Int) {
        // handlePickerChange treats index 0 of this picker as solar input and index 1 as lunar
        // input.
        val calendarType = arrayOf("Dương lịch", "Âm lịch")

        binding.pickerLunar.minValue = 0
        binding.pickerLunar.maxValue = 1
        binding.pickerLunar.displayedValues = calendarType

        // The day picker's upper bound starts at the length of today's month.
        val maxDate = CalendarUtil.getMaxDateInMonth(month, year)

        binding.pickerDate.minValue = 1
        binding.pickerDate.maxValue = maxDate
        binding.pickerDate.value = date

        binding.pickerMonth.minValue = 1
        binding.pickerMonth.maxValue = 12
        binding.pickerMonth.value = month

        binding.pickerYear.minValue = 1000
        binding.pickerYear.maxValue = 3000
        binding.pickerYear.value = year

        // All four pickers share one scroll handler, so a conversion runs only after a scroll
        // gesture settles, not on every intermediate value.
        binding.pickerLunar.setOnScrollListener(OnScrollListener { picker, scrollState ->
            handlePickerChange(picker, scrollState)
        })

        binding.pickerDate.setOnScrollListener(OnScrollListener { picker, scrollState ->
            handlePickerChange(picker, scrollState)
        })
        binding.pickerMonth.setOnScrollListener(OnScrollListener { picker, scrollState ->
            handlePickerChange(picker, scrollState)
        })
        binding.pickerYear.setOnScrollListener(OnScrollListener { picker, scrollState ->
            handlePickerChange(picker, scrollState)
        })

        // The day range follows the chosen month and year, e.g. February in a leap year allows 29.
        binding.pickerMonth.setOnValueChangedListener(OnValueChangeListener { _, _, newVal ->
            val maxDate = CalendarUtil.getMaxDateInMonth(newVal, binding.pickerYear.value)
            // Lowering maxValue makes NumberPicker clamp the current value; for example, day 31
            // becomes 28 when the month moves to February 2023.
            binding.pickerDate.maxValue = maxDate
        })
        // Same recomputation when the year changes, so day 29 of February stays selectable only in
        // leap years.
        binding.pickerYear.setOnValueChangedListener(OnValueChangeListener { _, _, newVal ->
            binding.pickerDate.maxValue = CalendarUtil.getMaxDateInMonth(binding.pickerMonth.value, newVal)
        })
    }

    private fun handlePickerChange(picker: NumberPicker, scrollState: Int) {
        when (scrollState) {
            // Ignores the moving states; only SCROLL_STATE_IDLE leads to a conversion.
            OnScrollListener.SCROLL_STATE_FLING, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ->
                return
            OnScrollListener.SCROLL_STATE_IDLE -> {
                // The pickers are read when this delayed task runs, not when the scroll ended. Any
                // change made on another picker within those 200 ms is therefore included.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    // The view may be destroyed during the delay; onDestroyView nulls _binding,
                    // and this check skips the work in that case.
                    if (_binding == null) return@Runnable
                    val type = binding.pickerLunar.value
                    var selectedDate = binding.pickerDate.value
                    val selectedMonth = binding.pickerMonth.value
                    val selectedYear = binding.pickerYear.value

                    // Value 0: the picker values already form a solar date, so they are stored and
                    // shown as they are.
                    if (type == 0) {
                        solarArr = intArrayOf(selectedDate, selectedMonth, selectedYear)

                        val selectedDay = Calendar.getInstance(Locale.getDefault())

                        // The Calendar keeps the current time of day; only its day, month and year
                        // are replaced before setData reads them back.
                        selectedDay.set(Calendar.DAY_OF_MONTH, selectedDate)
                        selectedDay.set(Calendar.MONTH, selectedMonth - 1)
                        selectedDay.set(Calendar.YEAR, selectedYear)

                        setData(today = selectedDay)
                    } else {
                        // This local array shadows the solarArr field, which is updated below
                        // through this.solarArr.
                        val solarArr = intArrayOf(0, 0, 0)
                        // Lunar input: the picked day, month and year are converted to a solar
                        // [day, month, year], which then drives both solarArr and the displayed
                        // text.
                        val lunarArr = CalendarUtil.getSolarFromLunar(selectedDate, selectedMonth, selectedYear)

                        solarArr[0] = lunarArr[0]
                        solarArr[1] = lunarArr[1]
                        solarArr[2] = lunarArr[2]

                        this.solarArr = solarArr

                        val selectedDay = Calendar.getInstance(Locale.getDefault())

                        selectedDay.set(Calendar.DAY_OF_MONTH, lunarArr[0])
                        selectedDay.set(Calendar.MONTH, lunarArr[1] - 1)
                        selectedDay.set(Calendar.YEAR, lunarArr[2])

                        setData(today = selectedDay)
                    }
                }, 200)
            }
        }
    }

    private fun initControl() {
        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        binding.buttonView.setOnClickListener {
            // Posted to the main looper with zero delay, so the detail sheet opens after the
            // current click dispatch finishes. It uses solarArr as it stands when the task runs.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                showBottomSheetDialog(CalendarDateDetailFragment.newInstance(solarArr))
            }, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delayed picker task checks _binding for null, so clearing it here keeps that task
        // from touching a destroyed view.
        _binding = null
    }

    companion object {
        private const val TYPE = "TYPE"

        /**
         * TYPE is stored even when it is null, and onCreate reads it back under the same key.
         */
        fun newInstance(type: String? = null): CalendarConvertDateFragment {
            val fragment = CalendarConvertDateFragment()
            val bundle = Bundle()

            bundle.putString(TYPE, type)

            fragment.arguments = bundle

            return fragment
        }
    }
}
