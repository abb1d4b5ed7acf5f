/*
 * Lays out ItemCategory entries as square, equal-size grid tiles, each with a thumbnail four
 * fifths of the tile side. init sets the size from the screen width and isHorizontal, and each
 * holder applies it on creation. Bind loads the image and can dim unselected tiles.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemChannelNewBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.util.ScreenSize

/**
 * getItemCount treats a null itemList as empty, so bindData's non-null assertion is never reached
 * for it.
 */
class ChannelAdapterBottom(private val context: Context, private val itemList: ArrayList<ItemCategory>?, isHorizontal: Boolean) :
    RecyclerView.Adapter<ChannelAdapterBottom.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    private var imageWidth: Int
    private val imageHeight: Int
    var isCheckAlpha = false
    var positionSelected = -1

    init {
        val size = ScreenSize(context)
        val span = if (isHorizontal) {
            7
        } else {
            3
        }

        // Vertical mode leaves span + 1 gaps of dimen_20. For example, 1080 wide with 40px gaps
        // gives (1080 - 160) / 3 = 306. Horizontal mode ignores gaps: 1080 / 7 = 154.
        imageWidth = if (!isHorizontal) {
            (size.width - context.resources.getDimensionPixelSize(R.dimen.dimen_20)
                .times(span + 1)) / span
        } else {
            size.width / span
        }

        imageHeight = imageWidth
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCategory, position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChannelAdapterBottom.ViewHolder {
        val itemChannelNewBinding =
            ItemChannelNewBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(itemChannelNewBinding)
    }

    override fun onBindViewHolder(holder: ChannelAdapterBottom.ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount() = itemList?.size ?: 0

    inner class ViewHolder(val itemChannelNewBinding: ItemChannelNewBinding) :
        RecyclerView.ViewHolder(itemChannelNewBinding.root) {
        init {
            // This cast needs the RecyclerView to use a GridLayoutManager; any other layout
            // manager throws ClassCastException here.
            var layoutParams = itemChannelNewBinding.layoutRoot.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            itemChannelNewBinding.layoutRoot.layoutParams = layoutParams

            var layoutParams1 = itemChannelNewBinding.imageThumbnail.layoutParams as RelativeLayout.LayoutParams
            // For example, a 306 tile gives 306 * 4 / 5 = 244 with integer division.
            layoutParams1.width = imageWidth * 4 / 5
            layoutParams1.height = imageWidth * 4 / 5
            itemChannelNewBinding.imageThumbnail.layoutParams = layoutParams1
        }

        fun bindData(position: Int) {
            val itemObj = itemList!![position]
            AppUtil.loadImage(context, itemChannelNewBinding.imageThumbnail, itemObj.image, isRoundedCorner = true)
            // When isCheckAlpha is false, alpha is left as it was. A positionSelected of -1
            // matches no row, so every tile dims.
            if(isCheckAlpha){
                itemChannelNewBinding.imageThumbnail.alpha = if(positionSelected == position) 1f else 0.5f
            }
            // Replaced on every bind, so the listener reports the position captured at bind time,
            // not the holder's current one.
            itemChannelNewBinding.layoutRoot.setOnClickListener {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onClick(itemObj, position)
                }
            }
        }

    }
}
