/*
 * Shows bike items from itemList in a RecyclerView, using one of two row layouts chosen by
 * isHorizontal. onCreateViewHolder first sizes the image from the screen and then builds the
 * matching holder. onBindViewHolder routes each row to that holder's bindData, which fills name,
 * price, image and, for horizontal rows, brand. Both holders pass the tapped item and its position
 * to onItemClickListener.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import vn.go.fenvibex.R
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemBikeBinding
import vn.go.fenvibex.databinding.ItemBikeHorizontalBinding
import vn.go.fenvibex.model.ItemBikeDetail
import vn.go.fenvibex.util.ScreenSize

class BikeAdapter(val context: Context, val itemList: ArrayList<ItemBikeDetail>, val isHorizontal: Boolean? = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The defaults of 300 by 100 are replaced by initViewSize on every onCreateViewHolder call,
     * before any holder reads them.
     */
    var imageWidth = 300
    var imageHeight = 100

    var today: IntArray? = null
    var bgHoursTransparent = false
    /**
     * Read at click time, so it can be set or replaced after holders exist; while it is null,
     * clicks do nothing.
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
        // For example, a 1080 by 2340 screen gives size 1080, imageWidth 360 and imageHeight 180.
        imageWidth = size/3
        imageHeight = imageWidth/2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must run before a holder is built, because HorizontalViewHolder copies imageWidth and
        // imageHeight into its image's layout params in init.
        initViewSize()
        // Only true selects the horizontal layout; false or null gives the vertical ViewHolder.
        return if (isHorizontal == true){
            val binding = ItemBikeHorizontalBinding.inflate(LayoutInflater.from(context), null, false)
            HorizontalViewHolder(binding)
        } else{
            val binding = ItemBikeBinding.inflate(LayoutInflater.from(context), null, false)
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
        fun onClick(itemObj: ItemBikeDetail, position: Int)
    }

    inner class HorizontalViewHolder(val binding: ItemBikeHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A holder that is being removed or is not yet bound reports NO_POSITION, so the
                // click is dropped instead of indexing itemList with -1.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            // The cast requires imageIcon's parent in the horizontal layout to be a LinearLayout;
            // the size is set once per holder at creation, not on each bind.
            val layoutParams = binding.imageIcon.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.layoutRoot, R.dimen.dimen_10)
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]
            binding.textName.text = itemObj.name ?: ""
            binding.textBrand.text = itemObj.brand ?: ""
            binding.textPrice.text = (itemObj.price)
            AppUtil.loadImage(context, binding.imageIcon, itemObj.image)
        }

    }

    inner class ViewHolder(val binding: ItemBikeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]

            binding.textName.text = itemObj.name ?: ""
            binding.textPrice.text = itemObj.price ?: ""

            AppUtil.loadImage(context, binding.imageIcon, itemObj.image)

            // Stripes rows by adapter position: 0, 2 and 4 are white, while 1, 3 and 5 are
            // gray_light.
            val colorBg = if (absoluteAdapterPosition % 2 == 0) R.color.white else R.color.gray_light
            binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(context, colorBg))
        }

    }
}
