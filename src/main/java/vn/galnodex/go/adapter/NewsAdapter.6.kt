package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.ItemCategoryIconBinding
import vn.galnodex.go.databinding.ItemHorizontalLayoutBinding
import vn.galnodex.go.databinding.ItemHorizontalListBinding
import vn.galnodex.go.databinding.ItemNewsListviewBinding
import vn.galnodex.go.databinding.ItemNewsListviewBoxBinding
import vn.galnodex.go.databinding.ItemNewsListviewNumberBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.util.SpacesItemDecorationHorizontal

// Binds news items to list, box, numbered and horizontal layouts.
class NewsAdapter(
    val context: Context,
    val itemList: ArrayList<ItemNews>,
    fragment: Fragment? = null,
    activity: FragmentActivity? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    var screenWidth: Int = 0

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
        /**
         * These have empty defaults, so a listener only has to implement onClick.
         */
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }

    /**
     * Keeps the first maxLength characters and then appends "...", so a trimmed result is
     * maxLength + 3 long. A title of exactly maxLength is returned unchanged.
     */
    private fun trimCateTitle(title: String, maxLength: Int): String {
        if (title.length > maxLength) {
            return title.substring(0, maxLength) + "..."
        }
        return title
    }

    private inner class ListViewHolder(val binding: ItemNewsListviewBinding) : RecyclerView.ViewHolder(binding.root) {
        init {

            // The position is read when the click happens rather than captured at bind, so it
            // follows moves made after binding.
            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            // The audio button reports the same click as the whole card.
            binding.buttonPlayAudio.setOnClickListener {
                if (onItemClickListener != null) {
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            // Rounding is applied once per holder in init, not on every bind.
            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val layoutParams = binding.layoutImage.layoutParams as RelativeLayout.LayoutParams
            val itemNews = itemList[position]
            // The "listview3" style makes the card 4/5 of screenWidth, so screenWidth must be set
            // before binding or the card collapses to width 0.
            if (itemNews.style == "listview3") {
                val v = binding.root.layoutParams
                v.width = screenWidth * 4 / 5

                val space = context.resources.getDimensionPixelSize(R.dimen.space_item)
                // Worked example with screenWidth 1080 and space_item 10: parentWidth = 1040 / 3 -
                // 20 = 326 and imgHeight = 326 * 53 / 100 + 10 = 182, all in integer division.
                val parentWidth = (screenWidth - space * 4) / 3 - space * 2
                val imgHeight = parentWidth * 53 / 100 + space

                layoutParams.width = parentWidth
                layoutParams.height = imgHeight
            } else {
                val v = binding.root.layoutParams
                v.width = screenWidth

                layoutParams.width = imageWidth
                layoutParams.height = imageHeight
            }

            AppUtil.setTextTitleColorTheme(binding.textTitle)

            AppUtil.setHtmlTextView(itemNews.title, binding.textTitle)


            // Both labels are hidden first because holders are reused, and a label left visible
            // from an earlier item would otherwise show stale text.
            binding.textTime.visibility = View.GONE
            binding.textDuration.visibility = View.GONE

            if (!itemNews.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemNews.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            if (!itemNews.duration.isNullOrEmpty()) {
                binding.textDuration.text = itemNews.duration
                binding.textDuration.visibility = View.VISIBLE
            }

            // Only contentType "video" shows the play overlay. Any other value, including null,
            // hides it.
            if (itemNews.contentType == "video") {
                binding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                binding.imagePlayThumbnail.visibility = View.GONE
            }

            AppUtil.loadImage(context, binding.imageThumbnail, itemNews.thumbnail)
        }
    }

    private inner class ListViewDescriptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ListViewBoxHolder(val binding: ItemNewsListviewBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            binding.buttonPlayAudio.setOnClickListener {
                if (onItemClickListener != null) {
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            // Image size is read once when the holder is created, so later changes to imageWidth
            // or imageHeight reach only holders created afterwards.
            val v = binding.layoutImage.layoutParams as LinearLayout.LayoutParams
            v.width = imageWidth
            v.height = imageHeight

            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val itemNews = itemList[position]

            AppUtil.setTextTitleColorTheme(binding.textTitle)

            AppUtil.setHtmlTextView(itemNews.title, binding.textTitle)

            // Optional labels are reset to GONE before each bind so that a reused holder drops
            // text from its previous item.
            binding.textCategoryTitle.visibility = View.GONE
            binding.textTime.visibility = View.GONE
            binding.textDuration.visibility = View.GONE

            if (!itemNews.duration.isNullOrEmpty()) {
                binding.textDuration.text = itemNews.duration
                binding.textDuration.visibility = View.VISIBLE
            }

            if (!itemNews.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemNews.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            if (itemNews.itemCategory != null) {
                if (!itemNews.itemCategory!!.title.isNullOrEmpty()) {
                    binding.textCategoryTitle.text = itemNews.itemCategory!!.title
                    binding.textCategoryTitle.visibility = View.VISIBLE
                    AppUtil.setTextColorTheme(binding.textCategoryTitle)
                }
            }

            if (itemNews.contentType == "video") {
                binding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                binding.imagePlayThumbnail.visibility = View.GONE
            }

            AppUtil.loadImage(context, binding.imageThumbnail, itemNews.thumbnail, null, false, null, null, imageWidth, imageHeight)
        }
    }

    private inner class ListNumberViewHolder(val binding: ItemNewsListviewNumberBinding) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }
            // The root width is taken from imageWidth when the holder is created, not on each
            // bind.
            binding.root.layoutParams.width = imageWidth

            AppUtil.setRound(context, binding.root, R.dimen.dimen_3)
        }

        fun bindData(position: Int) {
            val itemNews = itemList[position]

            val numberOrder = "${itemNews.numberOrder}"
            binding.textNumberOrder.text = numberOrder

            AppUtil.setTextTitleColorTheme(binding.textTitle)
            AppUtil.setHtmlTextView(itemNews.title, binding.textTitle)

            binding.textCategoryTitle.visibility = View.GONE
            binding.textTime.visibility = View.GONE

            if (!itemNews.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemNews.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            val itemCategory = itemNews.itemCategory
            if (itemCategory != null) {
                val cateTitle = itemCategory.title
                if (!cateTitle.isNullOrEmpty()) {
                    // With 17, a 20-character title becomes 17 characters plus "...".
                    binding.textCategoryTitle.text = trimCateTitle(cateTitle, 17)
                    binding.textCategoryTitle.visibility = View.VISIBLE
                    AppUtil.setTextColorTheme(binding.textCategoryTitle)
                }
            }

            if (itemNews.contentType == "video") {
                binding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                binding.imagePlayThumbnail.visibility = View.GONE
            }

            AppUtil.loadImage(context, binding.imageThumbnail, itemNews.thumbnail, null, false, null, null, null, null, false, true)
        }
    }

    inner class HorizontalListHolder(val binding: ItemHorizontalListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position : Int) {
            val itemCate = itemList[position]
            // A category with no data hides the whole row. The early return skips the later
            // VISIBLE, which a reused holder needs when it binds a non-empty item.
            if (itemCate.data.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            }

            val itemListCate = itemCate.data!!
            binding.root.visibility = View.VISIBLE

            val mLeftDividerDecoration: RecyclerView.ItemDecoration
            val spaceDivider = context.resources.getDimensionPixelSize(R.dimen.space_item)

            mLeftDividerDecoration = SpacesItemDecorationHorizontal(spaceDivider, 1)

            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.isNestedScrollingEnabled = true
            binding.recyclerView.itemAnimator = DefaultItemAnimator()

            // A new nested adapter is built on every bind, which replaces the one from the
            // holder's previous item.
            val subAdapter = NewsAdapter(context, itemListCate)

            if (itemCate.style == "horizontal_two") {
                // HORIZONTAL_TWO
                val mLayoutManager = GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.layoutManager = mLayoutManager
            } else if (itemCate.style == "horizontal_two_title") {
                // HORIZONTAL_TWO with title
                Loggers.e("TYPE_HORIZONTAL_TWO_ROW_TITLE: ${itemCate.title}")
                val mLayoutManager = GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.layoutManager = mLayoutManager
            } else {
                binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A recycled holder rebinds here, and the count check keeps the divider from being
                // added again on each bind.
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(mLeftDividerDecoration)
                }
            }

            // Only onClick is forwarded, with the position inside the nested list, not this
            // adapter's position.
            subAdapter.onItemClickListener = object : OnItemClickListener {
                override fun onClick(itemObj: ItemNews, position: Int) {
                    this@NewsAdapter.onItemClickListener?.onClick(itemObj, position)
                }
            }
            binding.recyclerView.adapter = subAdapter
        }
    }

    private inner class HorizontalLayoutHolder(val binding: ItemHorizontalLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            val itemCate = itemList[position]
            // With empty data the row is hidden and the earlier rows are left in place. They are
            // cleared only on a later non-empty bind.
            if (itemCate.data.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            }
            // The holder is recycled, so rows from the previous bind are removed before new ones
            // are added.
            binding.layoutContent.removeAllViews()

            val itemListCate = itemCate.data!!

            binding.root.visibility = View.VISIBLE

            val total = itemListCate.size
            val itemPerRow = 2f
            // The first row takes ceil(total / 2) items and the second takes the rest, so 5 items
            // split 3 and 2, and 1 item splits 1 and 0, which still adds an empty second row.
            val numOfColumn = ceil(total * 1.0f / itemPerRow).toFloat()
            val listItem1 = ArrayList<ItemNews>()
            val listItem2 = ArrayList<ItemNews>()
            var index = 0

            itemListCate.forEach {
                if (index < numOfColumn) {
                    listItem1.add(it)
                } else {
                    listItem2.add(it)
                }
                index++
            }

            addListRow(listItem1)
            addListRow(listItem2)

        }

        private fun addListRow(list: ArrayList<ItemNews>) {
            var subIndex = 0

            val linearLayout = LinearLayout(context)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, 0, context.resources.getDimensionPixelSize(R.dimen.dimen_10))

            val margins = context.resources.getDimensionPixelSize(R.dimen.dimen_10)

            list.forEach {
                val itemBinding = ItemCategoryIconBinding.inflate(LayoutInflater.from(context), null, false)

                val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, margins, margins)
                itemBinding.root.layoutParams = params

                val cateTitle = it.title ?: ""
                itemBinding.textTitle.text = cateTitle
                AppUtil.loadImage(context, itemBinding.imageIcon, it.thumbnail, null, false, null, null, null, null, false, true)

                // add layout
                linearLayout.addView(itemBinding.root)

                // Each item captures its index within its own row, so the reported position
                // restarts at 0 in the second row and is not an index into data.
                val itemPosition = subIndex
                itemBinding.root.setOnClickListener { view ->
                    onItemClickListener?.onClick(it, itemPosition)
                }
                subIndex++
            }

            // add layout
            binding.layoutContent.addView(linearLayout)
        }
    }
}
