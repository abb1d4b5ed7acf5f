/*
 * Shows car items from itemList in a RecyclerView, using a vertical or horizontal row layout
 * chosen by isHorizontal. onCreateViewHolder recomputes the image size from the screen before
 * building a holder, and onBindViewHolder dispatches to that holder's bindData. Vertical rows list
 * type, origin, engine and both prices. Horizontal rows show brand and a formatted selling price.
 * A tap on either kind of row reports the item and its position to onItemClickListener.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import vn.go.fenvibex.R
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemCarBinding
import vn.go.fenvibex.databinding.ItemCarHorizontalBinding
import vn.go.fenvibex.fragment.car.CarChildFragment
import vn.go.fenvibex.model.ItemCarDetail
import vn.go.fenvibex.util.ScreenSize

class CarAdapter(val context: Context, val itemList: ArrayList<ItemCarDetail>, val isHorizontal: Boolean? = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Overwritten by initViewSize in every onCreateViewHolder call, before any holder reads them.
     */
    var imageWidth = 300
    var imageHeight = 100

    var today: IntArray? = null
    var bgHoursTransparent = false
    /**
     * Looked up at click time; while it is null, taps are ignored.
     */
    var onItemClickListener: OnItemClickListener? = null
    override fun getItemCount(): Int {
        return itemList.size
    }

    // Image width is a third of the shorter screen side, height half of that
    private fun initViewSize(){
        val screenSize = ScreenSize(context)
        var size = screenSize.height
        if (screenSize.width > screenSize.height){
            size = screenSize.height
        }else{
            size = screenSize.width
        }
        // For example, a 720 by 1280 screen gives size 720, imageWidth 240 and imageHeight 120.
        imageWidth = size/3
        imageHeight = imageWidth/2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must come first, since HorizontalViewHolder's init reads imageWidth and imageHeight.
        initViewSize()
        // Only true picks the horizontal layout; false and null both give ViewHolder.
        return if (isHorizontal == true){
            val binding = ItemCarHorizontalBinding.inflate(LayoutInflater.from(context), null, false)
            HorizontalViewHolder(binding)
        } else{
            val binding = ItemCarBinding.inflate(LayoutInflater.from(context), null, false)
            ViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                holder.bindData(position)
            }
            is HorizontalViewHolder -> {
                holder.bindData(position)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCarDetail, position: Int)
    }

    inner class HorizontalViewHolder(val binding: ItemCarHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION means the holder is no longer tied to an item, so the tap is dropped
                // instead of reading itemList at -1.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            // Requires imageIcon to sit in a LinearLayout, or the cast throws; the size is fixed
            // when the holder is created.
            val layoutParams = binding.imageIcon.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.layoutRoot, R.dimen.dimen_10)
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]
            binding.textName.text = itemObj.name ?: ""
            binding.textBrand.text = itemObj.brand ?: ""
            // Horizontal rows pass priceSell through CarChildFragment.formatPrice, while the
            // vertical row shows it as stored.
            binding.textPriceSell.text = CarChildFragment.formatPrice(itemObj.priceSell)
            AppUtil.loadImage(context, binding.imageIcon, itemObj.image)
        }

    }

    inner class ViewHolder(val binding: ItemCarBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            // Vertical rows round layoutRoot with dimen_5, horizontal rows with dimen_10.
            AppUtil.setRound(context, binding.layoutRoot, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]

            binding.textName.text = itemObj.name ?: ""
            // Each spec gets a Vietnamese label prefix; type, origin and engine have no
            // empty-string fallback, unlike name and both prices.
            binding.textType.text = "Dòng xe: "+ itemObj.type
            binding.textOrigin.text = "Nguồn gốc: "+ itemObj.origin
            binding.textEngine.text = "Động cơ: "+ itemObj.engine
            binding.textPrice.text = itemObj.price ?: ""
            binding.textPriceSell.text = itemObj.priceSell ?: ""

            AppUtil.loadImage(context, binding.imageIcon, itemObj.image)
        }

    }
}
