/*
 * Shows the followed locations, each with a delete button that appears only in edit mode.
 * showButtonDelete is one flag for all rows and is read in onBindViewHolder. After
 * setShowButtonDelete, the caller has to rebind (for example with notifyDataSetChanged) before
 * visible rows change. Row taps and delete taps go to the same optional listener, whose
 * onDeleteClick does nothing unless it is overridden.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.databinding.ItemWeatherLocationBinding
import vn.go.fenvibex.model.ItemWeatherLocation

/**
 * The followed locations; in edit mode each row has a delete button.
 */
class WeatherLocationFollowAdapter(val context: Context, val itemList: ArrayList<ItemWeatherLocation>) :
    RecyclerView.Adapter<WeatherLocationFollowAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(itemObj: ItemWeatherLocation, position: Int)
        /**
         * The empty default lets a listener that only opens a location skip delete handling.
         */
        fun onDeleteClick(itemObj: ItemWeatherLocation, position: Int) {}
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var showButtonDelete = false

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Only stores the flag. No row is redrawn until it is bound again.
     */
    fun setShowButtonDelete(isShow: Boolean) {
        showButtonDelete = isShow
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWeatherLocationBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textName.text = itemList[position].name ?: ""
        // Set both ways on every bind, so a recycled row follows the current mode.
        holder.binding.buttonDelete.visibility = if (showButtonDelete) View.VISIBLE else View.GONE
    }

    inner class ViewHolder(val binding: ItemWeatherLocationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            binding.buttonDelete.setOnClickListener {
                // The position is read once, so the check, the lookup and the value passed to the
                // listener all use the same index.
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onDeleteClick(itemList[position], position)
            }
        }
    }
}
