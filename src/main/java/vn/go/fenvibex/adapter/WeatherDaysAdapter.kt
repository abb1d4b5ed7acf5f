/*
 * Lists daily forecasts with date, description, a "max/min" temperature text and an icon loaded by
 * URL. The list may be null, and then the adapter reports no rows.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemWeatherDayBinding
import vn.go.fenvibex.model.ItemWeatherDays

/**
 * The daily forecast: date, icon, description, max/min temperature.
 */
class WeatherDaysAdapter(val context: Context, val itemList: ArrayList<ItemWeatherDays>?) :
    RecyclerView.Adapter<WeatherDaysAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as 0 rows. RecyclerView then asks for no binding, so the !! in
        // onBindViewHolder runs only on a non-null list.
        return itemList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWeatherDayBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList!![position]
        holder.binding.textDate.text = itemObj.date ?: ""
        holder.binding.textDescription.text = itemObj.description ?: ""
        // Example: max "32" and min "25" give "32/25". A null min gives "32/".
        holder.binding.textTemperature.text = "${itemObj.max ?: ""}/${itemObj.min ?: ""}"
        AppUtil.loadImage(context, holder.binding.imageIcon, itemObj.icon)
    }

    class ViewHolder(val binding: ItemWeatherDayBinding) : RecyclerView.ViewHolder(binding.root)
}
