/*
 * RecyclerView adapter for the day cells of a month. Each bind sets the text, colour, icon, alpha
 * and background of a cell from its ItemDate and the day set with setToday. Every branch sets both
 * of its possible values, so a reused cell keeps nothing from its last day. Taps report the item
 * at the holder's current position to the listener.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.R
import vn.go.fenvibex.databinding.ItemCalendarMonthBinding
import vn.go.fenvibex.model.ItemDate
import vn.go.fenvibex.util.CalendarUtil

/**
 * The cells of a month grid: solar day, lunar day (with its month on the first day of a lunar
 * month) marked by its zodiac type, days with an event in red, days of other months dimmed, today
 * highlighted.
 */
class CalendarMonthAdapter(val context: Context, val itemList: ArrayList<ItemDate>) :
    RecyclerView.Adapter<CalendarMonthAdapter.ViewHolder>() {

    /**
     * While null, no cell is marked as today; setToday does not refresh cells that are already
     * bound.
     */
    private var today: IntArray? = null
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * today is [day, month, year].
     */
    fun setToday(today: IntArray?) {
        this.today = today
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCalendarMonthBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList[position]
        val binding = holder.binding
        binding.textDate.text = itemObj.date.toString()
        // Any non-empty event list turns the solar day red.
        binding.textDate.setTextColor(if (itemObj.event.isNotEmpty()) Color.parseColor("#C62828") else Color.parseColor("#212121"))
        // Lunar day 1 shows its month as well, such as "1/8"; other days show only the day number.
        binding.textLunarDate.text = if (itemObj.lunarDate == 1) "${itemObj.lunarDate}/${itemObj.lunarMonth}" else "${itemObj.lunarDate}"
        val zodiacIcon = when (itemObj.zodiacType) {
            CalendarUtil.TYPE_ZODIAC -> R.drawable.date_circle_zodiac
            CalendarUtil.TYPE_BLACK_ZODIAC -> R.drawable.date_circle_black_zodiac
            else -> 0
        }
        // Resource 0 clears the icon, which a reused cell needs.
        binding.textLunarDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, zodiacIcon, 0)
        // A null otherMonth is drawn as a day of this month.
        binding.layoutRoot.alpha = if (itemObj.otherMonth == true) 0.4f else 1f
        // All three fields must match, so the same day in another month or year is not
        // highlighted.
        val isToday = today?.let { it[0] == itemObj.date && it[1] == itemObj.month && it[2] == itemObj.year } == true
        binding.layoutRoot.setBackgroundColor(if (isToday) Color.parseColor("#FFE0B2") else Color.TRANSPARENT)
    }

    inner class ViewHolder(val binding: ItemCalendarMonthBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at tap time, and taps on items being removed, which have no
                // position, are ignored.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.onClick(itemList[position], position)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemDate, position: Int)
    }
}
