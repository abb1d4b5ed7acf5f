/*
 * Renders one flat list of ItemCovidProvince that mixes group headers and province rows, and tells
 * them apart by each item's viewType field. Header views get a bold name column when they are
 * created and are bound with only their title. Province rows fill all five columns and put a "+"
 * before the yesterday figures.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.go.fenvibex.databinding.ItemCovidProvinceBinding
import vn.go.fenvibex.model.ItemCovidProvince

/**
 * Province rows: order, name, total, yesterday's cases, deaths. A header row (TYPE_HEADER) shows only
 * its title, kept in order; any other viewType (0 when Gson built the item) is a province.
 */
class CovidProvinceAdapter(val context: Context, val itemList: ArrayList<ItemCovidProvince>) :
    RecyclerView.Adapter<CovidProvinceAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Every value other than TYPE_HEADER becomes TYPE_ITEM, so RecyclerView sees only two view
     * types. Because of that, a bold header view is only reused for another header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemList[position].viewType == ItemCovidProvince.TYPE_HEADER) {
            ItemCovidProvince.TYPE_HEADER
        } else {
            ItemCovidProvince.TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCovidProvinceBinding.inflate(LayoutInflater.from(context), parent, false)
        // Bold is set once, when the view is created. Holders are pooled by view type, so province
        // views keep the layout's normal weight.
        if (viewType == ItemCovidProvince.TYPE_HEADER) {
            binding.textName.setTypeface(null, Typeface.BOLD)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemObj = itemList[position]
        holder.binding.apply {
            // The header's title is carried in order and shown in the name column. Every other
            // column is blanked.
            if (getItemViewType(position) == ItemCovidProvince.TYPE_HEADER) {
                textOrder.text = ""
                textName.text = itemObj.order ?: ""
                textTotal.text = ""
                textYesterday.text = ""
                textDie.text = ""
                return
            }
            textOrder.text = itemObj.order ?: ""
            textName.text = itemObj.name ?: ""
            textTotal.text = itemObj.totalNumber ?: ""
            // Example: a yesterdayNumber of "12" shows "+12". Null or "" shows nothing.
            textYesterday.text = if (itemObj.yesterdayNumber.isNullOrEmpty()) "" else "+${itemObj.yesterdayNumber}"
            // Example: dieNumber "5" with yesterdayDieNumber "1" gives "5 (+1)". With no yesterday
            // figure it gives just "5". A null dieNumber with "1" gives " (+1)".
            textDie.text = if (itemObj.yesterdayDieNumber.isNullOrEmpty()) {
                itemObj.dieNumber ?: ""
            } else {
                "${itemObj.dieNumber ?: ""} (+${itemObj.yesterdayDieNumber})"
            }
        }
    }

    class ViewHolder(val binding: ItemCovidProvinceBinding) : RecyclerView.ViewHolder(binding.root)
}
