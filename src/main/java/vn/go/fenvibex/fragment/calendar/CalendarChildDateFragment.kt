/*
 * Shows one calendar day from the ItemDate passed in the fragment arguments. The solar date
 * appears at once. The lunar date, the can-chi names for year, month, day and current hour, and
 * any day event are computed through AppUtil.executeAsyncTask and applied afterwards. onCreate
 * unpacks the argument, onCreateView inflates the binding, and onViewCreated then runs styling,
 * data loading and click setup in that order. The binding is cleared in onDestroyView, so a late
 * async result is dropped once the view is gone.
 */
package vn.go.fenvibex.fragment.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import java.util.Calendar
import java.util.Locale

import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCalendarChildDateBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.model.ItemDate
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.util.CalendarUtil

class CalendarChildDateFragment : BaseFragment() {
    /**
     * Assigned only in onCreate when arguments exist, so creating the fragment without newInstance
     * leaves it uninitialized and the first read throws.
     */
    private lateinit var itemObj: ItemDate
    private var _binding: FragmentCalendarChildDateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentCalendarChildDateBinding get() = _binding!!

    private val isLoading = false
    private var type: String? = null
    private var myHttpRequest: MyHttpRequest? = null

    companion object {
        /**
         * The "data" key must match the one onCreate reads back.
         */
        fun newInstance(itemObj: ItemDate): CalendarChildDateFragment {
            val fragment = CalendarChildDateFragment()
            val args = Bundle()
            args.putParcelable("data", itemObj)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle lacks a parcelable ItemDate under "data".
            itemObj = AppUtil.getParcelable(it, "data", ItemDate::class.java)!!

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCalendarChildDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        initData()
        initControl()

    }

    private fun initUI() {
        AppUtil.setRound(requireContext(), binding.layoutDayCenter)

    }


    private fun initData() {
        binding.textDate.text = itemObj.date.toString()
        // For month 3 and year 2024 this shows "TH.3 - 2024".
        binding.textMonthYear.text = "TH.${itemObj.month} - ${itemObj.year}"

        // Lunar calendar values are computed off the main thread, then shown in setData
        AppUtil.executeAsyncTask(
            lifecycleScope,
            {},
            {
                // Index 2 of the result feeds the year can-chi, and indexes 1 and 2 feed the month
                // can-chi; setData displays indexes 0 and 1.
                val lunarDate = CalendarUtil.getLunarFromSolar(itemObj.date, itemObj.month, itemObj.year)
                val dayStr = CalendarUtil.getDayStr(itemObj.dayOfWeek)
                val lunarYearStr = "Năm ${CalendarUtil.getLunarYearCanChi(lunarDate[2])}"
                val lunarDateCanChi = CalendarUtil.getLunarDateCanChi(itemObj.date, itemObj.month, itemObj.year)
                val lunarMonthCanChi = CalendarUtil.getLunarMonthCanChi(lunarDate[1], lunarDate[2])
                // The hour comes from the device clock when the task runs, not from the item, so
                // the hour can-chi reflects the current hour.
                val hour = Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY)
                val lunarHourCanChi = CalendarUtil.getLunarHourCanChi(hour, itemObj.date, itemObj.month, itemObj.year)
                val event = CalendarData.getDateEvent(itemObj.date, itemObj.month, itemObj.year)

                // These keys must match the ones setData reads; a mismatched "lunarDate" key would
                // make its IntArray cast fail.
                val map = hashMapOf<String, Any?>(
                    "lunarDate" to lunarDate,
                    "dayStr" to dayStr,
                    "lunarYearStr" to lunarYearStr,
                    "lunarDateCanChi" to lunarDateCanChi,
                    "lunarMonthCanChi" to lunarMonthCanChi,
                    "lunarHourCanChi" to lunarHourCanChi,
                    "event" to event
                )
                map
            },
            {
                // The task can finish after onDestroyView has nulled the binding, so the result is
                // skipped in that case.
                if (_binding != null) setData(it)
            },
            { _: Int ->

            }
        )
    }

    private fun setData(map: HashMap<String, Any?>) {
        binding.apply {
            textDay.text = map.get("dayStr").toString()
            val lunarDate = map.get("lunarDate") as IntArray
            textLunarDate.text = lunarDate[0].toString()
            textLunarMonth.text = lunarDate[1].toString()
            textYearStr.text = map.get("lunarYearStr").toString()
            textLunarDateStr.text = map.get("lunarDateCanChi").toString()
            textLunarMonthStr.text = map.get("lunarMonthCanChi").toString()
            textLunarHourStr.text = map.get("lunarHourCanChi").toString()
            // A non-empty event takes priority; the idiom and its author are used only when the
            // event text is empty.
            if (map.get("event").toString().isNotEmpty()) {
                textIdiom.text = map.get("event").toString()
            } else {
                itemObj.idiom?.let { idiom ->
                    textIdiom.text = idiom.content ?: ""
                    // When the author is null or empty, textAuthor keeps whatever text the layout
                    // already had.
                    if (idiom.author?.isNotEmpty() == true) {
                        textAuthor.text = "- ${idiom.author} -"
                    }

                }

            }

        }
    }

    private fun initControl() {
        // The detail sheet receives date, month and year in that order as one IntArray.
        binding.layoutRoot.setOnClickListener {
            showBottomSheetDialog(
                CalendarDateDetailFragment.newInstance(
                    intArrayOf(
                        itemObj.date,
                        itemObj.month,
                        itemObj.year
                    )
                )
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
