/*
 * Shows ItemCategory entries as rounded thumbnails sized for four per screen width, marking one
 * chosen entry. The size is computed once in init and written into each holder's thumbnail params
 * on creation. Bind loads the image and shows selectedPosition through the view's selected state
 * and, when isCheckAlpha is on, through alpha.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemChannelCategoryBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.util.ScreenSize

class ChannelCategoryAdapter(private val context: Context, private val itemList: ArrayList<ItemCategory>) :
    RecyclerView.Adapter<ChannelCategoryAdapter.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    private var imageWidth: Int
    private val imageHeight: Int
    var isCheckAlpha = false
    var selectedPosition = -1

    init {
        val size = ScreenSize(context)
        // Seven space_item gaps are taken out before dividing by four, and the height is half the
        // width. For example, 1080 wide with 10px gaps gives (1080 - 70) / 4 = 252 wide by 126
        // high.
        imageWidth = (size.width - context.resources.getDimensionPixelSize(R.dimen.space_item)
            .times(7)) / 4
        imageHeight = imageWidth/2
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCategory, position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChannelCategoryAdapter.ViewHolder {
        val itemChannelCategoryBinding = ItemChannelCategoryBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(itemChannelCategoryBinding)
    }

    override fun onBindViewHolder(holder: ChannelCategoryAdapter.ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount() = itemList.size

    inner class ViewHolder(val itemChannelCategoryBinding: ItemChannelCategoryBinding) : RecyclerView.ViewHolder(itemChannelCategoryBinding.root) {
        init {
            // Reads the position at click time and skips holders reporting NO_POSITION, so the
            // listener gets the row actually tapped.
            itemView.setOnClickListener { if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition) }
            var layoutParams = itemChannelCategoryBinding.imageThumbnail.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, itemChannelCategoryBinding.imageThumbnail)
            AppUtil.setRound(context, itemView)
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]
            AppUtil.loadImage(context, itemChannelCategoryBinding.imageThumbnail, itemObj.image)
            // Set on every bind so recycled holders drop a stale selected state. A
            // selectedPosition of -1 selects nothing.
            itemView.isSelected = (selectedPosition == position)
            if(isCheckAlpha){
                itemChannelCategoryBinding.imageThumbnail.alpha = if(selectedPosition == position) 1f else 0.5f
            }
        }
    }
}
