/*
 * Shows a list of ItemComment rows in a RecyclerView, each with a time, an HTML message, an author
 * name and an avatar. Each ViewHolder sets up its click handler and rounded content background
 * once, when it is created. bindData then fills the fields from itemList by position on every
 * bind. A click looks up the item when it happens and passes it to onItemClickListener, which may
 * be set or replaced at any time.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemCommentBinding
import vn.galnodex.go.model.ItemComment
import vn.galnodex.go.util.ScreenSize

/**
 * itemList is read directly by position. A caller that changes it must also make the matching
 * RecyclerView notify call, or the count and positions drift apart.
 */
class CommentAdapter(
    val context: Context,
    var itemList: ArrayList<ItemComment>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    private var screenWidth = 720
    private var imageWidth = 0
    private var imageHeight = 0

    init {
        val screenSize = ScreenSize(context)
        // Uses the shorter screen side so the sizes do not change with orientation; a 1080x1920
        // screen gives 1080.
        screenWidth = if (screenSize.width > screenSize.height) screenSize.height else screenSize.width

        // Splits the width into two columns with three gaps. With 1080 px and a space_item of 16
        // px this is (1080 - 48) / 2 = 516, and the height is 516 * 5 / 8 = 322 by integer
        // division.
        imageWidth = (screenWidth - context.resources.getDimensionPixelSize(R.dimen.space_item) * 3) / 2
        imageHeight = imageWidth * 5 / 8
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemCommentBinding = ItemCommentBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(itemCommentBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this ViewHolder, so this check passes for every holder
        // here.
        if (holder is ViewHolder) {
            holder.bindData(position)
        }
    }

    private inner class ViewHolder(val itemCommentBinding: ItemCommentBinding): RecyclerView.ViewHolder(itemCommentBinding.root) {
        init {
            itemCommentBinding.root.setOnClickListener {
                // The listener and the position are read when the click happens, not at bind time.
                // getOrNull yields null for NO_POSITION (-1) or a stale index, so such clicks are
                // dropped.
                onItemClickListener?.let { listener ->
                    itemList.getOrNull(absoluteAdapterPosition)?.let { itemObj ->
                        listener.onClick(itemObj)
                    }
                }
            }

            // Rounding is done once per holder, since holders are reused for many positions.
            AppUtil.setRound(context, itemCommentBinding.layoutCommentContent)
        }

        fun bindData(position: Int) {
            itemList[position]?.let { comment ->
                try {
                    // If date formatting throws, the time is left blank and the rest of the bind
                    // still runs. Both branches assign text, so a reused holder never shows an old
                    // time.
                    itemCommentBinding.textTime.text = AppUtil.formatDateTimeToday(comment.createdAt)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    itemCommentBinding.textTime.text = ""
                }

                AppUtil.setHtmlTextView(comment.message, itemCommentBinding.textMessage)
                // Falls back to empty when itemUser or fullName is null, which also clears the
                // name left by a previous bind.
                itemCommentBinding.textFullName.text = comment.itemUser?.fullName ?: ""

                AppUtil.loadImageAvatar(context, itemCommentBinding.imageAvatar, comment.itemUser?.avatar)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemComment)
    }
}
