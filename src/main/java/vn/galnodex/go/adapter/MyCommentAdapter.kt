/*
 * Lists ItemComment entries as cards, each with a time, a message and a title. The constructor
 * derives sizes from the shorter screen side in the same way as CommentAdapter. Each ViewHolder
 * rounds its root with dimen_10 and attaches a click handler once, when it is created. bindData
 * then fills the three text fields per position. Unlike CommentAdapter, the message is set as
 * plain text, so any markup is shown as it is.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemMyCommentBinding
import vn.galnodex.go.model.ItemComment
import vn.galnodex.go.util.ScreenSize

class MyCommentAdapter(
    val context: Context,
    var itemList: ArrayList<ItemComment>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    private var screenWidth = 720
    private var imageWidth = 0
    private var imageHeight = 0

    init {
        val screenSize = ScreenSize(context)
        screenWidth = if (screenSize.width > screenSize.height) screenSize.height else screenSize.width

        // Two columns and three gaps: with 1080 px and a space_item of 16 px, (1080 - 48) / 2 =
        // 516, and the height is 516 * 5 / 8 = 322.
        imageWidth = (screenWidth - context.resources.getDimensionPixelSize(R.dimen.space_item) * 3) / 2
        imageHeight = imageWidth * 5 / 8
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemMyCommentBinding = ItemMyCommentBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(itemMyCommentBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bindData(position)
        }
    }

    private inner class ViewHolder(val itemMyCommentBinding: ItemMyCommentBinding): RecyclerView.ViewHolder(itemMyCommentBinding.root) {
        init {
            itemMyCommentBinding.root.setOnClickListener {
                // The position is looked up at click time, and getOrNull drops clicks on
                // NO_POSITION or on rows removed from itemList.
                onItemClickListener?.let { listener ->
                    itemList.getOrNull(absoluteAdapterPosition)?.let { itemObj ->
                        listener.onClick(itemObj)
                    }
                }
            }

            // The whole card is rounded once per holder, not on each bind.
            AppUtil.setRound(context, itemMyCommentBinding.root, R.dimen.dimen_10)
        }

        fun bindData(position: Int) {
            itemList[position]?.let { comment ->
                try {
                    // Formatting errors are caught without logging, and the time is set to empty
                    // so a reused holder shows no stale value.
                    itemMyCommentBinding.textTime.text = AppUtil.formatDateTimeToday(comment.createdAt)
                } catch (e: Exception) {
                    itemMyCommentBinding.textTime.text = ""
                }

                // A null message or title becomes empty, which clears text left by a previous
                // bind.
                itemMyCommentBinding.textMessage.text = (comment.message ?: "")
                itemMyCommentBinding.textNewsTitle.text = (comment.title ?: "")
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemComment)
    }
}
