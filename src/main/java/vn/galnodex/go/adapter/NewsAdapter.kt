package vn.galnodex.go.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import vn.galnodex.go.R
import vn.galnodex.go.fragment.PlayerFragment
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.util.ScreenSize

class NewsAdapter(
    val context: Context,
    val itemList: ArrayList<ItemNews>,
    var fragment: Fragment? = null,
    val activity: FragmentActivity? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var screenWidth = 720
    var onItemClickListener: OnItemClickListener? = null
    private var imageWidth = 0
    private var imageHeight = 0
    private var cardWidth = 0
    private var cardHeight = 0
    var positionSelected: Int = -1
    var currentVolume: Int = 0

    private var playerFragment: PlayerFragment? = null

    init {
        // Layout sizes are based on the shorter side of the screen
        val size = ScreenSize(context)
        // Using the shorter side keeps item sizes the same in landscape; the 720 default is always
        // replaced here.
        screenWidth = if (size.width > size.height) size.height else size.width
    }

    interface OnItemClickListener {

        fun onClick(itemObj: ItemNews, position: Int)
        /**
         * Both have empty defaults, so a listener only has to implement onClick.
         */
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }

    /**
     * Only the podcast branch sets cardWidth and cardHeight; every other type leaves them as they
     * were. Multiplying before dividing keeps integer rounding to one step, e.g. gridview with
     * screenWidth 720 and spaceItem 10 gives width (720 - 40) / 2 = 340 and height 340 * 5 / 8 =
     * 212.
     */
    private fun initViewSize(viewType: Int) {
        val spaceItem = context.resources.getDimensionPixelSize(R.dimen.space_item)
        when (viewType) {
            // gridview
            2 -> {
                imageWidth = (screenWidth - spaceItem * 4) / 2
                imageHeight = imageWidth * 5 / 8
            }
            // boxview, ads, banner
            3, 23, 29 -> {
                imageWidth = screenWidth - spaceItem * 2
                imageHeight = imageWidth * 5 / 8
            }
            // horizontal, horizontal_voucher, horizontal categories and lists, horizontal_short
            4, 30, 31, 34 -> {
                imageWidth = screenWidth * 2 / 5
                imageHeight = imageWidth * 5 / 8
            }
            // horizontal_box
            6 -> {
                imageWidth = screenWidth
                imageHeight = imageWidth * 5 / 8
            }
            // horizontal_grid
            22 -> {
                imageWidth = screenWidth / 2
                imageHeight = imageWidth * 5 / 8
            }
            // podcast
            28 -> {
                // The card is one and a half times as tall as it is wide, and the image fits
                // inside the card with dimen_10 padding on each side.
                cardWidth = (screenWidth - spaceItem * 5) / 2
                cardHeight = cardWidth * 150 / 100
                imageWidth = cardWidth - context.resources.getDimensionPixelSize(R.dimen.dimen_10) * 2
                imageHeight = imageWidth * 5 / 8
            }
            // mix_type
            37 -> {
                imageWidth = screenWidth - spaceItem * 2
                imageHeight = imageWidth * 9 / 16
            }
            // vertical
            41->{
                imageWidth = (screenWidth - spaceItem * 4) / 2
                imageHeight = imageWidth * 147 / 100
            }
            // horizontal_vertical, shortview
            5, 32 -> {
                imageWidth = screenWidth / 3
                imageHeight = imageWidth * 147 / 100
            }
            // listview_number
            40 -> {
                imageWidth = screenWidth * 7/10
                imageHeight = imageWidth * 2/5
            }
            // shortvideo
            26 -> {
                imageWidth = screenWidth
                imageHeight = imageWidth * 11  / 16
            }
            // slider
            21 -> {
                imageWidth = (screenWidth - spaceItem * 3)
                imageHeight = imageWidth * 5 / 8
            }
            // category_image
            39 -> {
                imageWidth = screenWidth / 4
                imageHeight = imageWidth * 122 / 100
            }
            // horizontal_image
            25 -> {
                imageWidth = screenWidth / 3 - (spaceItem * 2)
                imageHeight = imageWidth * 5 / 8
            }
            // voucher
            36 -> {
                imageWidth = screenWidth * 2 / 3
                imageHeight = imageWidth / 2
            }
            // category_icon
            45 -> {
                imageWidth = screenWidth / 12
                imageHeight = imageWidth
            }
            // horizontal_icon
            24 -> {
                // Five icons across: six outer gaps of dimen_15 and five gaps of dimen_12 come off
                // the width before dividing.
                val spaces = (context.resources.getDimensionPixelSize(R.dimen.dimen_15) * 6) + (context.resources.getDimensionPixelSize(R.dimen.dimen_12) * 5)
                imageWidth = (screenWidth - spaces) / 5
                imageHeight = imageWidth
            }
            else -> {
                imageWidth = (screenWidth - spaceItem * 2) / 3 - spaceItem * 2
                imageHeight = imageWidth * 53 / 100  + spaceItem
            }
        }
    }


    override fun getItemCount(): Int {
        // itemList is held by reference, so a caller that changes it must notify the adapter.
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    private fun getViewType(position: Int): Int {
        val obj = itemList[position]
        // A header row always gets type 0, whatever its style says; a null isHeader counts as not
        // a header.
        if (obj.isHeader != null && obj.isHeader == true) return 0
        // A null style and any unlisted style both fall back to type 1, the same type as
        // "listview3".
        obj.style?.let{
            return when (it) {

            "horizontal_grid" -> 22
            "horizontal" -> 4
            "mix_type" -> 37
            "horizontal_vertical" -> 5
            "shortview"-> 32
            "horizontal_background", "horizontal_epaper", "horizontal_list",
            "horizontal_category", "horizontal_category_image" -> 30
            "horizontal_icon" -> 24
            "horizontal_two" -> 42
            "horizontal_two_title" -> 43
            "media_list" -> 27
            "podcast" -> 28
            "boxview" -> 3
            "gridview" -> 2
            "listview3" -> 1
            "listview2" -> 9
            "listview_number" -> 40
            "vertical" -> 41
            "text" -> 8
            "box_schedule"-> 46
            "horizontal_box" -> 6
            "horizontal_short" -> 31
            "category_image" -> 39
            "category_icon" -> 45
            "see_more" -> 35
            "voucher" -> 36
            "horizontal_voucher" -> 34
            "horizontal_image" -> 25
            "banner" -> 29
            "shortvideo" -> 26
            "slider" -> 21

            "ads" -> 23
            else -> 1
            }
        }?:run {
            return 1
        }

    }
}
