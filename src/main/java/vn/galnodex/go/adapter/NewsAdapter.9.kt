package vn.galnodex.go.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderPager
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemHomeBoxHeaderBinding
import vn.galnodex.go.databinding.ItemHomeSliderBinding
import vn.galnodex.go.databinding.ItemNewsTextviewBinding
import vn.galnodex.go.databinding.ItemViewMoreBinding
import vn.galnodex.go.databinding.ItemVoucherBinding
import vn.galnodex.go.model.ItemNews

/**
 * Adapter for news items: slider, text, header, view-more and voucher view holders,
 * which bind news items to their layouts and forward clicks.
 */
class NewsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var imageWidth = 0
    private var imageHeight = 0
    var onItemClickListener: OnItemClickListener? = null

    /**
     * The two "more" callbacks have empty default bodies, so implementers need only override
     * onClick.
     */
    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews?, position: Int)
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }

    inner class SliderHolder(val binding: ItemHomeSliderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The size is fixed once, when the holder is created. A recycled holder keeps the
            // width and height that were in effect at that moment.
            binding.root.layoutParams.width = imageWidth
            binding.root.layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {
            val itemObj = itemList.get(position)
            // With no slides the whole row is hidden and binding stops, so no slider adapter or
            // indicator is set up.
            if (itemObj.data.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            } else {
                binding.root.visibility = View.VISIBLE
            }
            val sliderAdapter = SliderAdapter(context, itemObj.data!!)
            binding.sliderView.setSliderAdapter(sliderAdapter)
            binding.sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION)
            binding.sliderView.getSliderPager().addOnPageChangeListener(object : SliderPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })

            binding.indicator.setHighlighterViewDelegate {
                val view = View(context)
                view.setLayoutParams(FrameLayout.LayoutParams(AppUtil.convertDpToPx(context, R.dimen.dimen_20), AppUtil.convertDpToPx(context, R.dimen.dimen_2)))
                view.setBackgroundColor(Color.parseColor("#FF1212"))
                AppUtil.setRound(context, view, R.dimen.dimen_10)
                view
            }
            binding.indicator.setUnselectedViewDelegate {
                val view = View(context)
                view.setLayoutParams(LinearLayout.LayoutParams(AppUtil.convertDpToPx(context, R.dimen.dimen_20), AppUtil.convertDpToPx(context, R.dimen.dimen_2)));
                view.setBackgroundColor(Color.parseColor("#35374B"));
                AppUtil.setRound(context, view, R.dimen.dimen_10)
                view
            }
            binding.indicator.updateIndicatorCounts(itemObj.data!!.size)
            // The indicator appears only when there are at least two slides, since a single slide
            // has nothing to page to.
            binding.indicator.visibility = if (itemObj.data!!.size >= 2) View.VISIBLE else View.GONE
            binding.sliderView.startAutoCycle()
            sliderAdapter.setOnItemClickListener(object : SliderAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemNews, position: Int) {
                    // The position forwarded here is the slide index inside the slider, not this
                    // adapter's position.
                    onItemClickListener?.onClick(itemObj, position)
                }
            })
        }
    }

    private inner class TextViewHolder(val binding: ItemNewsTextviewBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so the
                    // click reports the item the holder shows now.
                    var itemObj: ItemNews = itemList.get(this.absoluteAdapterPosition)
                    onItemClickListener?.onClick(itemObj, this.absoluteAdapterPosition)
                }
            }
        }

        fun bindData(position: Int) {
            var itemObj: ItemNews = itemList.get(position)
            AppUtil.setHtmlTextView(itemObj.title, binding.textTitle)
            // The category label is hidden first and shown again only when the item has a
            // non-empty category title.
            binding.textCategoryTitle.visibility = View.GONE
            if (!itemObj.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemObj.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }
            if (itemObj.itemCategory != null) {
                if (!itemObj.itemCategory!!.title.isNullOrEmpty()) {
                    binding.textCategoryTitle.text = itemObj.itemCategory?.title
                    binding.textCategoryTitle.visibility = View.VISIBLE
                    AppUtil.setTextColorTheme(binding.textCategoryTitle)
                }
            }
            binding.textNumberOrder.text = itemObj.numberOrder.toString()
        }
    }

    private inner class ViewHeaderHolder(val binding: ItemHomeBoxHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.buttonMore.setOnClickListener {
                if (onItemClickListener != null) {
                    val itemObj: ItemNews = itemList.get(this.absoluteAdapterPosition)
                    onItemClickListener?.onMoreClick(itemObj)
                }
            }
            AppUtil.setRound(context, binding.buttonMore, R.dimen.dimen_3)
        }

        fun bindData(position: Int) {
            val itemObj: ItemNews = itemList.get(position)
            binding.textName.text = itemObj.title ?: ""
            // The "more" button appears only when the item has a non-empty card type.
            binding.buttonMore.visibility = if (itemObj.cardType.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private inner class ViewMoreHolder(val binding: ItemViewMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.layoutButtonMore.setOnClickListener {
                if (onItemClickListener != null) {
                    val itemObj: ItemNews = itemList.get(this.absoluteAdapterPosition)
                    onItemClickListener?.onMoreAllClick(itemObj)
                }
            }
            AppUtil.setRound(context, binding.layoutButtonMore, R.dimen.dimen_10)
        }

        /**
         * There is nothing to bind, because the click handler looks up the item itself when
         * clicked.
         */
        fun bindData(position: Int) {}
    }

    private inner class VoucherViewHolder(val binding: ItemVoucherBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    val itemObj: ItemNews = itemList[this.absoluteAdapterPosition]
                    onItemClickListener?.onClick(itemObj, this.absoluteAdapterPosition)
                }
            }
            // Like the slider, this width and the image box are set once per holder, not on every
            // bind.
            binding.root.layoutParams.width = imageWidth
            (binding.layoutImage.layoutParams as RelativeLayout.LayoutParams).let {
                // Integer math keeps a 50:72 width-to-height ratio, multiplying before dividing so
                // less is lost to truncation. For example, a height of 360 gives 250, and a height
                // of 100 gives 69.
                it.width = imageHeight * 50 / 72
                it.height = imageHeight
            }
            AppUtil.setRound(context, binding.root, R.dimen.dimen_10)
        }

        fun bindData(position: Int) {
            val itemObj: ItemNews = itemList[position]
            AppUtil.setTextTitleColorTheme(binding.textTitle)
            AppUtil.setHtmlTextView(itemObj.title, binding.textTitle)
            // A recycled holder keeps the previous item's visibility, so every optional view is
            // hidden first and shown again only when this item has a value.
            binding.textShopName.visibility = View.GONE
            binding.imageShop.visibility = View.GONE
            binding.textPaymentType.visibility = View.GONE
            binding.textChip.visibility = View.GONE
            binding.textLocation.visibility = View.GONE
            if (!itemObj.shopName.isNullOrEmpty()) {
                binding.textShopName.text = itemObj.shopName
                binding.textShopName.visibility = View.VISIBLE
                binding.imageShop.visibility = View.VISIBLE
                AppUtil.loadImage(context, binding.imageShop, itemObj.shopImage, isCircle = true)
            }
            if (!itemObj.paymentType.isNullOrEmpty()) {
                binding.textPaymentType.text = itemObj.paymentType
                binding.textPaymentType.visibility = View.VISIBLE
            }
            if (!itemObj.chip.isNullOrEmpty()) {
                binding.textChip.text = itemObj.chip
                binding.textChip.visibility = View.VISIBLE
            }
            if (!itemObj.location.isNullOrEmpty()) {
                binding.textLocation.text = itemObj.location
                binding.textLocation.visibility = View.VISIBLE
            }
            // The thumbnail is requested at the size fixed when the holder was created.
            AppUtil.loadImage(context, binding.imageThumbnail, itemObj.thumbnail, width = imageWidth, height = imageHeight)
        }
    }
}
