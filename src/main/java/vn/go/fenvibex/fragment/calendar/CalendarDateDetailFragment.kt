/*
 * Shows a bottom sheet with details for one solar date, which arrives as an int array of day,
 * 1-based month and year. newInstance stores the array in the arguments, and onCreate reads it
 * back into solarArr. onViewCreated styles the sheet and then calls initData, which computes the
 * lunar values off the main thread and puts them into a map with string keys. When that work
 * finishes, setData binds the map to the views and calls initZodiacHour to fill a two-column grid.
 * The binding can only be used between onCreateView and onDestroyView.
 */
package vn.go.fenvibex.fragment.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.CalendarZodiacHourAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCalendarDateDetailBinding
import vn.go.fenvibex.model.ItemZodiacHour
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.util.CalendarUtil
import vn.go.fenvibex.util.SpacesItemDecoration

class CalendarDateDetailFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter uses !!, so it throws
     * if it is read outside that window.
     */
    private var _binding: FragmentCalendarDateDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned only once the dialog is shown, so it stays null until then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var isLoading: Boolean = false
    private var myHttpRequest: MyHttpRequest? = null
    /**
     * Index 0 is the day, 1 is the 1-based month and 2 is the year. It is only assigned when
     * arguments exist, and reading it without them throws UninitializedPropertyAccessException.
     */
    lateinit var solarArr: IntArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle has no "data" key, so the fragment must be built with
            // newInstance.
            solarArr = it.getIntArray("data")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCalendarDateDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The behavior is set in the show listener because the design_bottom_sheet container is
        // found inside the shown dialog. With skipCollapsed, a drag down dismisses the sheet
        // instead of stopping at the collapsed state.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal: View? =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
                bottomSheetBehavior?.let { behavior ->
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isDraggable = true
                }
            }
        }

        val marginDp = resources.getDimensionPixelSize(R.dimen.dimen_7)
        // The parent of view is the sheet container, and the side margins apply only when its
        // params are CoordinatorLayout params.
        val layoutParams = (view.parent as View).layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.marginStart = marginDp
            layoutParams.marginEnd = marginDp
        }
        AppUtil.setRound(requireContext(), view.parent as View)
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)

        initData()
        initControl()
    }

    private fun initData() {
        // The lunar hour uses the current clock hour together with the chosen date. The same
        // Calendar is then moved to that date to read the weekday. For example, solarArr [1, 2,
        // 2024] sets MONTH to 1, which is February. The result map holds lunarDate, dayStr,
        // lunarYearStr, lunarDateCanChi, lunarMonthCanChi, lunarHourCanChi and event. setData
        // reads these keys.
        AppUtil.executeAsyncTask(lifecycleScope, onPreExecute = {
        }, doInBackground = {
            val cal: Calendar = Calendar.getInstance(Locale.getDefault())
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val lunarHour = CalendarUtil.getLunarHourCanChi(
                hour,
                solarArr[0],
                solarArr[1],
                solarArr[2]
            )
            cal[Calendar.DAY_OF_MONTH] = solarArr[0]
            cal[Calendar.MONTH] = solarArr[1] - 1
            cal[Calendar.YEAR] = solarArr[2]
            val dOW: Int = cal[Calendar.DAY_OF_WEEK]
            val lunarDate: IntArray =
                CalendarUtil.getLunarFromSolar(solarArr[0], solarArr[1], solarArr[2])
            val dayStr: String = CalendarUtil.getDayStr(dOW)
            val year = "Năm ${CalendarUtil.getLunarYearCanChi(lunarDate[2])}"
            val lunarDateCanChi = CalendarUtil.getLunarDateCanChi(
                solarArr[0],
                solarArr[1],
                solarArr[2]
            )
            val monthCanChi = CalendarUtil.getLunarMonthCanChi(lunarDate[1], lunarDate[2])

            val event = CalendarData.getDateEvent(solarArr[0], solarArr[1], solarArr[2])
            val data: HashMap<String, Any> = HashMap()
            data["lunarDate"] = lunarDate
            data["dayStr"] = dayStr
            data["lunarYearStr"] = year
            data["lunarDateCanChi"] = lunarDateCanChi
            data["lunarMonthCanChi"] = monthCanChi
            data["lunarHourCanChi"] = lunarHour
            data["event"] = event

            return@executeAsyncTask data
        }, onProgressUpdate = { currPosition ->
        }, onPostExecute = { result ->
            // Don't do anything when fragment is detached
            if (!this.isDetached) {
                // The work runs in the fragment's lifecycleScope, so the result can arrive after
                // onDestroyView. In that case binding throws, and the catch stops the error here.
                try {
                    setData(result)
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Expects the map built in initData. If lunarDate is missing or not an IntArray, the cast
     * throws.
     */
    private fun setData(data: HashMap<String, Any>) {
        val event = data["event"].toString()
        // Only an empty event string hides the event row. Any other string is shown.
        if (event.isEmpty())
            binding.layoutEvent.visibility = View.GONE
        else {
            binding.textEvent.text = event
            binding.layoutEvent.visibility = View.VISIBLE
        }
        val dayStr = data["dayStr"].toString()
        // Holds the lunar day, month and year at indexes 0, 1 and 2.
        val lunarDate = data["lunarDate"] as IntArray
        binding.textTitle.text = String.format(
            Locale.getDefault(),
            getString(R.string.date_format_solar_short),
            dayStr,
            solarArr[0],
            solarArr[1],
            solarArr[2]
        )
        // Computed again from the lunar year because the lunarYearStr entry carries a "Năm "
        // prefix that this format does not use.
        val lunarYearCanChi: String = CalendarUtil.getLunarYearCanChi(lunarDate[2])
        binding.textLunar.text = String.format(
            Locale.getDefault(),
            getString(R.string.date_format_lunar),
            lunarDate[0],
            lunarDate[1],
            lunarYearCanChi
        )

        // The type comes from the lunar month plus the solar date. Any value other than the two
        // zodiac types hides the label, just like TYPE_NONE.
        val type: Int = CalendarUtil.getZodiacDate(
            lunarDate[1], solarArr[0],
            solarArr[1], solarArr[2]
        )
        when (type) {
            CalendarUtil.TYPE_NONE -> {
                binding.textZodiac.visibility = View.GONE
            }

            CalendarUtil.TYPE_ZODIAC -> {
                binding.textZodiac.visibility = View.VISIBLE
                binding.textZodiac.text = getString(R.string.zodiac_date)
                // Places the marker drawable at the right side of the text, and no other drawables
                // are set.
                binding.textZodiac.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.drawable.date_circle_zodiac, 0
                )
            }

            CalendarUtil.TYPE_BLACK_ZODIAC -> {
                binding.textZodiac.visibility = View.VISIBLE
                binding.textZodiac.text = getString(R.string.black_zodiac_date)
                binding.textZodiac.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.drawable.date_circle_black_zodiac, 0
                )
            }

            else -> {
                binding.textZodiac.visibility = View.GONE
            }
        }
        // The map values are Any, so string interpolation uses their toString output.
        binding.textLunarHourStr.text = "Giờ: ${data["lunarHourCanChi"]}"
        binding.textLunarDateStr.text = "Ngày: ${data["lunarDateCanChi"]}"
        binding.textLunarMonthStr.text = "Tháng: ${data["lunarMonthCanChi"]}"

        initZodiacHour()
    }

    /**
     * Builds a new adapter from the zodiac-hour list of the chosen date on each call, and lays it
     * out in two columns.
     */
    private fun initZodiacHour() {
        val arrayList: ArrayList<ItemZodiacHour> = CalendarUtil.getZodiacHour(
            solarArr[0],
            solarArr[1],
            solarArr[2]
        )
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.dimen_5)
        // The 2 passed here matches the span count of the GridLayoutManager below.
        val spaceItemDecoration = SpacesItemDecoration(spacingInPixels, 2)
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerViewZodiacHour.isNestedScrollingEnabled = true
        binding.recyclerViewZodiacHour.setHasFixedSize(true)
        binding.recyclerViewZodiacHour.itemAnimator = DefaultItemAnimator()
        val calendarZodiacHourAdapter =
            CalendarZodiacHourAdapter(requireContext(), arrayList)
        // The decoration is added only when none is present, so calling this again does not stack
        // the spacing.
        if (binding.recyclerViewZodiacHour.itemDecorationCount == 0) {
            binding.recyclerViewZodiacHour.addItemDecoration(spaceItemDecoration)
        }
        binding.recyclerViewZodiacHour.layoutManager = gridLayoutManager
        binding.recyclerViewZodiacHour.adapter = calendarZodiacHourAdapter
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Dropping the binding stops the fragment from holding the destroyed view. Any later use of
     * binding will throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The caller's array is put into the arguments under "data", in day, month, year order.
         * onCreate reads it back from there.
         */
        fun newInstance(solarArr: IntArray): CalendarDateDetailFragment {
            val fragment = CalendarDateDetailFragment()
            val args = Bundle()
            args.putIntArray("data", solarArr)
            fragment.arguments = args
            return fragment
        }
    }
}
