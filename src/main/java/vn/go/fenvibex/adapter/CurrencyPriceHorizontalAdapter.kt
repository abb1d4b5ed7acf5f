/*
 * Binds only the code and sell price of each ItemCurrencyPrice. These are the narrow ticker cells
 * that MenuAdapter puts in its horizontal list and scrolls automatically.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.databinding.ItemCurrencyPriceHorizontalBinding
import vn.go.fenvibex.model.ItemCurrencyPrice

/**
 * The rate ticker: code and sell price of each currency.
 */
class CurrencyPriceHorizontalAdapter(val context: Context, val itemList: ArrayList<ItemCurrencyPrice>) :
    RecyclerView.Adapter<CurrencyPriceHorizontalAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCurrencyPriceHorizontalBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList[position]
        // Both fields are set on every bind, with null turned into "", so a recycled cell does not
        // keep the previous currency's text.
        holder.binding.textCode.text = itemObj.code ?: ""
        holder.binding.textSell.text = itemObj.sell ?: ""
    }

    class ViewHolder(val binding: ItemCurrencyPriceHorizontalBinding) : RecyclerView.ViewHolder(binding.root)
}
