package vn.galnodex.go.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemHomeMixTypeBinding
import vn.galnodex.go.databinding.ItemMediaListBinding
import vn.galnodex.go.databinding.ItemNewsListviewStyle2Binding
import vn.galnodex.go.databinding.ItemPodcastBinding
import vn.galnodex.go.databinding.ItemShortVideoBinding
import vn.galnodex.go.fragment.MixTypeFragment
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.transformer.DepthPageTransformer

/**
 * Binds home feed items into mixed card styles. Sizes are read from imageWidth, imageHeight and
 * cardWidth when each holder is created, so later changes to them do not reach existing holders.
 */
class NewsAdapter(val activity: FragmentActivity?, val rvNews: RecyclerView?, var secondView: View? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val itemList = arrayListOf<ItemNews>()
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var cardWidth: Int = 0
    lateinit var context: Context
        private set
    var onItemClickListener: OnItemClickListener? = null
    var fragment: Fragment? = null
        private set
    var positionSelected = -1

    /**
     * Returns this so it can be chained. When a fragment is set, it takes priority over activity
     * as the host for the mix-type pager.
     */
    fun setFragment(fragment: Fragment): NewsAdapter {
        this.fragment = fragment
        return this
    }

    /**
     * onMoreClick and onMoreAllClick default to no-ops, so implementers only need onClick.
     */
    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }

    inner class MixTypeHolder(val binding: ItemHomeMixTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.tag = 37
            var layoutParams = binding.root.layoutParams
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {
            val newsItem = itemList[position]
            // An item without sub-items is hidden, so the code below can assume data holds at
            // least one entry.
            if (newsItem.data.isNullOrEmpty()) binding.root.visibility = View.GONE
            else {
                // A recycled holder still has the pager of the previous item. Its list is emptied
                // and the adapter notified before it is detached, so the old pages see zero items
                // rather than lingering.
                binding.viewPager.adapter?.let { adapter ->
                    val fragments = if (adapter is ViewStatePagerAdapterFrg) adapter.fragmentList
                    else if (adapter is ViewStatePagerAdapter) adapter.fragmentList
                    else arrayListOf()
                    fragments.clear()
                    adapter.notifyDataSetChanged()
                }
                binding.viewPager.adapter = null

                binding.root.visibility = View.VISIBLE
                var fragmentList = ArrayList<Fragment>()
                newsItem.data!!.forEach {
                    val fragment = MixTypeFragment.newInstance(it)
                    fragment.setOnItemClickListener(onItemClickListener)
                    fragmentList.add(fragment)
                }
                // When neither a fragment nor an activity is available, no pager can be built and
                // the card is hidden.
                val viewPagerAdapter = when {
                    fragment != null -> ViewStatePagerAdapterFrg(fragment!!, fragmentList)
                    activity != null -> ViewStatePagerAdapter(activity, fragmentList)
                    else -> null
                }
                if (viewPagerAdapter == null) {
                    binding.root.visibility = View.GONE
                    return
                }
                binding.viewPager.adapter = viewPagerAdapter
                // Page 0 is shown first. The callback treats it as current so it is not paused on
                // the first selection. Indexing 0 is safe because data was checked as non-empty.
                var currentFragment: Any? = fragmentList[0]
                binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    var prevIndex = -1
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Every added page except the current one is paused on each selection,
                        // even a repeated one.
                        loop@ for (i in 0 until fragmentList.size) {
                            val fr = fragmentList[i]
                            if (!fr.isAdded || fr as Any == currentFragment) continue@loop
                            if (fr is MixTypeFragment) fr.onPause()
                        }
                        // A repeated selection of the same page does not resume it a second time.
                        if (position == prevIndex) return
                        prevIndex = position
                        if (position >= 0 && !fragmentList.isNullOrEmpty() && position < fragmentList.size) {
                            val fr = fragmentList[position]
                            if (fr is MixTypeFragment) {
                                fr.onResume()
                                currentFragment = fr
                            }
                        }
                    }
                })

                binding.viewPager.setPageTransformer(DepthPageTransformer())
                binding.layoutDurationList.removeAllViews()
                if (newsItem.data.isNullOrEmpty()) {
                    val layoutParams = binding.root.layoutParams
                    layoutParams.height = 0
                } else {
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dd = newsItem.data
                    // One progress segment is added per sub-item. Zero width with weight 1 splits
                    // the row equally, so 4 sub-items give each segment a quarter of the width.
                    for (i in 0 until dd!!.size) {
                        val view: View = inflater.inflate(R.layout.item_short_video_progressbar, null, false)
                        val pix: Int = context.getResources().getDimensionPixelSize(R.dimen.dimen_6)
                        val params = LinearLayout.LayoutParams(0, pix, 1f)
                        view.layoutParams = params
                        // The first segment drops its left padding so the row starts flush with
                        // the card edge.
                        if (i == 0) {
                            val padding = view.paddingRight
                            view.setPadding(0, view.paddingTop, padding, view.paddingBottom)
                        }
                        // This stretches the bar visually to 4 times the dimen_6 height without
                        // changing its layout height.
                        view.scaleY = (4f)
                        AppUtil.setRound(context, view, R.dimen.dimen_25)
                        binding.layoutDurationList.addView(view)
                    }
                }
            }
        }
    }

    private inner class ListViewStyle2Holder(val binding: ItemNewsListviewStyle2Binding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            //width
            var layoutParams = binding.layoutImage.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val newsItem = itemList[position]
            AppUtil.setHtmlTextView(newsItem.title, binding.textTitle)
            // Optional labels are hidden first because holders are reused. Each label is then
            // shown only when its value is non-empty.
            binding.textCategoryTitle.visibility = View.GONE
            binding.textTime.visibility = View.GONE
            binding.textDuration.visibility = View.GONE
            if (newsItem.publishDate?.isNotEmpty() == true) {
                binding.textTime.text = AppUtil.timeAgo(newsItem.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }
            if (newsItem.duration?.isNotEmpty() == true) {
                binding.textDuration.text = newsItem.duration
                binding.textDuration.visibility = View.VISIBLE
            }
            if (newsItem.itemCategory != null && newsItem.itemCategory!!.title?.isNotEmpty() == true) {
                binding.textCategoryTitle.text = newsItem.itemCategory!!.title
                binding.textCategoryTitle.visibility = View.VISIBLE
                AppUtil.setTextColorTheme(binding.textCategoryTitle)
            }
            if (newsItem.contentType == "video") {
                binding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                binding.imagePlayThumbnail.visibility = View.GONE
            }
            AppUtil.loadImage(context, binding.imageThumbnail, newsItem.thumbnail, width = imageWidth, height = imageHeight)
        }
    }

    private inner class MediaItemViewHolder(val binding: ItemMediaListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            AppUtil.setRound(context, binding.root)
        }

        fun bindData(position: Int) {
            val newsItem = itemList[position]
            AppUtil.setHtmlTextView(newsItem.title, binding.textTitle)
            // Highlight the item that is currently playing
            if (position == positionSelected) {
                binding.imagePlaying.visibility = View.VISIBLE
                binding.textTitle.setTextColor(Color.parseColor("#FF1212"))
                return
            }
            binding.imagePlaying.visibility = View.GONE
            binding.textTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    private inner class PodcastHolder(val binding: ItemPodcastBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            //width
            var layoutParams = binding.layoutContent.layoutParams
            layoutParams.width = cardWidth

            layoutParams = binding.layoutImage.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val newsItem = itemList[position]
            AppUtil.setHtmlTextView(newsItem.title, binding.textTitle)
            binding.textCategoryTitle.visibility = View.GONE
            binding.textTime.visibility = View.GONE
            binding.textDuration.visibility = View.GONE
            if (newsItem.duration?.isNotEmpty() == true) {
                binding.textDuration.text = newsItem.duration
                binding.textDuration.visibility = View.VISIBLE
            }
            if (newsItem.contentType == "video") {
                binding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                binding.imagePlayThumbnail.visibility = View.GONE
            }
            if (newsItem.publishDate?.isNotEmpty() == true) {
                binding.textTime.text = AppUtil.timeAgo(newsItem.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }
            if (newsItem.itemCategory != null && newsItem.itemCategory!!.title?.isNotEmpty() == true) {
                binding.textCategoryTitle.text = newsItem.itemCategory!!.title
                binding.textCategoryTitle.visibility = View.VISIBLE
                AppUtil.setTextColorTheme(binding.textCategoryTitle)
            }
            AppUtil.loadImage(context, binding.imageThumbnail, newsItem.thumbnail, width = imageWidth, height = imageHeight)
        }
    }

    inner class ShortVideoHolder(val binding: ItemShortVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        var currentVideoPosition = 0
        /**
         * 30 000 ms, a 30-second cap.
         */
        private val MAX_DURATION_PLAY_SHORT_VIDEO = 30 * 1000L
        private var animatorProgressBarShortVideo: ObjectAnimator? = null
        private var runnablePlayerPosition: Runnable? = null
        /**
         * The handler is bound to the main looper, so posted runnables run on the UI thread and
         * may touch views.
         */
        val handlerPlayerPosition = Handler(Looper.getMainLooper())
        val INTERVAL = 300L

        init {
            itemView.tag = 26
            val params = itemView.layoutParams
            params.width = imageWidth
            params.height = imageHeight

            // This opens the sub-item currently shown, not the row item itself. The bounds check
            // skips the click when currentVideoPosition is past the end of data.
            binding.layoutInfo.setOnClickListener {
                val item = itemList[absoluteAdapterPosition]
                if (!item.data.isNullOrEmpty() && currentVideoPosition < item.data!!.size)
                    onItemClickListener?.onClick(item.data!![currentVideoPosition], absoluteAdapterPosition)
            }

            AppUtil.setRound(context, itemView, R.dimen.dimen_7)
        }


    }
}
