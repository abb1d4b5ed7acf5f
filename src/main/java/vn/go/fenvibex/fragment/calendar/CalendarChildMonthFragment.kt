/*
 * Shows one month as a Monday-first calendar grid, where each cell holds the solar date, its lunar
 * date, a zodiac value and an event from CalendarData. The month to show arrives as a parcelled
 * ItemDate under "data", which newInstance stores and onCreate reads back. Once the view exists,
 * initMonthData builds 42 ItemDate cells through AppUtil.executeAsyncTask. setData then binds them
 * to a seven-column RecyclerView and sends a cell click to a CalendarDateDetailFragment bottom
 * sheet for that date.
 */
package vn.go.fenvibex.fragment.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Calendar
import java.util.Locale
import vn.go.fenvibex.adapter.CalendarMonthAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCalendarChildMonthBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.model.ItemDate
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.util.CalendarUtil

class CalendarChildMonthFragment : BaseFragment() {

    private var _binding: FragmentCalendarChildMonthBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Holds the 42 cells of the grid in display order, and this same list instance is handed to
     * the adapter.
     */
    private val itemList: ArrayList<ItemDate> = ArrayList()
    private var adapter: CalendarMonthAdapter? = null
    /**
     * Month and year to display, assigned only in onCreate from the "data" argument, so the
     * fragment has to be created through newInstance.
     */
    lateinit var itemObj: ItemDate
    private var myHttpRequest: MyHttpRequest? = null

    private var isLoading = false
    /**
     * Today's [day, month, year], filled during the rebuild and passed to the adapter in setData.
     */
    private var today: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { data ->
            itemObj = AppUtil.getParcelable(data, "data", ItemDate::class.java)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCalendarChildMonthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initControl()
    }

    private fun initData() {
        initMonthData()
    }

    private fun initMonthData() {
        // The header text is set in the pre-execute callback and the grid is built in the
        // background callback. The RecyclerView is bound only in the post-execute callback, once
        // itemList is complete.
        AppUtil.executeAsyncTask(viewLifecycleOwner.lifecycleScope, onPreExecute = {
            binding.textMonthYear.text = "Tháng " + itemObj.month + " - " + itemObj.year
        }, doInBackground = {
            synchronized(itemList) {
            // Cleared under the lock so that a repeated rebuild starts from an empty list instead
            // of appending a second set of 42 cells.
            itemList.clear()
            val maxDate = CalendarUtil.getMaxDateInMonth(itemObj.month, itemObj.year)

            val currentDate = Calendar.getInstance(Locale.getDefault())
            // Today is captured before currentDate is moved to the target month below, because
            // mCal is the same Calendar object, not a copy.
            val todayArr = intArrayOf(
                currentDate.get(Calendar.DAY_OF_MONTH),
                currentDate.get(Calendar.MONTH) + 1,
                currentDate.get(Calendar.YEAR))

            today = todayArr

            val mCal = currentDate

            // Moves the shared Calendar to day 1 of the displayed month and year; its time of day
            // stays unchanged.
            mCal.set(Calendar.DAY_OF_MONTH, 1)
            mCal.set(Calendar.MONTH, itemObj.month - 1)
            mCal.set(Calendar.YEAR, itemObj.year)

            // Weeks start on Monday: number of leading days from the previous month
            val firstDayOfMonth: Int = mCal.get(Calendar.DAY_OF_WEEK)
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Monday gives 0 and Sunday gives
            // 6. For example, a month starting on Wednesday (4) gets offset 2, and cells 0 and 1
            // show the previous Monday and Tuesday.
            val offset: Int = if (firstDayOfMonth == 1) 6 else firstDayOfMonth - 2

            var day: Int
            var month: Int
            var year: Int
            var week: Int
            var itemDate: ItemDate
            var cal: Calendar

            // 6 rows x 7 days
            for (i in 0..41) {
                // Each cell gets a fresh Calendar, so its date is computed from the first of the
                // month and never from the previous cell.
                cal = Calendar.getInstance(Locale.getDefault())

                cal.timeInMillis = mCal.timeInMillis
                // Both branches shift by i - offset days. Cell offset lands on day 1, earlier
                // cells reach back into the previous month, and cells past the month's end roll
                // into the next one.
                when {
                    i < offset -> {
                        cal.add(Calendar.DATE, -(offset - i))
                    }
                    else -> {
                        cal.add(Calendar.DATE, i - offset)
                    }
                }

                day = cal.get(Calendar.DAY_OF_MONTH)
                month = cal.get(Calendar.MONTH) + 1
                year = cal.get(Calendar.YEAR)
                week = cal.get(Calendar.DAY_OF_WEEK)

                val lunarArr = CalendarUtil.getLunarFromSolar(day, month, year)

                // Marks cells outside the displayed month. With offset 2 and a 30-day month, cells
                // 2 to 31 are inside, while 0, 1 and 32 to 41 are out.
                val isOut = (i < offset) || (i >= (offset + maxDate))

                val lunarMonth = lunarArr[1]
                val lunarYear = lunarArr[2]

                val zodiacDate = CalendarUtil.getZodiacDate(
                    lunarMonth = lunarMonth,
                    date = day,
                    month = month,
                    year = year)

                val dateEvent = CalendarData.getDateEvent(day, month, year)

                itemDate = ItemDate(
                    day,
                    month,
                    year,
                    week,
                    null,
                    null,
                    lunarArr[0],
                    lunarMonth,
                    lunarYear,
                    isOut,
                    zodiacDate,
                    dateEvent)

                itemList.add(itemDate)
            }
            }
        }, onPostExecute = {
            if (!isDetached) {
                // The grid is bound only while the fragment is still attached, and any exception
                // thrown while binding is printed rather than propagated.
                try {
                    setData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, onProgressUpdate = {})
    }

    private fun setData() {
        // Seven spans, one per weekday, so the 42 cells form six rows that line up with the
        // Monday-first offset.
        val gridLayoutManager = GridLayoutManager(requireContext(), 7)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        adapter = CalendarMonthAdapter(requireContext(), itemList)
        adapter?.setToday(today)

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.scheduleLayoutAnimation()

        adapter?.setOnItemClickListener(object : CalendarMonthAdapter.OnItemClickListener {
            override fun onClick(itemObj: ItemDate, position: Int) {
                handleItemClick(itemObj)
            }
        })
    }

    /**
     * Opens the detail sheet for any tapped cell, including cells from the neighbouring months,
     * and passes the date as [day, month, year].
     */
    private fun handleItemClick(itemObj: ItemDate) {
        val date = intArrayOf(
            itemObj.date,
            itemObj.month,
            itemObj.year)

        showBottomSheetDialog(CalendarDateDetailFragment.newInstance(date))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained; binding must not be read after
        // this point.
        _binding = null
    }

    private fun initControl() {

    }

    companion object {
        /**
         * Stores the month's ItemDate under "data", the key that onCreate reads back.
         */
        fun newInstance(itemObj: ItemDate): CalendarChildMonthFragment {
            val fragment = CalendarChildMonthFragment()
            val bundle = Bundle()

            bundle.putParcelable("data", itemObj)

            fragment.arguments = bundle

            return fragment
        }
    }
}
