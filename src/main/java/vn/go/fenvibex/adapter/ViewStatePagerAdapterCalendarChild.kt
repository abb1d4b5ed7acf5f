package vn.go.fenvibex.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import vn.go.fenvibex.fragment.calendar.CalendarChildDateFragment
import vn.go.fenvibex.fragment.calendar.CalendarChildMonthFragment
import vn.go.fenvibex.model.ItemDate

/**
 * The calendar's pages: a day page per ItemDate for type "date", else a month page. Pages are added
 * at both ends, so a page's id is its date, not its position.
 */
class ViewStatePagerAdapterCalendarChild(
    fragment: Fragment,
    private val itemList: ArrayList<ItemDate>,
    private val type: String
) : FragmentStateAdapter(fragment) {

    interface OnItemClickListener {
        fun onClick(itemObj: ItemDate, position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = itemList.size

    override fun createFragment(position: Int): Fragment {
        val itemObj = itemList[position]
        return if (type == "date") CalendarChildDateFragment.newInstance(itemObj) else CalendarChildMonthFragment.newInstance(itemObj)
    }

    override fun getItemId(position: Int): Long = dateId(itemList[position])

    override fun containsItem(itemId: Long): Boolean = itemList.any { dateId(it) == itemId }

    private fun dateId(itemObj: ItemDate): Long = itemObj.year * 10000L + itemObj.month * 100 + itemObj.date
}
