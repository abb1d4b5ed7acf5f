/*
 * Shows the currencies to choose from and reports a tap through an optional OnItemClickListener,
 * set with setOnItemClickListener. The click handler is attached once per ViewHolder. It finds its
 * row from absoluteAdapterPosition at the moment of the tap, so it follows the holder as the
 * holder is recycled.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemCurrencySelectBinding
import vn.go.fenvibex.model.ItemCurrencyPrice

/**
 * Currencies to pick from: icon, code, name.
 */
class CurrencySelectAdapter(val context: Context, val itemList: ArrayList<ItemCurrencyPrice>) :
    RecyclerView.Adapter<CurrencySelectAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCurrencyPrice, position: Int)
    }

    /**
     * Read on every tap, so it may be set before or after rows are bound. While it is null, taps
     * are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCurrencySelectBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList[position]
        holder.binding.textCode.text = itemObj.code ?: ""
        holder.binding.textName.text = itemObj.name ?: ""
        AppUtil.loadImage(context, holder.binding.imageIcon, itemObj.icon)
    }

    inner class ViewHolder(val binding: ItemCurrencySelectBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION happens while a row is being removed or the adapter data is
                // changing. The tap is dropped rather than indexing itemList with -1.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }
    }
}
