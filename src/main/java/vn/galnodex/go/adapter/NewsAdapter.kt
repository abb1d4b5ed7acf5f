/*
 * Renders a feed of ItemNews objects as a single RecyclerView whose rows take many different
 * layouts, chosen per item from its header flag or its style string. For each row type the adapter
 * first computes shared image and card sizes from the shorter screen side, then inflates the
 * matching binding, and the new holder's init reads those sizes. Box-style rows (horizontal lists,
 * category tabs, sliders, schedules, mix-type pagers, short videos) build their own nested
 * adapters over the item's data list, often another NewsAdapter, and forward clicks to the same
 * onItemClickListener. Rows that host fragments (the mix-type pager and the short-video player)
 * use the fragment field first and the activity second, so one of the two must be set before those
 * rows bind. At most one short-video PlayerFragment is held at a time in playerFragment, and
 * removeShortVideoPlayer releases and detaches it.
 */
package vn.galnodex.go.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.smarteist.autoimageslider.SliderAnimations
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.ItemCategoryIconBinding
import vn.galnodex.go.databinding.ItemCategoryImageBinding
import vn.galnodex.go.databinding.ItemHomeAdsBinding
import vn.galnodex.go.databinding.ItemHomeBoxHeaderBinding
import vn.galnodex.go.databinding.ItemHomeBoxScheduleBinding
import vn.galnodex.go.databinding.ItemHomeHorizontalBoxBinding
import vn.galnodex.go.databinding.ItemHomeMixTypeBinding
import vn.galnodex.go.databinding.ItemHomeSliderBinding
import vn.galnodex.go.databinding.ItemHorizontalBinding
import vn.galnodex.go.databinding.ItemHorizontalCategoryBinding
import vn.galnodex.go.databinding.ItemHorizontalIconBinding
import vn.galnodex.go.databinding.ItemHorizontalImageBinding
import vn.galnodex.go.databinding.ItemHorizontalLayoutBinding
import vn.galnodex.go.databinding.ItemHorizontalListBinding
import vn.galnodex.go.databinding.ItemMediaListBinding
import vn.galnodex.go.databinding.ItemNewsBinding
import vn.galnodex.go.databinding.ItemNewsListviewBinding
import vn.galnodex.go.databinding.ItemNewsListviewBoxBinding
import vn.galnodex.go.databinding.ItemNewsListviewNumberBinding
import vn.galnodex.go.databinding.ItemNewsListviewStyle2Binding
import vn.galnodex.go.databinding.ItemNewsTextviewBinding
import vn.galnodex.go.databinding.ItemPodcastBinding
import vn.galnodex.go.databinding.ItemShortVideoBinding
import vn.galnodex.go.databinding.ItemShortViewBinding
import vn.galnodex.go.databinding.ItemViewMoreBinding
import vn.galnodex.go.databinding.ItemVoucherBinding
import vn.galnodex.go.fragment.MixTypeFragment
import vn.galnodex.go.fragment.PlayerFragment
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.transformer.DepthPageTransformer
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.SpacesItemDecorationHorizontal

/**
 * Holders read itemList by index in every bind and every click, so whoever changes this list must
 * also send the matching RecyclerView notify calls. The list is stored as given and is not copied
 * here. When both fragment and activity are present, fragment wins for hosting pager pages and the
 * player; if neither is set, mix-type rows hide themselves and the short-video player is created
 * but not attached.
 */
class NewsAdapter(
    val context: Context,
    val itemList: ArrayList<ItemNews>,
    var fragment: Fragment? = null,
    val activity: FragmentActivity? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starting value, replaced in init. Every size formula in initViewSize and the listview3
     * sizing in ListViewHolder work from this value.
     */
    var screenWidth = 720
    /**
     * One listener shared by every holder of this adapter. Nested adapters built by box rows
     * forward their clicks to it; while it is null, taps do nothing.
     */
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Written by initViewSize on each onCreateViewHolder call and read by the holder created right
     * after it. All holders share these four fields, so a holder that needs its own sizes later
     * must copy them at construction, as ListViewHolder and ShortVideoHolder do. Holders that read
     * them again in bindData get whatever the most recently created row type set.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Set only in the podcast branch of initViewSize. Only PodcastHolder reads cardWidth.
     */
    private var cardWidth = 0
    private var cardHeight = 0
    /**
     * Index of the row that MediaItemViewHolder marks as playing; -1 matches no position. After
     * changing it, the caller must notify the old and new positions so both rows rebind.
     */
    var positionSelected: Int = -1
    /**
     * Holds the last non-zero music-stream volume seen when a short-video row bound. The mute
     * button restores this value when it unmutes.
     */
    var currentVolume: Int = 0

    /**
     * The single player shared across all short-video rows. Binding or advancing any short-video
     * row removes the previous instance before creating a new one.
     */
    var playerFragment : PlayerFragment? = null

    init {
        // Layout sizes are based on the shorter side of the screen
        val size = ScreenSize(context)
        // For example, a landscape 2400x1080 screen gives screenWidth 1080, the same as the
        // portrait 1080x2400 case, so row sizes do not change with rotation.
        screenWidth = if (size.width > size.height) size.height else size.width
    }

    /**
     * Returns this so it can be chained after the constructor. It must run before mix-type or
     * short-video rows bind, because they read fragment at bind time to host their child
     * fragments.
     */
    fun setFragment(fragment: Fragment): NewsAdapter {
        this.fragment = fragment
        return this
    }

    /**
     * onClick is the only method implementers must write. onMoreClick is sent by header and
     * category-image taps, and onMoreAllClick by see-more and more-all buttons; both default to
     * doing nothing.
     */
    interface OnItemClickListener {

        fun onClick(itemObj: ItemNews, position: Int)
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }

    companion object {
        const val VIEW_TYPE_HORIZONTAL_CATEGORY = 0
        const val VIEW_TYPE_HORIZONTAL_GRID = 1
        const val VIEW_TYPE_HORIZONTAL_ICON = 2
        const val VIEW_TYPE_HORIZONTAL_NEWSPAPER = 3
    }

    /**
     * Picks width and height for the row type about to be created. All math is integer, so each
     * division truncates. Examples below assume screenWidth 1080 and a space_item of 16px.
     * Branches for the same field do not overlap, and any type not listed (header, text, list
     * styles, media list and others) falls to the else branch.
     */
    private fun initViewSize(viewType: Int) {
        val spaceItem = context.resources.getDimensionPixelSize(R.dimen.space_item)
        when (viewType) {
            // gridview
            Constant.STYLE_GRID -> {
                // Two columns with four gaps: (1080 - 64) / 2 = 508 wide, then 508 * 5 / 8 = 317
                // high.
                imageWidth = (screenWidth - spaceItem * 4) / 2
                imageHeight = imageWidth * 5 / 8
            }
            // boxview, ads, banner
            Constant.STYLE_LIST_BOX, Constant.STYLE_ADS, Constant.STYLE_BANNER -> {
                // Full width minus the two outer margins: 1048 wide and 655 high. Ads, banner and
                // box rows share this size.
                imageWidth = screenWidth - spaceItem * 2
                imageHeight = imageWidth * 5 / 8
            }
            // horizontal, horizontal_voucher, horizontal categories and lists, horizontal_short
            Constant.STYLE_HORIZONTAL, Constant.STYLE_HORIZONTAL_CATEGORY, Constant.STYLE_HORIZONTAL_SHORT_VIDEO, Constant.STYLE_HORIZONTAL_VOUCHER -> {
                // Two fifths of the screen, so about two and a half cards show at once: 432 wide
                // by 270 high.
                imageWidth = screenWidth * 2 / 5
                imageHeight = imageWidth * 5 / 8
            }
            // horizontal_box
            Constant.STYLE_HORIZONTAL_BOX -> {
                // The full screen width, so 1080 by 675. HorizontalBoxHolder then scales the
                // height by 0.9.
                imageWidth = screenWidth
                imageHeight = imageWidth * 5 / 8
            }
            // horizontal_grid
            Constant.STYLE_HORIZONTAL_GRID -> {
                // Half the screen, 540 by 337, for the horizontal_grid cells used inside category
                // boxes.
                imageWidth = screenWidth / 2
                imageHeight = imageWidth * 5 / 8
            }
            // podcast
            Constant.STYLE_PODCAST -> {
                // Card: (1080 - 80) / 2 = 500 wide and 750 high (150 percent). The image is the
                // card width less two dimen_10 paddings, with a 5:8 height.
                cardWidth = (screenWidth - spaceItem * 5) / 2
                cardHeight = cardWidth * 150 / 100
                imageWidth = cardWidth - context.resources.getDimensionPixelSize(R.dimen.dimen_10) * 2
                imageHeight = imageWidth * 5 / 8
            }
            // mix_type
            Constant.STYLE_MIX_TYPE -> {
                imageWidth = screenWidth - spaceItem * 2
                // A 16:9 area: 1048 wide gives 1048 * 9 / 16 = 589 high. MixTypeHolder uses this
                // as the row height.
                imageHeight = imageWidth * 9 / 16
            }
            // vertical
            Constant.STYLE_VERTICAL->{
                imageWidth = (screenWidth - spaceItem * 4) / 2
                // Portrait cards in two columns: 508 wide and 508 * 147 / 100 = 746 high.
                imageHeight = imageWidth * 147 / 100
            }
            // horizontal_vertical, shortview
            Constant.STYLE_HORIZONTAL_VERTICAL, Constant.STYLE_SHORT_VIEW -> {
                // Three portrait cards per screen width: 360 wide by 529 high.
                imageWidth = screenWidth / 3
                imageHeight = imageWidth * 147 / 100
            }
            // listview_number
            Constant.STYLE_LIST_NUMBER -> {
                // Seven tenths of the screen, 756 wide, so the next numbered row peeks in. The
                // height is 2/5 of the width, 302.
                imageWidth = screenWidth * 7/10
                imageHeight = imageWidth * 2/5
            }
            // shortvideo
            Constant.STYLE_SHORT_VIDEO -> {
                imageWidth = screenWidth
                // The full width with an 11:16 height: 1080 * 11 / 16 = 742 after truncation.
                imageHeight = imageWidth * 11  / 16
            }
            // slider
            Constant.STYLE_SLIDER -> {
                // 1080 - 48 = 1032 wide and 645 high. SliderHolder sizes its root from these
                // values.
                imageWidth = (screenWidth - spaceItem * 3)
                imageHeight = imageWidth * 5 / 8
            }
            // category_image
            Constant.STYLE_CATEGORY_IMAGE -> {
                // A quarter of the screen, 270 wide, and 122 percent of that, 329, high.
                imageWidth = screenWidth / 4
                imageHeight = imageWidth * 122 / 100
            }
            // horizontal_image
            Constant.STYLE_HORIZONTAL_IMAGE -> {
                // A third of the screen less two margins: 360 - 32 = 328 wide and 205 high.
                imageWidth = screenWidth / 3 - (spaceItem * 2)
                imageHeight = imageWidth * 5 / 8
            }
            // voucher
            Constant.STYLE_VOUCHER -> {
                // Two thirds of the screen, 720, and half of that, 360. VoucherViewHolder derives
                // its image width from the height.
                imageWidth = screenWidth * 2 / 3
                imageHeight = imageWidth / 2
            }
            // category_icon
            Constant.STYLE_CATEGORY_ICON -> {
                // A square icon of 1080 / 12 = 90 pixels.
                imageWidth = screenWidth / 12
                imageHeight = imageWidth
            }
            // horizontal_icon
            Constant.STYLE_HORIZONTAL_ICON -> {
                // Reserves six dimen_15 gaps and five dimen_12 gaps. The remaining width is then
                // split evenly across five square icons.
                val spaces = (context.resources.getDimensionPixelSize(R.dimen.dimen_15) * 6) + (context.resources.getDimensionPixelSize(R.dimen.dimen_12) * 5)
                imageWidth = (screenWidth - spaces) / 5
                imageHeight = imageWidth
            }
            else -> {
                // The default list thumbnail: (1080 - 32) / 3 = 349, minus 32, gives 317 wide. Its
                // height is 317 * 53 / 100 = 168, plus 16, which is 184.
                imageWidth = (screenWidth - spaceItem * 2) / 3 - spaceItem * 2
                imageHeight = imageWidth * 53 / 100  + spaceItem
            }
        }
    }

    /*
    * ==========================RecyclerView==========================
    * */

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    /**
     * The header flag wins over style. A null style and any unrecognised string both give
     * STYLE_LIST, and several strings collapse to one constant; for example, all five category-box
     * styles map to STYLE_HORIZONTAL_CATEGORY. The constant decides which holder is built, and
     * many holders then read the raw style string again to vary their behaviour.
     */
    private fun getViewType(position: Int): Int {
        val obj = itemList[position]
        // isHeader is nullable; only an explicit true makes a header row, and null or false falls
        // through to the style lookup.
        if (obj.isHeader != null && obj.isHeader == true) return Constant.STYLE_HEADER
        obj.style?.let{
            return when (it) {

            "horizontal_grid" -> Constant.STYLE_HORIZONTAL_GRID
            "horizontal" -> Constant.STYLE_HORIZONTAL
            "mix_type" -> Constant.STYLE_MIX_TYPE
            "horizontal_vertical" -> Constant.STYLE_HORIZONTAL_VERTICAL
            "shortview"-> Constant.STYLE_SHORT_VIEW
            "horizontal_background", "horizontal_epaper", "horizontal_list",
            "horizontal_category", "horizontal_category_image" -> Constant.STYLE_HORIZONTAL_CATEGORY
            "horizontal_icon" -> Constant.STYLE_HORIZONTAL_ICON
            "horizontal_two" -> Constant.STYLE_HORIZONTAL_TWO_ROW
            "horizontal_two_title" -> Constant.STYLE_HORIZONTAL_TWO_ROW_TITLE
            "media_list" -> Constant.STYLE_MEDIA_LIST
            "podcast" -> Constant.STYLE_PODCAST
            "boxview" -> Constant.STYLE_LIST_BOX
            "gridview" -> Constant.STYLE_GRID
            "listview3" -> Constant.STYLE_LIST
            "listview2" -> Constant.STYLE_LIST_STYLE_2
            "listview_number" -> Constant.STYLE_LIST_NUMBER
            "vertical" -> Constant.STYLE_VERTICAL
            "text" -> Constant.STYLE_TEXT
            "box_schedule"-> Constant.STYLE_BOX_SCHEDULE
            "horizontal_box" -> Constant.STYLE_HORIZONTAL_BOX
            "horizontal_short" -> Constant.STYLE_HORIZONTAL_SHORT_VIDEO
            "category_image" -> Constant.STYLE_CATEGORY_IMAGE
            "category_icon" -> Constant.STYLE_CATEGORY_ICON
            "see_more" -> Constant.STYLE_VIEW_MORE
            "voucher" -> Constant.STYLE_VOUCHER
            "horizontal_voucher" -> Constant.STYLE_HORIZONTAL_VOUCHER
            "horizontal_image" -> Constant.STYLE_HORIZONTAL_IMAGE
            "banner" -> Constant.STYLE_BANNER
            "shortvideo" -> Constant.STYLE_SHORT_VIDEO
            "slider" -> Constant.STYLE_SLIDER

            "ads" -> Constant.STYLE_ADS
            else -> Constant.STYLE_LIST
            }
        }?:run {
            return Constant.STYLE_LIST
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must run before inflation, because every holder init below copies imageWidth,
        // imageHeight or cardWidth into its layout params.
        initViewSize(viewType)
        return when (viewType) {
            Constant.STYLE_HEADER -> {
                val binding = ItemHomeBoxHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                ViewHeaderHolder(binding)
            }
            // Vertical items reuse the grid layout. GridViewHolder tells them apart by the style
            // string when binding.
            Constant.STYLE_GRID, Constant.STYLE_VERTICAL -> {
                val binding = ItemNewsBinding.inflate(LayoutInflater.from(context), parent, false)
                GridViewHolder(binding)
            }
            Constant.STYLE_LIST_BOX -> {
                val binding = ItemNewsListviewBoxBinding.inflate(LayoutInflater.from(context), parent, false)
                ListViewBoxHolder(binding)
            }
            // Three view types share one holder class. The holder picks a one-row or two-row
            // layout manager from the item's style string.
            Constant.STYLE_HORIZONTAL, Constant.STYLE_HORIZONTAL_SHORT_VIDEO, Constant.STYLE_HORIZONTAL_TWO_ROW -> {
                val binding = ItemHorizontalListBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalListHolder(binding)
            }
            // horizontal_vertical and shortview share a holder, and bindData decides whether title
            // and time are shown.
            Constant.STYLE_HORIZONTAL_VERTICAL, Constant.STYLE_SHORT_VIEW -> {
                val binding = ItemShortViewBinding.inflate(LayoutInflater.from(context), parent, false)
                ShortViewHolder(binding)
            }
            Constant.STYLE_HORIZONTAL_BOX -> {
                val binding = ItemHomeHorizontalBoxBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalBoxHolder(binding)
            }
            Constant.STYLE_TEXT -> {
                val binding = ItemNewsTextviewBinding.inflate(LayoutInflater.from(context), parent, false)
                TextViewHolder(binding)
            }
            Constant.STYLE_LIST_STYLE_2 -> {
                val binding = ItemNewsListviewStyle2Binding.inflate(LayoutInflater.from(context), parent, false)
                ListViewStyle2Holder(binding)
            }
            Constant.STYLE_CATEGORY_ICON -> {
                val binding = ItemCategoryIconBinding.inflate(LayoutInflater.from(context), parent, false)
                CategoryIconViewHolder(binding)
            }
            Constant.STYLE_BOX_SCHEDULE -> {
                val binding = ItemHomeBoxScheduleBinding.inflate(LayoutInflater.from(context), parent, false)
                BoxScheduleHolder(binding)
            }
            Constant.STYLE_SLIDER -> {
                val binding = ItemHomeSliderBinding.inflate(LayoutInflater.from(context), parent, false)
                SliderHolder(binding)
            }
            Constant.STYLE_HORIZONTAL_GRID -> {
                val binding = ItemHorizontalBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalGridViewHolder(binding)
            }
            Constant.STYLE_ADS -> {
                val binding = ItemHomeAdsBinding.inflate(LayoutInflater.from(context), parent, false)
                AdsHolder(binding)
            }
            Constant.STYLE_HORIZONTAL_ICON -> {
                val binding = ItemHorizontalIconBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalIconViewHolder(binding)
            }
            Constant.STYLE_HORIZONTAL_IMAGE -> {
                val binding = ItemHorizontalImageBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalImageViewHolder(binding)
            }
            Constant.STYLE_SHORT_VIDEO -> {
                val binding = ItemShortVideoBinding.inflate(LayoutInflater.from(context), parent, false)
                ShortVideoHolder(binding)
            }
            Constant.STYLE_MEDIA_LIST -> {
                val binding = ItemMediaListBinding.inflate(LayoutInflater.from(context), parent, false)
                MediaItemViewHolder(binding)
            }
            Constant.STYLE_PODCAST -> {
                val binding = ItemPodcastBinding.inflate(LayoutInflater.from(context), parent, false)
                PodcastHolder(binding)
            }
            // Banner reuses the ads layout but gets its own holder, which hides the row until its
            // image has loaded.
            Constant.STYLE_BANNER -> {
                val binding = ItemHomeAdsBinding.inflate(LayoutInflater.from(context), parent, false)
                BannerHolder(binding)
            }
            // Voucher boxes and all five category-box styles share this holder. Inside it, only
            // the style string horizontal_category builds tabs.
            Constant.STYLE_HORIZONTAL_CATEGORY, Constant.STYLE_HORIZONTAL_VOUCHER -> {
                val binding = ItemHorizontalCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalCategoryHolder(binding)
            }
            Constant.STYLE_VIEW_MORE -> {
                val binding = ItemViewMoreBinding.inflate(LayoutInflater.from(context), parent, false)
                ViewMoreHolder(binding)
            }
            Constant.STYLE_VOUCHER -> {
                val binding = ItemVoucherBinding.inflate(LayoutInflater.from(context), parent, false)
                VoucherViewHolder(binding)
            }

            Constant.STYLE_MIX_TYPE -> {
                val binding = ItemHomeMixTypeBinding.inflate(LayoutInflater.from(context), parent, false)
                MixTypeHolder(binding)
            }
            Constant.STYLE_CATEGORY_IMAGE -> {
                val binding = ItemCategoryImageBinding.inflate(LayoutInflater.from(context), parent, false)
                CategoryImageViewHolder(binding)
            }
            Constant.STYLE_LIST_NUMBER -> {
                val binding = ItemNewsListviewNumberBinding.inflate(LayoutInflater.from(context), parent, false)
                ListNumberViewHolder(binding)
            }
            Constant.STYLE_HORIZONTAL_TWO_ROW_TITLE -> {
                val binding = ItemHorizontalLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalLayoutHolder(binding)
            }
            else -> {
                val binding = ItemNewsListviewBinding.inflate(LayoutInflater.from(context), parent, false)
                ListViewHolder(binding)
            }
        }
    }

    /**
     * Dispatches by holder class. Each view type maps to exactly one holder class, and none of
     * them subclass another, so the order of branches does not change the result.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHeaderHolder -> holder.bindData(position)
            is ViewMoreHolder -> holder.bindData(position)
            is TextViewHolder -> holder.bindData(position)
            is MediaItemViewHolder -> holder.bindData(position)
            is ListViewHolder -> holder.bindData(position)
            is ListViewStyle2Holder -> holder.bindData(position)
            is ListViewBoxHolder -> holder.bindData(position)
            is GridViewHolder -> holder.bindData(position)
            is ShortViewHolder -> holder.bindData(position)
            is HorizontalGridViewHolder -> holder.bindData(position)
            is HorizontalIconViewHolder -> holder.bindData(position)
            is CategoryIconViewHolder -> holder.bindData(position)
            is HorizontalImageViewHolder -> holder.bindData(position)
            is HorizontalListHolder -> holder.bindData(position)
            is HorizontalLayoutHolder -> holder.bindData(position)
            is BoxScheduleHolder -> holder.bindData(position)
            is HorizontalCategoryHolder -> holder.bindData(position)
            is HorizontalBoxHolder -> holder.bindData(position)
            is PodcastHolder -> holder.bindData(position)
            is SliderHolder -> holder.bindData(position)
            is ShortVideoHolder -> holder.bindData(position)
            is AdsHolder -> holder.bindData(position)
            is BannerHolder -> holder.bindData(position)
            is VoucherViewHolder -> holder.bindData(position)
            is MixTypeHolder -> holder.bindData(position)
            is CategoryImageViewHolder -> holder.bindData(position)
            is ListNumberViewHolder -> holder.bindData(position)
        }
    }

    // Releases or resumes the player of the mix-type page currently shown in the pager.
    fun pauseMixType(binding: ItemHomeMixTypeBinding, pause: Boolean = true) {
        val adapter = binding.viewPager.adapter

        // The pager adapter is ViewStatePagerAdapterFrg when the row was hosted by a fragment and
        // ViewStatePagerAdapter when hosted by an activity. No adapter, or an adapter of another
        // type, gives an empty list, and then nothing is paused or resumed.
        val mixTypeFragments = (adapter as? ViewStatePagerAdapterFrg)?.fragmentList
            ?: (adapter as? ViewStatePagerAdapter)?.fragmentList
            ?: arrayListOf()
        if (mixTypeFragments.isNotEmpty()) {
            (mixTypeFragments[binding.viewPager.currentItem]).let {
                if (it is MixTypeFragment) {
                    if (pause) it.releasePlayer() else it.resumePlayer()
                }
            }
        }
    }


    /**
     * Fetches the child items of one category and shows them in the box's inner list. The inner
     * RecyclerView is tagged with itemObj first, and the response is applied only if the tag is
     * still that same object. If a tab switch or a rebind has retagged the view in the meantime, a
     * late response is dropped. All UI work goes through the fragment's activity, so when fragment
     * is null neither the progress bar nor the results change.
     */
    private fun getNewsListByCate(binding: ItemHorizontalCategoryBinding, itemObj: ItemNews, bgDrawableId : Int?, onItemClickListener: OnItemClickListener?) {
        val params = RequestParams()
        binding.recyclerView.tag = itemObj

        var isInteractive = false
        val url = if (itemObj.contentType?.startsWith("interactive_") == true) {
            // Splitting "interactive_voucher" on "interactive_" gives ["", "voucher"], so typeId
            // is "voucher". The type is the part after the prefix.
            val typeId = itemObj.contentType!!.split("interactive_")[1]

            // Mark the item so its child items know they are interactive
            isInteractive = true
            itemObj.isInteractive = true

            "https://interactive.example/api/v4/home/embed?channel=hoa_binh&type=" + typeId
        } else {
            // The non-interactive path asks for one category's articles by id and type, always in
            // the listview style.
            val endpoint = "v1/article/index"
            val url = DBManager.validAPI(endpoint)
            params.put("category_id", itemObj.id.toString())
            params.put("type", itemObj.type.toString())
            params.put("style", "listview")
            url
        }


        ServiceManager.getNewsList(context, url, params, object : ServiceManager.OnNewsRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                try {
                    if (fragment != null && fragment!!.activity != null) {
                        fragment!!.activity!!.runOnUiThread {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

            }

            override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?,
                                    statusCode: Int?, itemList: ArrayList<ItemNews>?) {
                try {
                    // Stops before touching views once the hosting fragment is detached.
                    if (fragment != null && fragment!!.isDetached) return
                    if (fragment != null) {
                        fragment!!.activity?.runOnUiThread {
                            // Example: the user taps tab A, then tab B before A returns. The tag
                            // now holds B, so A's response is ignored and cannot overwrite B's
                            // list.
                            if (binding.recyclerView.tag !== itemObj) return@runOnUiThread
                            binding.progressBar.visibility = View.GONE
                            if (isSuccess) {
                                if (itemList?.isNotEmpty() == true) {
                                    for (news in itemList) {
                                        // Children other than horizontal_vertical are forced to
                                        // horizontal_grid so the nested NewsAdapter shows them
                                        // with HorizontalGridViewHolder. darkTheme makes that
                                        // holder draw white titles over the box background.
                                        if(news.style != "horizontal_vertical") {
                                            news.style = "horizontal_grid"
                                            news.showCateTitle = false
                                        }
                                        news.darkTheme = true
                                        news.isInteractive = isInteractive
                                    }
                                    // The box's data is replaced only on a non-empty success. On
                                    // failure or an empty result, the inner list stays empty if a
                                    // tab click had cleared its adapter.
                                    itemObj.data = itemList
                                    setHorizontalCategoryList(binding, itemObj, onItemClickListener)
                                }
                            }

                            // Runs on success and failure alike. Every call to getNewsListByCate
                            // in this adapter passes a null background, so the background image
                            // ends up hidden.
                            setImageBgBox(bgDrawableId, binding)
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

            }

        })
    }

    private fun setImageBgBox(bgDrawableId: Int?, binding: ItemHorizontalCategoryBinding) {
        // A null drawable id hides the background right away and skips the post below.
        if (bgDrawableId == null) {
            binding.imageBg.visibility = View.GONE
            return
        }
        // Posted so that layoutContent has been measured. Reading its width and height earlier
        // would give zero before the first layout pass.
        binding.root.post {
            val params = binding.imageBg.layoutParams as RelativeLayout.LayoutParams
            params.width = binding.layoutContent.width
            params.height = binding.layoutContent.height
            AppUtil.loadImage(context, binding.imageBg, null, bgDrawableId, false, null, null, null, null, false, false, false)
            binding.imageBg.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a fresh nested NewsAdapter over itemObj.data, created without a fragment or activity,
     * in one horizontal row. Its listener forwards all three callbacks to the one passed in, so
     * child taps reach the screen's listener unchanged.
     */
    private fun setHorizontalCategoryList(binding: ItemHorizontalCategoryBinding, itemObj: ItemNews,
                                          onItemClickListener: OnItemClickListener? = null) {
        if (!binding.root.isVisible || !binding.root.isVisible) return
        val spaceItem = context.resources.getDimensionPixelSize(R.dimen.space_item)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val horizontalDecoration = SpacesItemDecorationHorizontal(spaceItem, 1)

        binding.recyclerView.setNestedScrollingEnabled(true)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // A null data list becomes an empty list, which shows an empty row instead of failing.
        val adapter = NewsAdapter(context, itemObj.data ?: ArrayList())
        // Holders are reused, so the decoration is added only once; adding it on every bind would
        // widen the gaps each time.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(horizontalDecoration)
        binding.recyclerView.layoutManager = layoutManager
        adapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(itemObj: ItemNews, position: Int) {
                onItemClickListener?.onClick(itemObj, position)
            }

            override fun onMoreClick(itemObj: ItemNews) {
                onItemClickListener?.onMoreClick(itemObj)
            }

            override fun onMoreAllClick(itemObj: ItemNews) {
                onItemClickListener?.onMoreAllClick(itemObj)
            }
        }

        binding.recyclerView.adapter = adapter

        // Focus is requested after the adapter swap has been queued, so it applies to the
        // refreshed list.
        binding.recyclerView.post {
            binding.recyclerView.requestFocus()
        }
    }

    /**
     * Releases the player before destroying it, then detaches it through the hosting fragment, or
     * else through the player's own activity. Clearing the field afterwards makes further calls do
     * nothing until addPlayer creates a new player.
     */
    fun removeShortVideoPlayer() {
        playerFragment?.let {
            it.releasePlayer()
            it.onDestroy()
            if(fragment != null) AppUtil.removeFragment(fragment!!, it)
            else if(it.activity != null) AppUtil.removeFragment(it.activity!!, it)
            playerFragment = null
        }
    }


    /**
     * Example: "Entertainment News" has 18 characters; with maxLength 17 it becomes "Entertainment
     * New...". Titles at or under the limit are returned unchanged.
     */
    private fun trimCateTitle(title: String, maxLength: Int = 12): String {
        if (title.length > maxLength) return "${title.substring(0, maxLength)}..."
        return title
    }

    /*
    * ==========================ViewHolder==========================
    * */

    private inner class AdsHolder(val binding: ItemHomeAdsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click handler looks up the item at tap time rather than at bind time, so it follows
         * moves in the list. NO_POSITION is returned while the holder is being removed, and the
         * tap is then ignored.
         */
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            // The thumbnail size is fixed once at creation, from the ads or banner size set just
            // before inflation.
            val params = binding.imageThumbnail.layoutParams as ViewGroup.LayoutParams
            params.width = imageWidth
            params.height = imageHeight
        }

        fun bindData(position: Int) {
            val news = itemList[position]
            // Passes the current adapter-wide size fields as the decode size for the image.
            AppUtil.loadImage(context, binding.imageThumbnail, news.thumbnail, null, false, null, null, imageWidth, imageHeight)
        }
    }

    inner class BannerHolder(val binding: ItemHomeAdsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            AppUtil.setRound(context, binding.root)
        }

        /**
         * The row starts hidden on every bind. Showing it again is left to BannerBindDataListener,
         * which receives both the adapter and this holder when the bitmap for news.thumbnail has
         * loaded.
         */
        fun bindData(position: Int) {
            val news = itemList[position]
            binding.root.visibility = View.GONE
            AppUtil.loadImageBitmapListener(context, news.thumbnail, BannerBindDataListener(this@NewsAdapter, this))
        }
    }

    inner class BoxScheduleHolder(val binding: ItemHomeBoxScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            AppUtil.setRound(context, binding.buttonTV, R.dimen.dimen_3)
            AppUtil.setRound(context, binding.buttonRadio, R.dimen.dimen_3)
        }

        /**
         * Click listeners are set again on each bind. Button selection lives on the views, so a
         * recycled holder keeps whichever of TV or radio was last chosen, and TV is selected when
         * neither is.
         */
        fun bindData(position: Int) {
            val news = itemList[position]
            binding.textName.text = news.title ?: ""

            binding.buttonTV.setOnClickListener {
                binding.buttonTV.isSelected = true
                binding.buttonRadio.isSelected = false
                prepareLoadSchedule("tivi")
            }
            binding.buttonRadio.setOnClickListener {
                binding.buttonTV.isSelected = false
                binding.buttonRadio.isSelected = true
                prepareLoadSchedule("radio")
            }

            if (!binding.buttonTV.isSelected && !binding.buttonRadio.isSelected) {
                binding.buttonTV.isSelected = true
            }

            prepareLoadSchedule(if (binding.buttonRadio.isSelected) "radio" else "tivi")
        }

        /**
         * Clears the list and any notice, then shows progress. If the cached channel list is empty
         * it is requested first. Even after a successful request, loadSchedule shows the
         * invalid-channel notice if no matching channel is found in DBManager.itemChannelList.
         */
        private fun prepareLoadSchedule(type: String) {
            binding.textNotify.visibility = View.GONE
            binding.recyclerView.adapter = null
            binding.progressBar.visibility = View.VISIBLE

            if (DBManager.itemChannelList.isEmpty()) {
                ServiceManager.getChannelList(context, object : ServiceManager.OnCategoryRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
                    override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?,
                                            statusCode: Int?, itemList: ArrayList<ItemCategory>?) {
                        if (isSuccess) {
                            loadSchedule(type)
                        } else {
                            binding.progressBar.visibility = View.GONE
                            binding.textNotify.visibility = View.VISIBLE
                            binding.textNotify.setText(R.string.noti_invalid_channel)
                        }
                    }
                })
            } else {
                loadSchedule(type)
            }
        }

        /**
         * Takes the id of the first cached channel whose type equals "tivi" or "radio" and asks
         * for today's schedule. The date is formatted yyyy-MM-dd in the device's time zone, with
         * Locale.ENGLISH so the digits are ASCII whatever the device language.
         */
        fun loadSchedule(type: String) {
            var channelId: String? = null
            for (category in DBManager.itemChannelList) {
                if (category.type == type) {
                    channelId = category.id
                    break
                }
            }

            if (!channelId.isNullOrEmpty()) {
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val dateplay =
                    formatter.format(Calendar.getInstance(Locale.getDefault()).time)

                val params = RequestParams()
                params.put("channel_id", channelId)
                params.put("dateplay", dateplay)

                // The listener receives this holder so it can call handleScheduleData with the
                // result.
                ServiceManager.getScheduleTV(context, params, LoadScheduleListener(this@NewsAdapter, this))
                return
            }
            // When no channel matches the type, no request is sent and the invalid-channel notice
            // is shown.
            Loggers.e("loadSchedule channelId null or empty")
            binding.progressBar.visibility = View.GONE
            binding.textNotify.visibility = View.VISIBLE
            binding.textNotify.setText(R.string.noti_invalid_channel)
        }

        /**
         * Puts a fresh HomeScheduleAdapter into a horizontal list. The decoration guard keeps
         * repeated loads, such as TV and radio switches, from stacking spacing.
         */
        fun handleScheduleData(itemList: ArrayList<ItemSchedule>) {
            val spaceItem = context.resources.getDimensionPixelSize(R.dimen.space_item)
            val horizontalDecoration = SpacesItemDecorationHorizontal(spaceItem, 1)

            binding.recyclerView.setNestedScrollingEnabled(true)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            val adapter = HomeScheduleAdapter(context, itemList)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.layoutManager = layoutManager
            if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(horizontalDecoration)
            // Taps on schedule items go to BoxScheduleItemClickListener, which receives the
            // adapter, not to onItemClickListener directly.
            adapter.onItemClickListener = BoxScheduleItemClickListener(this@NewsAdapter)
            binding.recyclerView.adapter = adapter
        }
    }

    private inner class GridViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (onItemClickListener != null) onItemClickListener!!.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            // Width goes on the card container and height on the image block. Both come from the
            // grid or vertical size computed for this row type.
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

            binding.textTime.visibility = View.GONE
            binding.textDuration.visibility = View.GONE
            if(!itemNews.duration.isNullOrEmpty()) {
                binding.textDuration.text = itemNews.duration
                binding.textDuration.visibility = View.VISIBLE
            }

            // Only the "video" content type shows the play overlay; every other type, including
            // null, hides it.
            if(itemNews.contentType == "video") {
                binding.imagePlayThumbnail.visibility = View.VISIBLE
            } else {
                binding.imagePlayThumbnail.visibility = View.GONE
            }

            if(!itemNews.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemNews.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            // Vertical items show the time text without its compound drawable.
            if(itemNews.style == "vertical") {
                binding.textTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            AppUtil.loadImage(
                context = context,
                imageView = binding.imageThumbnail,
                url = itemList[position].thumbnail
            )

            // Grid items alternate their start margin by column, counted from the first grid item of the run
            val layoutParams = binding.layoutContentGrid.layoutParams as ConstraintLayout.LayoutParams
            // The first row of the adapter gets the wide start margin.
            if(position == 0) {
                layoutParams.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_15)
            }
            else {
                val index = position - 1
                if (getViewType(index) == Constant.STYLE_GRID || getViewType(index) == Constant.STYLE_VERTICAL) {
                    // Example with rows [header, grid, grid, grid]. Position 1 follows the header,
                    // so it takes the else branch and gets dimen_15. Position 2 scans back to the
                    // header at 0, giving 2 - 0 + 1 = 3, which is odd, so dimen_5. Position 3
                    // gives 4, which is even, so dimen_15. With [grid, grid], position 1 finds no
                    // non-grid row, keeps 1 + 2 = 3 and gets dimen_5.
                    var columnPosition = position + 2
                    for (i in index downTo 0) {
                        if (getViewType(i) != Constant.STYLE_GRID && getViewType(i) != Constant.STYLE_VERTICAL) {
                            // This counts from the nearest earlier non-grid item, so the first
                            // grid item after it gets 2 (dimen_15), the second gets 3 (dimen_5),
                            // and so on. If every earlier item is grid, counting starts as if a
                            // non-grid item stood before position 0.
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
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (onItemClickListener != null) onItemClickListener!!.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            // Icon sized to the square category_icon value, a twelfth of the screen width.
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
                url = itemNews.thumbnail
            )
        }
    }

    private inner class CategoryImageViewHolder(val binding: ItemCategoryImageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Category tiles report through onMoreClick rather than onClick, so the screen
                // treats a tap as opening that category's full list.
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
            // A TextView set to marquee ellipsizing scrolls only while selected, which is why this
            // is set on every bind.
            binding.textTitle.isSelected = true
            AppUtil.loadImage(
                context = context,
                imageView = binding.imageThumbnail,
                url = itemNews.thumbnail,
                roundCorner = R.dimen.dimen_3
            )
        }
    }

    inner class HorizontalBoxHolder(val binding: ItemHomeHorizontalBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The row is the full horizontal_box width but 90 percent of its 5:8 height; for
            // example, 1080 wide gives 675 * 0.9 = 607 high.
            val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = imageWidth
            layoutParams.height = (imageHeight * 0.9f).toInt()
            AppUtil.setRound(context, binding.root, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {
            val news = itemList[position]
            // With no child items the row is hidden and no pager adapter is attached.
            if (news.data.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            }

            val horizontalAdapter = HorizontalBoxAdapter(context, news.data!!)
            horizontalAdapter.onItemClickListener = object : HorizontalBoxAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemNews, position: Int) {
                    onItemClickListener?.onClick(itemObj, position)
                }
            }
            binding.root.visibility = View.VISIBLE

            val viewpager = binding.viewPager

            viewpager.clipToPadding = false
            viewpager.clipChildren = false
            
            // offscreenPageLimit >= 1 is necessary so Left/Right pages exist in memory 
            // so they can animate "sticking out" from the sides when focused
            viewpager.offscreenPageLimit = 1
            viewpager.adapter = horizontalAdapter
            
            // This local width shadows the adapter's screenWidth and uses the full display width,
            // so it is the landscape width when rotated.
            val screenWidth = viewpager.resources.displayMetrics.widthPixels
            val nextItemVisibleRatio = 0.5
            // (0.1 * 1.5 + 0.1 * 0.9) / 2 = 0.12, so on a 1080 px display each neighbouring page
            // is pulled about 130 px toward the centre.
            val effectiveScale = ((1 - 0.9f) * (1 + nextItemVisibleRatio) + (1 - 0.9f) * 0.9f) / 2
            val offsetPx = (screenWidth * effectiveScale).toFloat()
            
            // The centre page (position 0) has alpha 1 and scale 0.9. A page one step away has
            // alpha 0.3 and scale 0.9 - 0.09 = 0.81. Height is stretched a further 1.1 times. The
            // transformer is set again on each bind, replacing the previous one.
            viewpager.setPageTransformer { page, position ->
                val absPos = Math.abs(position)
                
                page.alpha = 1f - (1f - 0.3f) * absPos
                
                val scale = 0.9f - (0.9f - 0.9f * 0.9f) * absPos
                page.scaleX = scale
                page.scaleY = scale * 1.1f
                page.translationX = -position * offsetPx
            }
        }
    }

    private inner class HorizontalIconViewHolder(val binding: ItemHorizontalIconBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(
                    itemList[absoluteAdapterPosition], absoluteAdapterPosition
                )
            }
            // Sized to one fifth of the width left after the icon gaps, so five icons fit across.
            val params = binding.imageThumbnail.layoutParams as LinearLayout.LayoutParams
            params.width = imageWidth
            params.height = imageHeight
            AppUtil.setRound(
                context, binding.root, R.dimen.dimen_5
            )
        }

        fun bindData(position: Int) {
            val newsData = itemList[position]
            AppUtil.setTextTitleColorTheme(binding.textTitle)
            AppUtil.setHtmlTextView(newsData.title, binding.textTitle)
            AppUtil.loadImage(
                context,
                binding.imageThumbnail,
                newsData.thumbnail
            )
        }
    }

    private inner class HorizontalImageViewHolder(val binding: ItemHorizontalImageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(
                    itemList[absoluteAdapterPosition], absoluteAdapterPosition
                )
            }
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
            val newsData = itemList[position]
            AppUtil.loadImage(
                context,
                binding.imageThumbnail,
                newsData.thumbnail,
                width = imageWidth,
                height = imageHeight
            )

            // A recycled holder may have been live before, so the pulse is stopped explicitly for
            // non-live items as well as started for live ones.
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
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(
                    itemList[absoluteAdapterPosition], absoluteAdapterPosition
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
            val newsData = itemList[position]
            // darkTheme is set on children loaded into category boxes, whose background is dark,
            // so their titles are forced white. Other items follow the theme title colour.
            if (newsData.darkTheme) {
                AppUtil.setTextColor(binding.textTitle, "#FFFFFF")
            } else {
                AppUtil.setTextTitleColorTheme(binding.textTitle)
            }
            AppUtil.setHtmlTextView(newsData.title, binding.textTitle)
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
                width = imageWidth,
                height = imageHeight
            )
        }
    }

    private inner class HorizontalCategoryHolder(val binding: ItemHorizontalCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Done once per holder: progress bar tint and the rounded more-all button.
            AppUtil.setProgressBarColor(binding.progressBar)
            AppUtil.setRound(
                context, binding.buttonMoreAll
            )
        }

        /**
         * Clearing the tag first makes any in-flight getNewsListByCate response from an earlier
         * binding fail its identity check. An interactive box is kept even without data, because
         * its items are fetched.
         */
        fun bindData(position: Int) {
            val newsData = itemList[position]
            binding.recyclerView.tag = null
            if (newsData.data.isNullOrEmpty() && !newsData.isInteractive) {
                binding.root.visibility = View.GONE
                return
            }
            //Reset UI
            setImageBgBox(null, binding)
            // Background colour, header and tab views are all reset, because this holder may have
            // shown a different box before.
            AppUtil.setBackgroundColor(binding.layoutContainerView, "#00000000")
            binding.layoutHeader.removeAllViews()
            binding.layoutList.removeAllViews()
            binding.scrollViewCategory.visibility = View.VISIBLE
            binding.root.visibility = View.VISIBLE

            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (!newsData.title.isNullOrEmpty()) {
                val binding = ItemHomeBoxHeaderBinding.inflate(
                    LayoutInflater.from(context), null, false
                )
                binding.textName.text = newsData.title
                AppUtil.setTextColor(binding.textName, "#FFFFFF")
                // The header's more button is offered only for these three styles and only for
                // non-interactive boxes. Even then it is visible only when cardType is set.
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
                // this.binding is the holder's binding; the local binding above is the header that
                // was just inflated.
                this.binding.layoutHeader.addView(binding.root)
            }

            // Interactive boxes report themselves. Tabbed boxes report the currently selected
            // child, so selectedPosition must be a valid index into data. An empty data list
            // reports nothing.
            binding.buttonMoreAll.setOnClickListener {
                val itemObj =
                    if (newsData.isInteractive) newsData else if (newsData.data.isNullOrEmpty()) null else newsData.data!![newsData.selectedPosition]
                itemObj?.also {
                    onItemClickListener?.onMoreAllClick(itemObj)
                }
            }

            when (newsData.style) {
                "horizontal_category" -> {
                    if (newsData.isInteractive) {
                        // A synthetic item whose contentType makes getNewsListByCate take the
                        // interactive branch with type "voucher". Returning here skips tab
                        // building, so no tabs are shown.
                        val itemObj = ItemNews(
                            title = newsData.title,
                            contentType = "interactive_voucher",
                            name = newsData.name,
                            isInteractive = true,
                            boxTitle = newsData.title
                        )
                        getNewsListByCate(binding, itemObj, null, onItemClickListener)
                        return
                    }
                    if (!newsData.data.isNullOrEmpty()) {
                        // Each child becomes one tab, and its boxTitle is set to the box title.
                        // The tab at selectedPosition starts selected and bold.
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
                            // A tap reselects and re-bolds every tab and stores the index on the
                            // parent, so a later rebind restores the same tab. It then clears the
                            // list and background before loading that child's items.
                            textView.setOnClickListener {
                                for (i in 0 until binding.layoutList.childCount) {
                                    val view = binding.layoutList.getChildAt(i)
                                    view.isSelected = index == i
                                    val textView = view as TextView
                                    textView.setTypeface(textView.typeface, if (index == i) {
                                        Typeface.BOLD
                                    } else Typeface.NORMAL)
                                }
                                newsData.selectedPosition = index
                                binding.recyclerView.adapter = null
                                binding.imageBg.visibility = View.GONE
                                getNewsListByCate(
                                    binding, item, null, onItemClickListener
                                )
                            }
                        }
                        // Loads the items for whichever tab is selected when the box binds; on
                        // first bind that is the stored selectedPosition.
                        val itemSelected = newsData.data!![newsData.selectedPosition]
                        getNewsListByCate(binding, itemSelected, null, onItemClickListener)
                    }
                }

                else -> {
                    // Other box styles have no tabs and no request; their children are already in
                    // data.
                    binding.progressBar.visibility = View.GONE
                    binding.scrollViewCategory.visibility = View.GONE
                    if (!newsData.data.isNullOrEmpty()) {
                        // Children are numbered from 1 in data order, so three items get 1, 2 and
                        // 3, which ListNumberViewHolder and TextViewHolder show.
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
                            // Rewriting the child style decides which holder the nested
                            // NewsAdapter uses. For example, horizontal_list children become
                            // listview_number and are drawn by ListNumberViewHolder. Binding again
                            // writes the same values, so rebinding is harmless.
                            item.style = style
                        }
                        setHorizontalCategoryList(binding, newsData, onItemClickListener)
                        // Each non-tabbed box ends with its background image hidden.
                        setImageBgBox(null, binding)
                    }
                }
            }
        }
    }

    private inner class ListViewHolder(val binding: ItemNewsListviewBinding) : RecyclerView.ViewHolder(binding.root) {
        // The sizes of this view type, read when the holder is created; later holders of other types change the adapter's fields
        private val listImageWidth = imageWidth
        private val listImageHeight = imageHeight
        init {

            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            // The play-audio button reports the same onClick as a tap on the row.
            binding.buttonPlayAudio.setOnClickListener {
                if (onItemClickListener != null) {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val layoutParams = binding.layoutImage.layoutParams as RelativeLayout.LayoutParams
            val itemNews = itemList[position]
            // listview3 rows are four fifths of the screen wide and recompute the thumbnail size.
            // With 1080 and 16px gaps that is (1080 - 64) / 3 - 32 = 306 wide and 306 * 53 / 100 +
            // 16 = 178 high. Other rows use the full width and the sizes copied when the holder
            // was created.
            if (itemNews.style == "listview3") {
                val v = binding.root.layoutParams
                v.width = screenWidth * 4 / 5

                val space = context.resources.getDimensionPixelSize(R.dimen.space_item)
                val parentWidth = (screenWidth - space * 4) / 3 - space * 2
                val imgHeight = parentWidth * 53 / 100 + space

                layoutParams.width = parentWidth
                layoutParams.height = imgHeight
            } else {
                val v = binding.root.layoutParams
                v.width = screenWidth

                layoutParams.width = listImageWidth
                layoutParams.height = listImageHeight
            }

            AppUtil.setTextTitleColorTheme(binding.textTitle)

            AppUtil.setHtmlTextView(itemNews.title, binding.textTitle)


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
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            binding.buttonPlayAudio.setOnClickListener {
                if (onItemClickListener != null) {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }

            // The thumbnail takes the boxview size: the full width less its margins, with a 5:8
            // height.
            val v = binding.layoutImage.layoutParams as LinearLayout.LayoutParams
            v.width = imageWidth
            v.height = imageHeight

            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val itemNews = itemList[position]

            AppUtil.setTextTitleColorTheme(binding.textTitle)

            AppUtil.setHtmlTextView(itemNews.title, binding.textTitle)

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

            // The category label appears only when the item has a category with a non-empty title;
            // otherwise it stays hidden from the reset above.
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
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val o = itemList[absoluteAdapterPosition]
                    onItemClickListener!!.onClick(o, absoluteAdapterPosition)
                }
            }
            // The row is 70 percent of the screen wide, so in a horizontal list the next numbered
            // row shows at the edge.
            binding.root.layoutParams.width = imageWidth

            AppUtil.setRound(context, binding.root, R.dimen.dimen_3)
        }

        fun bindData(position: Int) {
            val itemNews = itemList[position]

            // numberOrder is assigned by HorizontalCategoryHolder when a horizontal_list box turns
            // its children into listview_number rows.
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
                    // Category names longer than 17 characters are cut and get "..." so they fit
                    // beside the number.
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

    /**
     * Builds a nested NewsAdapter, created without a fragment or activity, over the item's data.
     * Only onClick is forwarded to this adapter's listener; child more-clicks are not passed on.
     */
    inner class HorizontalListHolder(val binding: ItemHorizontalListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position : Int) {
            val itemCate = itemList[position]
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

            val subAdapter = NewsAdapter(context, itemListCate)

            // horizontal_two lays children out in two rows that scroll sideways. The
            // GridLayoutManager path adds no spacing decoration.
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
                // A holder is reused only within its own view type, so a single-row holder keeps
                // the one decoration it added the first time.
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(mLeftDividerDecoration)
                }
            }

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
            if (itemCate.data.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            }
            binding.layoutContent.removeAllViews()

            val itemListCate = itemCate.data!!

            binding.root.visibility = View.VISIBLE

            // The first ceil(n / 2) items go in the top row and the rest in the bottom row. For
            // example, 5 items put items 0 to 2 in the first row and 3 and 4 in the second. A
            // single item leaves an empty second row.
            val total = itemListCate.size
            val itemPerRow = 2f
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

        /**
         * The outer params give the whole row a bottom margin. The params declared inside the loop
         * shadow it and are used only for each item.
         */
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

                // The position reported on tap is the index within its row, not within the full
                // list. In the 5-item example, the first item of the second row reports 0.
                val itemPosition = subIndex
                itemBinding.root.setOnClickListener { view ->
                    onItemClickListener?.onClick(it, itemPosition)
                }
                subIndex++
            }

            // add layout
            binding.layoutContent.addView(linearLayout, params)
        }
    }

    inner class MixTypeHolder(val binding: ItemHomeMixTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        init {
            itemView.tag = 37
            var layoutParams = binding.root.layoutParams
            // The row height is the 16:9 mix_type height computed for this view type.
            layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {
            val newsItem = itemList[position]
            if (newsItem.data.isNullOrEmpty()) binding.root.visibility = View.GONE
            else {
                // Pages of the previous binding are dropped and the old adapter is notified before
                // being detached, so old fragments do not linger in a recycled row.
                binding.viewPager.adapter?.let { adapter ->
                    val fragments = if (adapter is ViewStatePagerAdapterFrg) adapter.fragmentList
                    else if (adapter is ViewStatePagerAdapter) adapter.fragmentList
                    else arrayListOf()
                    fragments.clear()
                    adapter.notifyDataSetChanged()
                }
                binding.viewPager.adapter = null

                binding.root.visibility = View.VISIBLE
                // One MixTypeFragment is built per child item, each sharing this adapter's click
                // listener.
                var fragmentList = ArrayList<Fragment>()
                newsItem.data!!.forEach {
                    val fragment = MixTypeFragment.newInstance(it)
                    fragment.onItemClickListener = onItemClickListener
                    fragmentList.add(fragment)
                }
                // A fragment host is preferred over an activity. Without either, the pager cannot
                // host pages, so the row is hidden.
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
                var currentFragment: Any? = fragmentList[0]
                // Removes the callback from an earlier binding so that rebinding does not stack
                // callbacks on the same pager.
                pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
                pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                    var prevIndex = -1
                    // The loop runs before currentFragment changes. It pauses every added page
                    // except the one current before this selection. Reselecting the same position
                    // stops at prevIndex; otherwise the new page is resumed and becomes current.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        loop@ for (i in 0 until fragmentList.size) {
                            val fr = fragmentList[i]
                            if (!fr.isAdded || fr as Any == currentFragment) continue@loop
                            if (fr is MixTypeFragment) fr.onPause()
                        }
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
                }
                binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

                binding.viewPager.setPageTransformer(DepthPageTransformer())
                binding.layoutDurationList.removeAllViews()
                if (newsItem.data.isNullOrEmpty()) {
                    val layoutParams = binding.root.layoutParams
                    layoutParams.height = 0
                } else {
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dd = newsItem.data
                    // One segment bar per page, each weighted equally across the row. The first
                    // bar loses its left padding, and scaleY thickens each bar fourfold.
                    for (i in 0 until dd!!.size) {
                        val view: View = inflater.inflate(R.layout.item_short_video_progressbar, null, false)
                        val pix: Int = context.getResources().getDimensionPixelSize(R.dimen.dimen_6)
                        val params = LinearLayout.LayoutParams(0, pix, 1f)
                        view.layoutParams = params
                        if (i == 0) {
                            val padding = view.paddingRight
                            view.setPadding(0, view.paddingTop, padding, view.paddingBottom)
                        }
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
            // Sizes come from listview2's branch of initViewSize, which is the default else
            // branch.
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

    private inner class ShortViewHolder(val binding: ItemShortViewBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {

                onItemClickListener?.let {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val itemObj = itemList[absoluteAdapterPosition]
                    it.onClick(itemObj, absoluteAdapterPosition)
                }
            }

            binding.root.layoutParams.width = imageWidth
            (binding.imageThumbnail.layoutParams as LinearLayout.LayoutParams).height = imageHeight

            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val item = itemList[position]

            // horizontal_vertical cards show title and time. INVISIBLE keeps the time's space when
            // there is no date, so titles line up across cards. shortview cards show only the
            // image.
            if (item.style == "horizontal_vertical") {
                binding.textTitle.visibility = View.VISIBLE
                AppUtil.setHtmlTextView(item.title, binding.textTitle)

                binding.textTime.visibility = View.INVISIBLE
                if (!item.publishDate.isNullOrEmpty()) {
                    binding.textTime.text = AppUtil.timeAgo(item.publishDate)
                    binding.textTime.visibility = View.VISIBLE
                }

            } else {
                binding.textTitle.visibility = View.GONE
                binding.textTime.visibility = View.GONE
            }

            AppUtil.loadImage(context, binding.imageThumbnail, item.thumbnail, roundCorner = R.dimen.dimen_5)
        }
    }

    inner class ShortVideoHolder(val binding: ItemShortVideoBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Index into the row item's data of the clip now playing; it is reset to 0 on each bind.
         */
        private var currentVideoPosition: Int = 0
        /**
         * Copied at creation so that later row types changing the adapter's size fields cannot
         * alter this row's height.
         */
        private val rowHeight = imageHeight

        private var animatorProgressBarShortVideo: ObjectAnimator? = null
        /**
         * A clip is cut off at 16 seconds; progress is also measured against this cap.
         */
        private val MAX_DURATION_PLAY_SHORT_VIDEO = 16000L
        internal val INTERVAL = 250L
        val handlerPlayerPosition = Handler(Looper.getMainLooper())
        var runnablePlayerPosition: Runnable? = null

        init {
            itemView.tag = 26
            val params = itemView.layoutParams
            params.width = imageWidth
            params.height = imageHeight

            // The info area reports the clip now playing, together with the row's position, and
            // ignores taps once the index is outside data.
            binding.layoutInfo.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = itemList[absoluteAdapterPosition]
                if (!item.data.isNullOrEmpty() && currentVideoPosition < item.data!!.size)
                    onItemClickListener?.onClick(item.data!![currentVideoPosition], absoluteAdapterPosition)
            }

            AppUtil.setRound(context, itemView, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {

            // Only one player exists adapter-wide, so any player from another row is removed
            // before this row sets up its own.
            removeShortVideoPlayer()

            val item: ItemNews = itemList[position]

            binding.textTitle.text = ""
            binding.textTime.visibility = View.GONE
            binding.layoutDurationList.removeAllViews()

            if (item.data.isNullOrEmpty()) {
                // With no clips the row collapses to zero height instead of being hidden.
                itemView.layoutParams.height = 0
            } else {
                itemView.layoutParams.height = rowHeight

                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (i in item.data!!.indices) {

                    val view: View = inflater.inflate(R.layout.item_short_video_progressbar, null, false)
                    // One segment bar per clip, equal width, one dimen_1 high before the tenfold
                    // scaleY.
                    view.layoutParams = LinearLayout.LayoutParams(0, context.resources.getDimensionPixelSize(R.dimen.dimen_1), 1f)

                    if (i == 0) {
                        view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
                    }

                    view.scaleY = 10f
                    AppUtil.setRound(context, view, R.dimen.dimen_15)
                    binding.layoutDurationList.addView(view)
                }

                currentVideoPosition = 0
                // Starts the first clip. addPlayer removes the player again, which covers the case
                // where the player was created after the removal at the top of bind.
                addPlayer(item.data!!, item.data!![currentVideoPosition])

                val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // A non-zero volume is read on each bind and stored adapter-wide; unmuting restores
                // this value.
                val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (streamVolume > 0) currentVolume = streamVolume

                // Selected means muted. For example, with volume 7 stored, a tap sets the stream
                // to 0 and selects the button; the next tap restores 7 and deselects it. Flags of
                // 0 means the system volume panel is not shown.
                binding.buttonMute.setOnClickListener {
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        if (it.isSelected) {
                            currentVolume
                        } else {
                            0
                        },
                        0
                    )

                    it.isSelected = !it.isSelected
                }

                // Toggles between playing and paused without rebuilding the player; a tap with no
                // player does nothing.
                binding.buttonPlayPause.setOnClickListener {
                    playerFragment?.player?.let { player ->
                        player.playWhenReady = !player.playWhenReady
                    }
                }

                // Both arrow buttons need an active player and go through nextVideo, which wraps
                // at the ends.
                binding.buttonPrevious.setOnClickListener {
                    if (playerFragment != null) {
                        nextVideo(item.data!!, true)
                    }
                }

                binding.buttonNext.setOnClickListener {
                    if (playerFragment != null) {
                        nextVideo(item.data!!)
                    }
                }

                AppUtil.setRoundRight(context, binding.buttonPrevious, R.dimen.dimen_200)
                AppUtil.setRoundLeft(context, binding.buttonNext, R.dimen.dimen_200)
            }
        }

        /**
         * Updates the text, then tears down the old player before creating a new one. A YouTube
         * source is put at index 0, ahead of the file, so with both present the list is [YT, HD].
         * The player is attached in a post so the container is attached first, through the
         * fragment host or else the activity.
         */
        private fun addPlayer(list: ArrayList<ItemNews>, itemObj: ItemNews) {

            updateInfo(itemObj)

            playerFragment?.releasePlayer()

            removeShortVideoPlayer()

            val arr: ArrayList<ItemSimpleParam> = ArrayList()
            if (itemObj.file != null && itemObj.file!!.isNotEmpty())
                arr.add(ItemSimpleParam("HD", itemObj.file!!))
            if (itemObj.youtubeUrl != null && itemObj.youtubeUrl!!.isNotEmpty())
                arr.add(0, ItemSimpleParam("YT", "ytb=" + itemObj.youtubeUrl!!))

            playerFragment = PlayerFragment.newInstance(
                arr, itemObj.thumbnail, false, itemObj.timeStartPosition,
                useController = false, resizeMode = 2
            )

            // Both listeners keep this holder and the clip list so they can drive progress and
            // advance clips.
            playerFragment?.onPlayerStateChangeListener = ShortVideoPlayerStateListener(this, list, this@NewsAdapter)
            playerFragment?.onVisibleListener = ShortVideoVisibleListener(this, list)
            try {
                binding.frameLayoutPlayer.post {
                    if (fragment != null) {
                        AppUtil.showFragment(fragment!!, binding.frameLayoutPlayer.id, playerFragment!!, null, true)
                    } else if (activity != null) {
                        AppUtil.showFragment(activity!!, binding.frameLayoutPlayer.id, playerFragment!!, null, true)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Moves to the previous or next video, wrapping around at both ends of the list.
        internal fun nextVideo(list: ArrayList<ItemNews>, isPrev: Boolean = false) {
            if (runnablePlayerPosition != null) handlerPlayerPosition.removeCallbacks(runnablePlayerPosition!!)

            // Example with 3 clips: next from 2 wraps to 0, and previous from 0 wraps to 2. Any
            // other position moves by one.
            currentVideoPosition = when {
                isPrev -> {
                    if (currentVideoPosition == 0) list.size - 1
                    else currentVideoPosition - 1
                }
                currentVideoPosition < list.size - 1 -> currentVideoPosition + 1
                else -> 0
            }

            // Bars before the new clip are shown full, and the new clip's bar and all later bars
            // restart at 0. The running animator is cancelled so it cannot overwrite this reset.
            for (i in 0 until binding.layoutDurationList.childCount) {
                val p: ProgressBar = binding.layoutDurationList.getChildAt(i) as ProgressBar
                var progress = 0

                if (i < currentVideoPosition) progress = p.max

                if (animatorProgressBarShortVideo != null) animatorProgressBarShortVideo!!.cancel()
                p.clearAnimation()
                p.progress = progress
            }

            addPlayer(list, list[currentVideoPosition])
        }

        private fun setProgressAnimate(progressBar: ProgressBar, progressTo: Int) {

            if (animatorProgressBarShortVideo != null) animatorProgressBarShortVideo!!.cancel()
            // The target is 500 times the percentage, so 100 percent animates to 50000; a bar
            // looks full at 100 only if its layout max is 50000. The 290 ms animation runs a
            // little longer than the 250 ms poll, and autoCancel stops an older animator on the
            // same property.
            animatorProgressBarShortVideo = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, 500 * progressTo)
            animatorProgressBarShortVideo?.duration = 290
            animatorProgressBarShortVideo?.setAutoCancel(true)
            animatorProgressBarShortVideo?.interpolator = DecelerateInterpolator()
            animatorProgressBarShortVideo?.start()
        }

        // Polls the player position to fill the current segment bar and skips on once the play limit is reached.
        internal fun handleRunProgress(list: ArrayList<ItemNews>) {
            runnablePlayerPosition = Runnable {
                if (playerFragment != null && playerFragment?.playerView() != null && playerFragment?.player != null) {

                    val currentPosition = if (playerFragment != null && playerFragment?.player != null) playerFragment?.player?.currentPosition else 0L
                    val duration = if (playerFragment != null && playerFragment?.player != null) playerFragment?.player?.duration!! else 0L

                    // The duration is capped at 16000 ms. A 30-second clip at 8000 ms gives 8000 /
                    // 16000 = 50 percent; a 10-second clip at 5000 ms also gives 50 percent.
                    val progress = (currentPosition!!.toFloat() * 1.0f / (if (duration >= MAX_DURATION_PLAY_SHORT_VIDEO) MAX_DURATION_PLAY_SHORT_VIDEO else duration) * 100.0f).toInt()
                    setProgressAnimate(binding.layoutDurationList.getChildAt(currentVideoPosition) as ProgressBar, progress)

                    // Reaching the cap moves to the next clip; otherwise the runnable posts itself
                    // again in 250 ms. If the player goes away, polling stops.
                    if (currentPosition >= MAX_DURATION_PLAY_SHORT_VIDEO) {
                        nextVideo(list)
                    } else {
                        handlerPlayerPosition.postDelayed(runnablePlayerPosition!!, INTERVAL)
                    }

                } else {
                    if (runnablePlayerPosition != null) handlerPlayerPosition.removeCallbacks(runnablePlayerPosition!!)
                }
            }

            // Polling starts each time the player is ready and set to play. The runnable must
            // already be assigned above, or the non-null assertion fails.
            playerFragment?.player?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {

                    if (state == Player.STATE_READY && playerFragment?.player?.playWhenReady == true) {
                        handlerPlayerPosition.postDelayed(runnablePlayerPosition!!, 0)
                    }
                }
            })
        }

        private fun updateInfo(item: ItemNews) {
            AppUtil.setHtmlTextView(item.title, binding.textTitle)

            // The category and time labels start hidden and are shown only when the clip has the
            // matching data.
            binding.textCategoryTitle.visibility = View.GONE
            binding.textTime.visibility = View.GONE

            if (!item.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(item.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            item.itemCategory?.apply {
                if (!title.isNullOrEmpty()) {
                    binding.textCategoryTitle.text = title
                    binding.textCategoryTitle.visibility = View.VISIBLE
                    AppUtil.setTextColorTheme(binding.textCategoryTitle)
                }
            }
        }
    }

    inner class SliderHolder(val binding: ItemHomeSliderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One listener instance per holder. It is removed before being added, so rebinding does
         * not register it twice on the same pager.
         */
        private val pageChangeListener = SliderPageChangeListener(this)

        init {
            binding.root.layoutParams.width = imageWidth
            binding.root.layoutParams.height = imageHeight
            AppUtil.setRound(context, binding.root, R.dimen.dimen_7)
        }

        fun bindData(position: Int) {
            val itemObj = itemList.get(position)
            if (itemObj.data.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            } else {
                binding.root.visibility = View.VISIBLE
            }
            val sliderAdapter = SliderAdapter(context, itemObj.data!!)
            binding.sliderView.setSliderAdapter(sliderAdapter)
            binding.sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION)
            binding.sliderView.getSliderPager().removeOnPageChangeListener(pageChangeListener)
            binding.sliderView.getSliderPager().addOnPageChangeListener(pageChangeListener)

            // The current page shows as a short red bar and the other pages as dark bars, each 20
            // by 2 and rounded.
            binding.indicator.setHighlighterViewDelegate {
                val view = View(context)
                view.setLayoutParams(FrameLayout.LayoutParams(AppUtil.convertDpToPx(context, R.dimen.dimen_20), AppUtil.convertDpToPx(context, R.dimen.dimen_2)))
                view.setBackgroundColor(Color.parseColor("#FF1212"))
                AppUtil.setRound(context, view, R.dimen.dimen_10)
                view
            }
            binding.indicator.setUnselectedViewDelegate {
                val view = View(context)
                view.setLayoutParams(LinearLayout.LayoutParams(AppUtil.convertDpToPx(context, R.dimen.dimen_20), AppUtil.convertDpToPx(context, R.dimen.dimen_2)));
                view.setBackgroundColor(Color.parseColor("#35374B"));
                AppUtil.setRound(context, view, R.dimen.dimen_10)
                view
            }
            binding.indicator.updateIndicatorCounts(itemObj.data!!.size)
            // A single slide has nothing to page through, so the indicator is hidden unless there
            // are at least two.
            binding.indicator.visibility = if (itemObj.data!!.size >= 2) View.VISIBLE else View.GONE
            binding.sliderView.startAutoCycle()
            sliderAdapter.onItemClickListener = object : SliderAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemNews, position: Int) {
                    onItemClickListener?.onClick(itemObj, position)
                }
            }
        }
    }

    private inner class TextViewHolder(val binding: ItemNewsTextviewBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    var itemObj: ItemNews = itemList.get(this.absoluteAdapterPosition)
                    onItemClickListener?.onClick(itemObj, this.absoluteAdapterPosition)
                }
            }
        }

        fun bindData(position: Int) {
            var itemObj: ItemNews = itemList.get(position)
            AppUtil.setHtmlTextView(itemObj.title, binding.textTitle)
            binding.textCategoryTitle.visibility = View.GONE
            binding.textTime.visibility = View.GONE
            if (!itemObj.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(itemObj.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }
            if (itemObj.itemCategory != null) {
                if (!itemObj.itemCategory!!.title.isNullOrEmpty()) {
                    binding.textCategoryTitle.text = itemObj.itemCategory?.title
                    binding.textCategoryTitle.visibility = View.VISIBLE
                    AppUtil.setTextColorTheme(binding.textCategoryTitle)
                }
            }
            // Shows the child number assigned when a category box numbered its items; it is shown
            // as-is even when unset.
            binding.textNumberOrder.text = itemObj.numberOrder.toString()
        }
    }

    private inner class ViewHeaderHolder(val binding: ItemHomeBoxHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.buttonMore.setOnClickListener {
                if (onItemClickListener != null) {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val itemObj: ItemNews = itemList.get(this.absoluteAdapterPosition)
                    onItemClickListener?.onMoreClick(itemObj)
                }
            }
            AppUtil.setRound(context, binding.buttonMore, R.dimen.dimen_3)
        }

        fun bindData(position: Int) {
            val itemObj: ItemNews = itemList.get(position)
            binding.textName.text = itemObj.title ?: ""
            // The more button appears only when cardType is set. Its tap sends this header item to
            // onMoreClick.
            binding.buttonMore.visibility = if (itemObj.cardType.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private inner class ViewMoreHolder(val binding: ItemViewMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The see-more row has nothing to bind. Its button sends the row's own item to
            // onMoreAllClick.
            binding.layoutButtonMore.setOnClickListener {
                if (onItemClickListener != null) {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val itemObj: ItemNews = itemList.get(this.absoluteAdapterPosition)
                    onItemClickListener?.onMoreAllClick(itemObj)
                }
            }
            AppUtil.setRound(context, binding.layoutButtonMore, R.dimen.dimen_10)
        }

        fun bindData(position: Int) {}
    }

    private inner class VoucherViewHolder(val binding: ItemVoucherBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (onItemClickListener != null) {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val itemObj: ItemNews = itemList[this.absoluteAdapterPosition]
                    onItemClickListener?.onClick(itemObj, this.absoluteAdapterPosition)
                }
            }
            // The root is the voucher width, and the image width comes from the height. With 1080
            // that gives a 720 root and a 360 by 250 image (360 * 50 / 72).
            binding.root.layoutParams.width = imageWidth
            (binding.layoutImage.layoutParams as RelativeLayout.LayoutParams).let {
                it.width = imageHeight * 50 / 72
                it.height = imageHeight
            }
            AppUtil.setRound(context, binding.root, R.dimen.dimen_10)
        }

        fun bindData(position: Int) {
            val itemObj: ItemNews = itemList[position]
            AppUtil.setTextTitleColorTheme(binding.textTitle)
            AppUtil.setHtmlTextView(itemObj.title, binding.textTitle)
            // All optional shop, payment, chip and location fields are hidden first and shown only
            // when non-empty, so a recycled row shows no values from its previous item.
            binding.textShopName.visibility = View.GONE
            binding.imageShop.visibility = View.GONE
            binding.textPaymentType.visibility = View.GONE
            binding.textChip.visibility = View.GONE
            binding.textLocation.visibility = View.GONE
            if (!itemObj.shopName.isNullOrEmpty()) {
                binding.textShopName.text = itemObj.shopName
                binding.textShopName.visibility = View.VISIBLE
                binding.imageShop.visibility = View.VISIBLE
                AppUtil.loadImage(context, binding.imageShop, itemObj.shopImage, isCircle = true)
            }
            if (!itemObj.paymentType.isNullOrEmpty()) {
                binding.textPaymentType.text = itemObj.paymentType
                binding.textPaymentType.visibility = View.VISIBLE
            }
            if (!itemObj.chip.isNullOrEmpty()) {
                binding.textChip.text = itemObj.chip
                binding.textChip.visibility = View.VISIBLE
            }
            if (!itemObj.location.isNullOrEmpty()) {
                binding.textLocation.text = itemObj.location
                binding.textLocation.visibility = View.VISIBLE
            }
            AppUtil.loadImage(context, binding.imageThumbnail, itemObj.thumbnail, width = imageWidth, height = imageHeight)
        }
    }
}
