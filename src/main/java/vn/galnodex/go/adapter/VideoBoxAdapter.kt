/*
 * Shows each ItemNews of itemList as a row inflated from item_video_box, filling its title and
 * thumbnail on bind and passing taps and long presses to the one registered listener. The holder's
 * public player frame, together with the tag set in its init, lets outside code reach a laid-out
 * row's frame. itemList is read live by index on every bind and click, so changes to it must be
 * matched by the adapter's change notifications.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.model.ItemNews

/**
 * Rows of the video box: thumbnail and title under a dimmer, with a frame the host puts the player in
 * for the row that plays.
 */
class VideoBoxAdapter(val context: Context, val itemList: ArrayList<ItemNews>) :
    RecyclerView.Adapter<VideoBoxAdapter.ViewBoxHolder>() {
    /**
     * Only one listener is held: setting another replaces it, and null stops delivery, though rows
     * keep their click handlers and still consume presses.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
        fun onLongClick(itemObj: ItemNews, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Inflates against parent for its layout params without attaching, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBoxHolder =
        ViewBoxHolder(LayoutInflater.from(context).inflate(R.layout.item_video_box, parent, false))

    override fun onBindViewHolder(holder: ViewBoxHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int = itemList.size

    inner class ViewBoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Public so the host can put the player into this row's frame; the other views are only
         * touched by bindData.
         */
        val frameLayoutPlayer: FrameLayout = itemView.findViewById(R.id.frameLayoutPlayer)
        private val imageThumbnail: ImageView = itemView.findViewById(R.id.imageThumbnail)
        private val textTitle: TextView = itemView.findViewById(R.id.textTitle)

        init {
            // The host reaches the holder of a laid-out row through the row's tag
            itemView.tag = this
            itemView.setOnClickListener {
                // The position is read when the click happens rather than captured at bind, so a
                // row that has moved since binding reports its current index; a row with no
                // adapter position, for example one being removed, drops the click.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onClick(itemList[position], position)
                }
            }
            itemView.setOnLongClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onLongClick(itemList[position], position)
                }
                // Returning true consumes the long press even with no listener set, so a plain
                // click does not follow it.
                true
            }
        }

        /**
         * Sets both views on every bind, because a recycled holder still shows the previous row's
         * title and image until they are overwritten.
         */
        fun bindData(position: Int) {
            val itemObj = itemList[position]
            AppUtil.setHtmlTextView(itemObj.title, textTitle)
            AppUtil.loadImage(context, imageThumbnail, itemObj.thumbnail, isRoundedCorner = false)
        }
    }
}
