/*
 * Lists ItemCurrencyPrice rows with code, name, cash, transfer and sell figures, shown as the
 * strings received, with null shown as empty. The currency icon is loaded by URL through
 * AppUtil.loadImage.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemCurrencyPriceBinding
import vn.go.fenvibex.model.ItemCurrencyPrice

/**
 * Rows of exchange rates: currency, cash buy, transfer buy, sell.
 */
class CurrencyPriceAdapter(val context: Context, val itemList: ArrayList<ItemCurrencyPrice>) :
    RecyclerView.Adapter<CurrencyPriceAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCurrencyPriceBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList[position]
        // No number formatting happens here. The values appear exactly as they are stored in the
        // item.
        holder.binding.textCode.text = itemObj.code ?: ""
        holder.binding.textName.text = itemObj.name ?: ""
        holder.binding.textMoney.text = itemObj.money ?: ""
        holder.binding.textTransfer.text = itemObj.transfer ?: ""
        holder.binding.textSell.text = itemObj.sell ?: ""
        // Glide ties the request to the ImageView, so binding a recycled row replaces any earlier
        // load still pending for that view.
        AppUtil.loadImage(context, holder.binding.imageIcon, itemObj.icon)
    }

    class ViewHolder(val binding: ItemCurrencyPriceBinding) : RecyclerView.ViewHolder(binding.root)
}
