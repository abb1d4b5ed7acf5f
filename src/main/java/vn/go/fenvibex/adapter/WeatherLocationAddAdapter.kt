/*
 * Shows the locations that can be added, by name only, and passes a tapped row to an optional
 * listener. The click handler is set once per ViewHolder. It finds its row at tap time through
 * absoluteAdapterPosition, so it stays correct after recycling and after list changes the adapter
 * was notified of.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.databinding.ItemWeatherLocationBinding
import vn.go.fenvibex.model.ItemWeatherLocation

/**
 * Locations that can be followed, by name.
 */
class WeatherLocationAddAdapter(val context: Context, val itemList: ArrayList<ItemWeatherLocation>) :
    RecyclerView.Adapter<WeatherLocationAddAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(itemObj: ItemWeatherLocation, position: Int)
    }

    /**
     * While this is null, taps are ignored. It is read on each tap, so it may be set at any time.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWeatherLocationBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textName.text = itemList[position].name ?: ""
    }

    inner class ViewHolder(val binding: ItemWeatherLocationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION happens while the row is being removed or a layout is pending.
                // Dropping the tap avoids reading itemList[-1].
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }
    }
}
