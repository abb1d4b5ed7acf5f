package vn.galnodex.go.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemCategoryIconBinding
import vn.galnodex.go.databinding.ItemCategoryImageBinding
import vn.galnodex.go.databinding.ItemHomeHorizontalBoxBinding
import vn.galnodex.go.databinding.ItemNewsBinding
import vn.galnodex.go.model.ItemNews

class NewsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    /**
     * These sizes are read only in holder init, so a change affects only holders created
     * afterwards.
     */
    private var imageHeight = 0
    private var imageWidth = 0

    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }

    private inner class GridViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read when the click happens, so a listener set once in init
                // still reports the item currently bound.
                if (onItemClickListener != null) onItemClickListener!!.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            val layoutParamsGrid = binding.layoutContentGrid.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsGrid.width = imageWidth

            val layoutParams = binding.layoutImage.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = imageHeight

            AppUtil.setRound(context, binding.imageThumbnail, R.dimen.dimen_5)
            AppUtil.setRound(context, binding.layoutContentGrid, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val itemNews: ItemNews = itemList[position]
            AppUtil.setTextTitleColorTheme(binding.textTitle)
            AppUtil.setHtmlTextView(itemList[position].title, binding.textTitle)

            // Both labels are hidden first because holders are reused, so text from an earlier
            // item must not stay visible when this item has no value.
            binding.textTime.visibility = View.GONE
            binding.textDuration.visibility = View.GONE
            if(!itemNews.duration.isNullOrEmpty()) {
                binding.textDuration.text = itemNews.duration
                binding.textDuration.visibility = View.VISIBLE
            }

            if(itemNews.contentType == "video") {
                binding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                binding.imagePlayThumbnail.visibility = View.GONE
            }

            if(!itemNews.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemNews.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            if(itemNews.style == "vertical") {
                binding.textTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            AppUtil.loadImage(
                context = context,
                imageView = binding.imageThumbnail,
                imageUrl = itemList[position].thumbnail
            )

            // Grid items alternate their start margin by column, counted from the first grid item of the run
            val layoutParams = binding.layoutContentGrid.layoutParams as ConstraintLayout.LayoutParams
            if(position == 0) {
                layoutParams.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_15)
            }
            else {
                // The previous item's view type decides whether this one continues a run of grid
                // items (types 2 and 41).
                val index = position - 1
                if (getViewType(index) == 2 || getViewType(index) == 41) {
                    var columnPosition = 0
                    for (i in index downTo 0) {
                        if (getViewType(i) != 2 && getViewType(i) != 41) {
                            // This counts from the nearest earlier non-grid item, so the first
                            // grid item after it gets 2 (dimen_15), the second gets 3 (dimen_5),
                            // and so on. If every earlier item is grid, columnPosition stays 0 and
                            // takes the even margin.
                            columnPosition = position - i + 1
                            break
                        }
                    }

                    if (columnPosition % 2 == 0) {
                        layoutParams.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_15)
                    } else {
                        layoutParams.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_5)
                    }
                } else {
                    layoutParams.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_15)
                }
            }
        }
    }

    private inner class CategoryIconViewHolder(val binding: ItemCategoryIconBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (onItemClickListener != null) onItemClickListener!!.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            val layoutParams = binding.imageIcon.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val itemNews: ItemNews = itemList[position]
            AppUtil.setHtmlTextView(itemList[position].title, binding.textTitle)
            AppUtil.loadImage(
                context = context,
                imageView = binding.imageIcon,
                imageUrl = itemNews.thumbnail,
                whiteBackground = true
            )
        }
    }

    private inner class CategoryImageViewHolder(val binding: ItemCategoryImageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Taps on category images go to onMoreClick, not onClick.
                if (onItemClickListener != null) onItemClickListener!!.onMoreClick(itemList[absoluteAdapterPosition])
            }

            val layoutParams = binding.layoutImage.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_3)
        }

        fun bindData(position: Int) {
            val itemNews: ItemNews = itemList[position]
            binding.textTitle.text = itemList[position].title ?: ""
            // A TextView only runs a marquee ellipsize while it is selected.
            binding.textTitle.isSelected = true
            AppUtil.loadImage(
                context = context,
                imageView = binding.imageThumbnail,
                imageUrl = itemNews.thumbnail,
                fitCenter = true,
                roundedCorner = R.dimen.dimen_3
            )
        }
    }

    inner class HorizontalBoxHolder(val binding: ItemHomeHorizontalBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = imageWidth
            // The box is 90% of the image height.
            layoutParams.height = (imageHeight * 0.9f).toInt()
            AppUtil.setRound(context, binding.root, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {
            val news = itemList[position]
            // An empty box is hidden and gets no adapter, which also keeps the data!! below from
            // failing.
            if (news.data.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            }

            val horizontalAdapter = HorizontalBoxAdapter(context, news.data!!)
            horizontalAdapter.setOnItemClickListener(object : HorizontalBoxAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemNews, position: Int) {
                    onItemClickListener?.onClick(itemObj, position)
                }
            })
            binding.root.visibility = View.VISIBLE

            val viewpager = binding.viewPager

            // Scaled and shifted neighbour pages lie outside the pager's bounds, so clipping must
            // be off for them to draw.
            viewpager.clipToPadding = false
            viewpager.clipChildren = false
            
            // offscreenPageLimit >= 1 is necessary so Left/Right pages exist in memory 
            // so they can animate "sticking out" from the sides when focused
            viewpager.offscreenPageLimit = 1
            viewpager.adapter = horizontalAdapter
            
            val screenWidth = viewpager.resources.displayMetrics.widthPixels
            val nextItemVisibleRatio = 0.5
            // With nextItemVisibleRatio 0.5 this is (0.1 * 1.5 + 0.1 * 0.9) / 2 = 0.12, so on a
            // 1080 px screen each neighbour page is pulled about 130 px toward the centre.
            val effectiveScale = ((1 - 0.9f) * (1 + nextItemVisibleRatio) + (1 - 0.9f) * 0.9f) / 2
            val offsetPx = (screenWidth * effectiveScale).toFloat()
            
            viewpager.setPageTransformer { page, position ->
                val absPos = Math.abs(position)
                
                // Alpha goes from 1 on the focused page to 0.3 one page away.
                page.alpha = 1f - (1f - 0.3f) * absPos
                
                // Scale falls linearly from 0.9 at the centre to 0.81 one page away, and the 1.1
                // factor on Y makes the focused page 0.99 tall.
                val scale = 0.9f - (0.9f - 0.9f * 0.9f) * absPos
                page.scaleX = scale
                page.scaleY = scale * 1.1f
                // A negative shift against the page offset draws the side pages in toward the
                // current one, so their edges show beside it.
                page.translationX = -position * offsetPx
            }
        }
    }

}
