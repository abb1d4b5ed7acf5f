/*
 * Shows news items as boxes with a rounded thumbnail and an HTML title. The constructor sets
 * imageWidth to two thirds of the shorter screen side. Each ViewHolder rounds its image area and
 * attaches a click handler once, when it is created. bindData fills the title and thumbnail per
 * position. Only the image area has the click handler, and it reports the item and its adapter
 * position to onItemClickListener.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemHorizontalBoxBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.util.ScreenSize

class HorizontalBoxAdapter(
    val context: Context,
    var itemList: ArrayList<ItemNews>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    private var screenWidth = 720
    private var imageWidth = 0
    private var imageHeight = 0

    init {
        val screenSize = ScreenSize(context)
        // Uses the shorter side so the size does not change when the device rotates.
        screenWidth = if (screenSize.width > screenSize.height) screenSize.height else screenSize.width

        // Two thirds of the shorter side, e.g. 1080 * 2 / 3 = 720 px.
        imageWidth = screenWidth * 2 / 3
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHorizontalBoxBinding = ItemHorizontalBoxBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(itemHorizontalBoxBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bindData(position)
        }
    }

    inner class ViewHolder(val itemHorizontalBoxBinding: ItemHorizontalBoxBinding): RecyclerView.ViewHolder(itemHorizontalBoxBinding.root) {
        init {
            // The handler is attached to layoutImage rather than the root. The position is read at
            // click time, and getOrNull drops clicks on rows that are no longer in itemList.
            itemHorizontalBoxBinding.layoutImage.setOnClickListener {
                onItemClickListener?.let { listener ->
                    itemList.getOrNull(absoluteAdapterPosition)?.let { itemObj ->
                        listener.onClick(itemObj, absoluteAdapterPosition)
                    }
                }
            }

            // Uses the same dimen_7 radius as the thumbnail load in bindData, so the corners of
            // the container and the image match.
            AppUtil.setRound(context, itemHorizontalBoxBinding.layoutImage, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {
            itemList[position]?.let { news ->
                AppUtil.setHtmlTextView(news.title, itemHorizontalBoxBinding.textTitle)
                // The rounded-corner options are passed on each bind, because the ImageView is
                // reused for different URLs.
                AppUtil.loadImage(
                    context = context,
                    imageView = itemHorizontalBoxBinding.imageThumbnail,
                    url = news.thumbnail,
                    isRoundedCorner = true,
                    roundCorner = R.dimen.dimen_7
                )
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
    }
}
