/*
 * Feeds ItemNews entries to a slider from the autoimageslider library. Each slide shows a
 * thumbnail, an HTML-rendered title, an optional category title, an optional relative publish time
 * and a watch button. SlideViewHolder.bindData reads the adapter's itemList by position. A tap on
 * the slide and a tap on the button both report the same item and position through
 * onItemClickListener. itemList is a public var, and getCount reads its current size.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.smarteist.autoimageslider.SliderViewAdapter
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.model.ItemNews

class SliderAdapter(val context: Context, var itemList: ArrayList<ItemNews>) : SliderViewAdapter<SliderAdapter.SlideViewHolder>() {
    //------------------------------------------------------------------------------------------------------------------
    var onItemClickListener: OnItemClickListener? = null

    //------------------------------------------------------------------------------------------------------------------
    override fun getCount(): Int = itemList.size

    //------------------------------------------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup): SlideViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false)
        return SlideViewHolder(view)
    }

    override fun onBindViewHolder(holder: SlideViewHolder?, position: Int) {
        holder?.bindData(position)
    }

    //------------------------------------------------------------------------------------------------------------------
    inner class SlideViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            // The watch button is rounded once, when the holder is created, because the rounding
            // does not depend on the item.
            AppUtil.setRound(context, itemView.findViewById<View>(R.id.buttonWatch)!!, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            // Listeners are set again on every bind and capture this bind's position.
            // setOnClickListener replaces the previous listener, so a view bound again reports its
            // current slide.
            itemView.setOnClickListener {
                onItemClickListener?.let { it.onClick(itemList[position], position) }
            }

            itemView.findViewById<View>(R.id.buttonWatch)!!.setOnClickListener {
                onItemClickListener?.let { it.onClick(itemList[position], position) }
            }

            //------------------------------------------------------------------------------------------------------------------
            val itemObj = itemList[position]
            AppUtil.setHtmlTextView(itemObj.title, itemView.findViewById<TextView>(R.id.textTitle))
            // Both optional labels start hidden and are shown only when their data is present, so
            // each bind starts from the same state whatever the view showed before.
            itemView.findViewById<TextView>(R.id.textCategoryTitle)!!.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.textTime)!!.visibility = View.GONE

            if (!itemObj.publishDate.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.textTime)!!.text = AppUtil.timeAgo(itemObj.publishDate)
                itemView.findViewById<TextView>(R.id.textTime)!!.visibility = View.VISIBLE
            }

            if (itemObj.itemCategory != null) {
                val itemCategory = itemObj.itemCategory!!
                // A category whose title is null or empty leaves the label hidden.
                if (!itemCategory.title.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.textCategoryTitle)!!.text = itemCategory.title
                    itemView.findViewById<TextView>(R.id.textCategoryTitle)!!.visibility = View.VISIBLE
                    AppUtil.setTextColorTheme(itemView.findViewById(R.id.textCategoryTitle))
                }
            }

            AppUtil.loadImage(context, itemView.findViewById<ImageView>(R.id.imageThumbnail), itemObj.thumbnail)
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
    }
}
