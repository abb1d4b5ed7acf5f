/*
 * Binds ItemCategory entries into rounded rows that show only the HTML-formatted title. Each
 * holder gets its click handler once, when created. The handler looks up the entry at the holder's
 * current position before calling the optional onItemClickListener.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemCategoryTextBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.util.ScreenSize

class CategoryTextAdapter(val context: Context, var itemList: ArrayList<ItemCategory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    private var screenWidth = 720
    private var imageWidth = 0
    private var imageHeight = 0

    init {
        val size = ScreenSize(context)
        screenWidth = if (size.width > size.height) {
            size.height
        } else {
            size.width
        }
        imageWidth = (screenWidth - context.resources.getDimensionPixelSize(R.dimen.space_item).times(3))/3
        imageHeight = imageWidth * 5/8
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCategory)
    }

    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemCategoryTextBinding =
            ItemCategoryTextBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(itemCategoryTextBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created, so this check always passes.
        if (holder is ViewHolder) {
            holder.bindData(position)
        }
    }

    private inner class ViewHolder(val itemCategoryTextBinding: ItemCategoryTextBinding) :
        RecyclerView.ViewHolder(itemCategoryTextBinding.root) {
        init {
            itemCategoryTextBinding.root.setOnClickListener {
                // Clicks on a holder that no longer maps to a row, such as one being removed,
                // return early and reach no listener.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition])
            }
            AppUtil.setRound(context, itemCategoryTextBinding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            // Runs on every bind, so a recycled holder always gets the title of its new row.
            val itemObj = itemList[position]
            AppUtil.setHtmlTextView(itemObj.title, itemCategoryTextBinding.textTitle)
        }

    }

}
