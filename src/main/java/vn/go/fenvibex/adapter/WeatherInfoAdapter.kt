/*
 * Turns one ItemWeather into up to three rows (general info, hourly forecast, daily forecast) and
 * draws each with its own view holder. The rows are built once in init from the constructor's
 * itemWeather, so the row count is fixed for the adapter's lifetime. getItemViewType returns each
 * row's stored type, onCreateViewHolder picks a holder from that type, and onBindViewHolder sends
 * the holder to its bindData, which reads itemList by position. The hourly and daily rows each
 * host a nested RecyclerView filled by WeatherHoursAdapter or WeatherDaysAdapter.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.R
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemWeatherGeneralBinding
import vn.go.fenvibex.databinding.ItemWeatherHoursBinding
import vn.go.fenvibex.model.ItemWeather
import vn.go.fenvibex.util.SpacesItemDecoration

class WeatherInfoAdapter(
    val context: Context,
    val itemWeather: ItemWeather
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One wrapper per row, always in the order general, hours, days. Any part that is null or
     * empty is skipped, so later rows move up. For example, with no hourList the daily row sits at
     * position 1 instead of 2.
     */
    private var itemList = ArrayList<ItemWeather>()
    var onItemClickListener: OnItemClickListener? = null


    init {
        // View types: 1 = general info, 2 = hourly forecast, 3 = daily forecast
        itemList.clear()
        if (itemWeather.generalInfo != null) {
            itemList.add(ItemWeather(ItemWeather.TYPE_GENERAL, itemWeather.generalInfo!!))
        }
        if (itemWeather.hourList != null && itemWeather.hourList!!.isNotEmpty()) {
            // Each wrapper carries only the data its own row reads. The other slots are passed as
            // null.
            itemList.add(ItemWeather(ItemWeather.TYPE_HOURS, null, itemWeather.hourList))
        }
        if (itemWeather.dayList != null && itemWeather.dayList!!.isNotEmpty()) {
            itemList.add(ItemWeather(ItemWeather.TYPE_DAYS, null, null, itemWeather.dayList))
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        initViewSize()
        // An unknown view type falls back to the general layout. Its holder hides itself when the
        // row has no generalInfo.
        return when (viewType) {
            ItemWeather.TYPE_GENERAL -> {
                // The view is inflated with a null parent and not attached. RecyclerView therefore
                // gives the item view default layout params, and the root's own layout_*
                // attributes are not applied.
                val binding = ItemWeatherGeneralBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                GeneralViewHolder(binding)
            }
            ItemWeather.TYPE_HOURS -> {
                val binding = ItemWeatherHoursBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                HoursViewHolder(binding)
            }
            ItemWeather.TYPE_DAYS -> {
                // The daily row reuses the hourly layout. Only the title, the layout manager and
                // the nested adapter differ.
                val binding = ItemWeatherHoursBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                DaysViewHolder(binding)
            }
            else -> {
                val binding = ItemWeatherGeneralBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                GeneralViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatch goes by holder class, not by view type. A holder of any other class is left
        // unbound.
        if (holder is GeneralViewHolder) {
            holder.bindData(position)
        } else if (holder is HoursViewHolder) {
            holder.bindData(position)
        } else if (holder is DaysViewHolder) {
            holder.bindData(position)
        }
    }

    private fun initViewSize() {
    }

    /**
     * Click callback that receives the row's wrapper and its adapter position.
     */
    interface OnItemClickListener {
        fun onClick(itemObj: ItemWeather, position: Int)
    }

    inner class GeneralViewHolder(val binding: ItemWeatherGeneralBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(position: Int) {
            val itemObject = itemList[position]
            binding.apply {
                val generalInfo = itemObject.generalInfo
                // Hides the row instead of showing empty fields when there is no general info.
                if (generalInfo == null) {
                    layoutRoot.visibility = View.GONE
                } else {
                    layoutRoot.visibility = View.VISIBLE
                    textDescription.text = generalInfo.description
                    textTemperature.text = generalInfo.temperature
                    // Maximum comes first, so a max of 33 and a min of 26 shows as "33/26".
                    textTemperatureMinMax.text = "${generalInfo.max}/${generalInfo.min}"
                    textAirQuality.text = generalInfo.airQuality
                    textAirQualityDescription.text = "(${generalInfo.airQualityDescription})"
                    textHumidity.text = generalInfo.humidity
                    textUV.text = generalInfo.uv
                    textUVDescription.text = "(${generalInfo.uvDescription})"
                    textWind.text = generalInfo.wind
                    AppUtil.loadImage(context, imageIcon, generalInfo.icon)
                }
            }
        }
    }

    inner class HoursViewHolder(val binding: ItemWeatherHoursBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(position: Int) {
            val itemObject = itemList[position]
            binding.apply {
                val hourList = itemObject.hourList
                if (hourList == null || hourList.isEmpty()) {
                    layoutRoot.visibility = View.GONE
                } else {
                    layoutRoot.visibility = View.VISIBLE
                    textBoxTitle.text = "THEO GIỜ"
                    val data = itemObject.hourList
                    // The spacing is read in pixels from a dimension resource, so it scales with
                    // screen density.
                    val spacing = context.resources.getDimensionPixelSize(R.dimen.space_item)
                    val itemDecoration = SpacesItemDecoration(spacing, 1, true)
                    val layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )

                    // These settings, the layout manager and the nested adapter are set again on
                    // every bind of this holder.
                    recyclerView.isNestedScrollingEnabled = true
                    recyclerView.setHasFixedSize(true)
                    recyclerView.itemAnimator = DefaultItemAnimator()
                    // A fresh nested adapter is built on each bind, replacing the one the recycled
                    // view held before.
                    val adapter: WeatherHoursAdapter? =
                        WeatherHoursAdapter(context, data)
                    // Holders are recycled and bound again, so the decoration is added only once.
                    // Without this check, decorations would stack and the spacing would grow on
                    // each rebind.
                    if (recyclerView.itemDecorationCount == 0)
                        recyclerView.addItemDecoration(itemDecoration)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    inner class DaysViewHolder(val binding: ItemWeatherHoursBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(position: Int) {
            val itemObject = itemList[position]
            binding.apply {
                val dayList = itemObject.dayList
                if (dayList == null || dayList.isEmpty()) {
                    layoutRoot.visibility = View.GONE
                } else {
                    layoutRoot.visibility = View.VISIBLE
                    textBoxTitle.text = "THEO NGÀY"
                    val data = itemObject.dayList
                    val spacing = context.resources.getDimensionPixelSize(R.dimen.space_item)
                    // Same spacing as the hourly row, but without the third argument passed there.
                    val itemDecoration = SpacesItemDecoration(spacing, 1)
                    // A grid with a span count of 1 lays out the days as a single vertical column.
                    val layoutManager = GridLayoutManager(context, 1)

                    recyclerView.isNestedScrollingEnabled = true
                    recyclerView.setHasFixedSize(true)
                    recyclerView.itemAnimator = DefaultItemAnimator()
                    val adapter: WeatherDaysAdapter? =
                        WeatherDaysAdapter(context, data)
                    if (recyclerView.itemDecorationCount == 0)
                        recyclerView.addItemDecoration(itemDecoration)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                }
            }
        }
    }

}
