/*
 * Lists ItemGoldPrice rows with name, buy and sell, shown as the strings received, with null read
 * as empty. Rows are not clickable, and the list is only read.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.databinding.ItemGoldPriceBinding
import vn.go.fenvibex.model.ItemGoldPrice

/**
 * Rows of gold prices: name, buy, sell.
 */
class GoldPriceAdapter(val context: Context, val itemList: ArrayList<ItemGoldPrice>) :
    RecyclerView.Adapter<GoldPriceAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemGoldPriceBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList[position]
        // Each field is set on every bind, including to "", so the values of a recycled row do not
        // carry over.
        holder.binding.textName.text = itemObj.name ?: ""
        holder.binding.textBuy.text = itemObj.buy ?: ""
        holder.binding.textSell.text = itemObj.sell ?: ""
    }

    class ViewHolder(val binding: ItemGoldPriceBinding) : RecyclerView.ViewHolder(binding.root)
}
