package vn.galnodex.go.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemHomeBoxHeaderBinding
import vn.galnodex.go.databinding.ItemHorizontalBinding
import vn.galnodex.go.databinding.ItemHorizontalCategoryBinding
import vn.galnodex.go.databinding.ItemHorizontalIconBinding
import vn.galnodex.go.databinding.ItemHorizontalImageBinding
import vn.galnodex.go.model.ItemNews

/**
 * Adapter for home boxes and their horizontal rows. A null dataList is shown as an empty list, and
 * imageWidth/imageHeight (default 0) are written straight into each holder's image layout params.
 */
class NewsAdapter(val context: Context, val dataList: ArrayList<ItemNews>?, private var imageHeight: Int=0, private var imageWidth: Int=0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE_HORIZONTAL_CATEGORY = 0
        const val VIEW_TYPE_HORIZONTAL_GRID = 1
        const val VIEW_TYPE_HORIZONTAL_ICON = 2
        const val VIEW_TYPE_HORIZONTAL_NEWSPAPER = 3
    }

    var onItemClickListener: OnItemClickListener? = null

    /*
    * ==========================RecyclerView==========================
    * */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type not listed here builds a category holder.
        return when (viewType) {
            VIEW_TYPE_HORIZONTAL_GRID -> {
                val binding = ItemHorizontalBinding.inflate(inflater, parent, false)
                HorizontalGridViewHolder(binding)
            }

            VIEW_TYPE_HORIZONTAL_ICON -> {
                val binding = ItemHorizontalIconBinding.inflate(inflater, parent, false)
                HorizontalIconViewHolder(binding)
            }

            VIEW_TYPE_HORIZONTAL_NEWSPAPER -> {
                val binding = ItemHorizontalImageBinding.inflate(inflater, parent, false)
                HorizontalImageViewHolder(binding)
            }

            else -> {
                val binding = ItemHorizontalCategoryBinding.inflate(inflater, parent, false)
                HorizontalCategoryHolder(binding)
            }
        }
    }

    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HorizontalCategoryHolder -> holder.bindData(position)
            is HorizontalGridViewHolder -> holder.bindData(position)
            is HorizontalIconViewHolder -> holder.bindData(position)
            is HorizontalImageViewHolder -> holder.bindData(position)
        }
    }

    /**
     * This never returns null. When dataList is null, a new empty list is returned each time, so
     * anything added to it is lost.
     */
    fun getItemList(): ArrayList<ItemNews> {
        return dataList ?: ArrayList()
    }

    override fun getItemCount(): Int {
        return getItemList().size
    }

    /*
    * ==========================ViewHolder==========================
    * */

    private inner class HorizontalIconViewHolder(val binding: ItemHorizontalIconBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(
                    getItemList()[absoluteAdapterPosition], absoluteAdapterPosition
                )
            }
            // Sizes are set once per holder in init, since every item of this adapter shares one
            // image size. The cast requires imageThumbnail's parent to be a LinearLayout.
            val params = binding.imageThumbnail.layoutParams as LinearLayout.LayoutParams
            params.width = imageWidth
            params.height = imageHeight
            AppUtil.setRound(
                context, binding.root, R.dimen.dimen_5
            )
        }

        fun bindData(position: Int) {
            val newsData = getItemList()[position]
            AppUtil.setTextTitleColorTheme(binding.textTitle)
            AppUtil.setHtmlTextView(newsData.title, binding.textTitle)
            AppUtil.loadImage(
                context,
                binding.imageThumbnail,
                newsData.thumbnail,
                isThumbnail = false
            )
        }
    }

    private inner class HorizontalImageViewHolder(val binding: ItemHorizontalImageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(
                    getItemList()[absoluteAdapterPosition], absoluteAdapterPosition
                )
            }
            // The cast holds only while layoutImage2 is the item's root view, whose params come
            // from the RecyclerView passed to inflate.
            val params = binding.layoutImage2.layoutParams as RecyclerView.LayoutParams
            params.width = imageWidth
            params.height = imageHeight
            AppUtil.setRound(
                context, binding.root, R.dimen.dimen_7
            )
            AppUtil.setRound(
                context, binding.layoutLive, R.dimen.dimen_3
            )
        }

        fun bindData(position: Int) {
            val newsData = getItemList()[position]
            AppUtil.loadImage(
                context,
                binding.imageThumbnail,
                newsData.thumbnail,
                maxWidth = imageWidth,
                maxHeight = imageHeight
            )

            // Both branches are needed because a recycled holder may still show a running pulse
            // from a live item.
            if (newsData.isLive) {
                binding.layoutLive.visibility = View.VISIBLE
                binding.pulsing.start()
            } else {
                binding.pulsing.stop()
                binding.layoutLive.visibility = View.GONE
            }
        }
    }

    private inner class HorizontalGridViewHolder(val binding: ItemHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(
                    getItemList()[absoluteAdapterPosition], absoluteAdapterPosition
                )
            }
            val params = binding.layoutImage.layoutParams as LinearLayout.LayoutParams
            params.width = imageWidth
            params.height = imageHeight
            AppUtil.setRound(
                context, binding.root, R.dimen.dimen_5
            )
        }

        fun bindData(position: Int) {
            val newsData = getItemList()[position]
            if (newsData.darkTheme) {
                AppUtil.setTextColor(binding.textTitle, "#FFFFFF")
            } else {
                AppUtil.setTextTitleColorTheme(binding.textTitle)
            }
            AppUtil.setHtmlTextView(newsData.title, binding.textTitle)
            // Hide the optional labels first, so a recycled row never keeps the time or duration
            // of an earlier item.
            binding.textTime.visibility = View.GONE
            binding.textDuration.visibility = View.GONE
            if (!newsData.duration.isNullOrEmpty()) {
                binding.textDuration.text = newsData.duration
                binding.textDuration.visibility = View.VISIBLE
            }
            binding.imagePlayThumbnail.visibility =
                if (newsData.contentType == "video") View.VISIBLE else View.GONE
            if (!newsData.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(newsData.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }
            AppUtil.loadImage(
                context,
                binding.imageThumbnail,
                newsData.thumbnail,
                maxWidth = imageWidth,
                maxHeight = imageHeight
            )
        }
    }

    private inner class HorizontalCategoryHolder(val binding: ItemHorizontalCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            AppUtil.setProgressBarColor(binding.progressBar)
            AppUtil.setRound(
                context, binding.buttonMoreAll
            )
        }

        fun bindData(position: Int) {
            val newsData = getItemList()[position]
            // A box with no children that is not interactive is hidden rather than removed, so
            // adapter positions still match dataList.
            if (newsData.data.isNullOrEmpty() && !newsData.isInteractive) {
                binding.root.visibility = View.GONE
                return
            }
            //Reset UI
            setImageBgBox(null, binding)
            AppUtil.setBackgroundColor(binding.layoutContainerView, "#00000000")
            binding.layoutHeader.removeAllViews()
            binding.layoutList.removeAllViews()
            binding.root.visibility = View.VISIBLE

            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (!newsData.title.isNullOrEmpty()) {
                // This local binding shadows the holder's binding, so the holder's own views must
                // be reached through this.binding, as on line 231.
                val binding = ItemHomeBoxHeaderBinding.inflate(
                    LayoutInflater.from(context), null, false
                )
                binding.textName.text = newsData.title
                AppUtil.setTextColor(binding.textName, "#FFFFFF")
                // The per-box "more" button is wired only for these styles, and stays hidden when
                // cardType is empty.
                if (!newsData.isInteractive && (newsData.style == "horizontal_category" || newsData.style == "horizontal_category_image" || newsData.style == "horizontal_epaper")) {
                    binding.buttonMore.visibility =
                        if (newsData.cardType.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.buttonMore.setOnClickListener {
                        onItemClickListener?.onMoreClick(newsData)
                    }
                    AppUtil.setRound(
                        context, binding.buttonMore
                    )
                }
                this.binding.layoutHeader.addView(binding.root)
            }

            binding.buttonMoreAll.setOnClickListener {
                // An interactive box passes itself; otherwise the currently selected child is
                // passed. Nothing is sent when data is empty.
                val itemObj =
                    if (newsData.isInteractive) newsData else if (newsData.data.isNullOrEmpty()) null else newsData.data!![newsData.selectedPosition]
                itemObj?.also {
                    onItemClickListener?.onMoreAllClick(itemObj)
                }
            }

            when (newsData.style) {
                "horizontal_category" -> {
                    // Interactive boxes load one synthetic "interactive_voucher" item and return
                    // before any category chips are built.
                    if (newsData.isInteractive) {
                        val itemObj = ItemNews(
                            title = newsData.title,
                            style = "interactive_voucher",
                            name = newsData.name,
                            isInteractive = true,
                            boxTitle = newsData.title
                        )
                        getNewsListByCate(binding, itemObj, null, onItemClickListener)
                        return
                    }
                    if (!newsData.data.isNullOrEmpty()) {
                        // Builds one chip per child. The selection is stored on newsData, so it
                        // survives rebinding and scrolling.
                        newsData.data!!.forEachIndexed { index, item ->
                            item.boxTitle = newsData.title
                            val textView =
                                layoutInflater.inflate(R.layout.item_home_category, null, false) as TextView
                            textView.text = item.title ?: ""
                            textView.isSelected = index == newsData.selectedPosition
                            textView.setTypeface(
                                textView.typeface, if (index == newsData.selectedPosition) {
                                    Typeface.BOLD
                                }
                                else {
                                    Typeface.NORMAL
                                }
                            )
                            textView.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                rightMargin = context.resources.getDimensionPixelSize(R.dimen.dimen_7)
                            }
                            binding.layoutList.addView(textView)
                            AppUtil.setRound(context, textView, R.dimen.dimen_20)
                            textView.setOnClickListener {
                                // This assumes every child of layoutList is a chip TextView added
                                // in data order, so child i matches data index i.
                                for (i in 0 until binding.layoutList.childCount) {
                                    val view = binding.layoutList.getChildAt(i)
                                    view.isSelected = index == i
                                    val textView = view as TextView
                                    textView.setTypeface(textView.typeface, if (index == i) {
                                        Typeface.BOLD
                                    } else Typeface.NORMAL)
                                }
                                newsData.selectedPosition = index
                                // The old list and background are cleared before the chosen
                                // category loads, so the previous category's rows are not shown
                                // meanwhile.
                                binding.recyclerView.adapter = null
                                binding.imageBg.visibility = View.GONE
                                getNewsListByCate(
                                    binding, item, null, onItemClickListener
                                )
                            }
                        }
                        // selectedPosition must be a valid index into data. It is also read by the
                        // "more all" button, so a stale value past the end throws.
                        val itemSelected = newsData.data!![newsData.selectedPosition]
                        getNewsListByCate(binding, itemSelected, null, onItemClickListener)
                    }
                }

                else -> {
                    // Only the "horizontal_category" style uses the progress bar and the chip row.
                    binding.progressBar.visibility = View.GONE
                    binding.scrollViewCategory.visibility = View.GONE
                    if (!newsData.data.isNullOrEmpty()) {
                        // Numbering starts at 1, so three children get 1, 2 and 3. It is
                        // reassigned on every bind.
                        var numberOrder = 0
                        for (item in newsData.data!!) {
                            item.parentTitle = newsData.title
                            item.cardType = newsData.cardType
                            item.numberOrder = ++numberOrder

                            // Child items take a display style derived from the box style
                            val style = when (newsData.style) {
                                "horizontal_list" -> "listview_number"
                                "horizontal_category_image" -> "category_image"
                                "horizontal_background" -> "horizontal_grid"
                                "horizontal_epaper" -> "horizontal_vertical"
                                else -> {
                                    "listview"
                                }
                            }
                            // Child styles are overwritten on each bind from the box style, so any
                            // style a child arrived with is replaced.
                            item.style = style
                        }
                        setHorizontalCategoryList(binding, newsData, onItemClickListener)
                        setImageBgBox(null, binding)
                    }
                }
            }
        }
    }

    /**
     * onMoreAllClick and onMoreClick have empty defaults, so implementers need only onClick.
     */
    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
        fun onMoreAllClick(itemObj: ItemNews) {}
        fun onMoreClick(itemObj: ItemNews) {}
    }
}
