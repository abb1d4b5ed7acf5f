/*
 * Shows a list of ItemZodiacHour entries in a RecyclerView, one row per entry, with each
 * ViewHolder keeping its view binding. The adapter only reads the list it is given, so a caller
 * that edits itemList has to notify the adapter itself.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.databinding.ItemCalendarZodiacHourBinding
import vn.go.fenvibex.model.ItemZodiacHour

/**
 * The good hours of a day: icon, branch name and time range.
 */
class CalendarZodiacHourAdapter(val context: Context, val itemList: ArrayList<ItemZodiacHour>) :
    RecyclerView.Adapter<CalendarZodiacHourAdapter.ViewHolder>() {

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCalendarZodiacHourBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList[position]
        // icon is used as a drawable resource id and set directly on the view, not through Glide
        // as in the other adapters.
        holder.binding.imageIcon.setImageResource(itemObj.icon)
        holder.binding.textName.text = itemObj.name
        holder.binding.textTime.text = itemObj.time
    }

    class ViewHolder(val binding: ItemCalendarZodiacHourBinding) : RecyclerView.ViewHolder(binding.root)
}
