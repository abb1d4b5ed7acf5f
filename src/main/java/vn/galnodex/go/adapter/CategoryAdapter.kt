/*
 * Binds ItemCategory entries into picture tiles, two per row, each with an HTML title and a play
 * badge for media items. Tile size is computed once in init from the shorter screen side and
 * applied to each holder when it is created. Clicks go through the optional onItemClickListener
 * with the entry at the holder's current position.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemCategoryBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.util.ScreenSize

class CategoryAdapter(val context: Context, var itemList: ArrayList<ItemCategory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Starts at 720, but init always replaces it with the shorter screen side, so tiles keep one
     * size in portrait and landscape.
     */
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
        // Three space_item gaps flank and split the two columns. For example, 720 wide with a 10px
        // gap gives (720 - 30) / 2 = 345, and a height of 345 * 5 / 8 = 215 after integer
        // division.
        imageWidth =
            (screenWidth - context.resources.getDimensionPixelSize(R.dimen.space_item).times(3)).div(2)
        imageHeight = imageWidth * 5 / 8
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCategory)
    }

    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemCategoryBinding =
            ItemCategoryBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(itemCategoryBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bindData(position)
        }
    }

    private inner class ViewHolder(val itemCategoryBinding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(itemCategoryBinding.root) {

        init {
            itemCategoryBinding.root.setOnClickListener {
                // The position is read at click time, not at bind time. A holder being removed
                // reports NO_POSITION, so its clicks are dropped.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition])
            }
            val layoutParams: ViewGroup.LayoutParams = this.itemCategoryBinding.layoutImage.layoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, itemCategoryBinding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]
            AppUtil.setHtmlTextView(itemObj.title, itemCategoryBinding.textTitle)
            // Both branches set visibility because holders are reused. Only the exact strings
            // video and audio show the play badge.
            if (itemObj.type == "video" || itemObj.type == "audio") {
                itemCategoryBinding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                itemCategoryBinding.imagePlayThumbnail.visibility = View.GONE
            }
            AppUtil.loadImage(
                context,
                itemCategoryBinding.imageThumbnail,
                itemObj.image,
                width = imageWidth,
                height = imageHeight
            )
        }
    }
}
