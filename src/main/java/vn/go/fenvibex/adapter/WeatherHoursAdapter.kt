/*
 * Lists hourly forecasts with time, temperature text and an icon loaded by URL. A null list means
 * no rows.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemWeatherHourBinding
import vn.go.fenvibex.model.ItemWeatherHours

/**
 * The hourly forecast: time, icon, temperature.
 */
class WeatherHoursAdapter(val context: Context, val itemList: ArrayList<ItemWeatherHours>?) :
    RecyclerView.Adapter<WeatherHoursAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // With a null list the count is 0, so no position is bound and the !! below only runs on a
        // non-null list.
        return itemList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWeatherHourBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList!![position]
        holder.binding.textTime.text = itemObj.time ?: ""
        holder.binding.textTemperature.text = itemObj.temperature ?: ""
        // Glide replaces any earlier request on the same ImageView, so a recycled row does not end
        // up with the previous hour's icon.
        AppUtil.loadImage(context, holder.binding.imageIcon, itemObj.icon)
    }

    class ViewHolder(val binding: ItemWeatherHourBinding) : RecyclerView.ViewHolder(binding.root)
}
