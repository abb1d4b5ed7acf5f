package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
import vn.galnodex.go.model.ItemNews

/**
 * Multi-layout home and news list adapter. Each view type maps to a layout binding and a holder,
 * and each holder binds itself from the adapter position.
 */
class NewsAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var fragment: Fragment? = null

    /**
     * Only onClick must be implemented. Both "more" callbacks default to doing nothing, so a
     * listener that ignores them needs no overrides.
     */
    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)

        fun onMoreAllClick(itemObj: ItemNews) {}

        fun onMoreClick(itemObj: ItemNews) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Runs for every holder created, before its layout is inflated, and receives the requested
        // view type.
        initViewSize(viewType)
        // Several view types share one layout and holder (2/41, 4/31/42, 5/32, 30/34), so a new
        // type code only needs an added label here. Any code not listed falls through to the plain
        // list row.
        return when (viewType) {
            0 -> {
                val binding = ItemHomeBoxHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                ViewHeaderHolder(binding)
            }
            2, 41 -> {
                val binding = ItemNewsBinding.inflate(LayoutInflater.from(context), parent, false)
                GridViewHolder(binding)
            }
            3 -> {
                val binding = ItemNewsListviewBoxBinding.inflate(LayoutInflater.from(context), parent, false)
                ListViewBoxHolder(binding)
            }
            4, 31, 42 -> {
                val binding = ItemHorizontalListBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalListHolder(binding)
            }
            5, 32 -> {
                val binding = ItemShortViewBinding.inflate(LayoutInflater.from(context), parent, false)
                ShortViewHolder(binding)
            }
            6 -> {
                val binding = ItemHomeHorizontalBoxBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalBoxHolder(binding)
            }
            8 -> {
                val binding = ItemNewsTextviewBinding.inflate(LayoutInflater.from(context), parent, false)
                TextViewHolder(binding)
            }
            9 -> {
                val binding = ItemNewsListviewStyle2Binding.inflate(LayoutInflater.from(context), parent, false)
                ListViewStyle2Holder(binding)
            }
            45 -> {
                val binding = ItemCategoryIconBinding.inflate(LayoutInflater.from(context), parent, false)
                CategoryIconViewHolder(binding)
            }
            46 -> {
                val binding = ItemHomeBoxScheduleBinding.inflate(LayoutInflater.from(context), parent, false)
                BoxScheduleHolder(binding)
            }
            21 -> {
                val binding = ItemHomeSliderBinding.inflate(LayoutInflater.from(context), parent, false)
                SliderHolder(binding)
            }
            22 -> {
                val binding = ItemHorizontalBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalGridViewHolder(binding)
            }
            23 -> {
                val binding = ItemHomeAdsBinding.inflate(LayoutInflater.from(context), parent, false)
                AdsHolder(binding)
            }
            24 -> {
                val binding = ItemHorizontalIconBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalIconViewHolder(binding)
            }
            25 -> {
                val binding = ItemHorizontalImageBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalImageViewHolder(binding)
            }
            26 -> {
                val binding = ItemShortVideoBinding.inflate(LayoutInflater.from(context), parent, false)
                ShortVideoHolder(binding)
            }
            27 -> {
                val binding = ItemMediaListBinding.inflate(LayoutInflater.from(context), parent, false)
                MediaItemViewHolder(binding)
            }
            28 -> {
                val binding = ItemPodcastBinding.inflate(LayoutInflater.from(context), parent, false)
                PodcastHolder(binding)
            }
            29 -> {
                // Type 29 inflates the same layout as type 23 but wraps it in BannerHolder. The
                // two are told apart in binding by holder class.
                val binding = ItemHomeAdsBinding.inflate(LayoutInflater.from(context), parent, false)
                BannerHolder(binding)
            }
            30, 34 -> {
                val binding = ItemHorizontalCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalCategoryHolder(binding)
            }
            35 -> {
                val binding = ItemViewMoreBinding.inflate(LayoutInflater.from(context), parent, false)
                ViewMoreHolder(binding)
            }
            36 -> {
                val binding = ItemVoucherBinding.inflate(LayoutInflater.from(context), parent, false)
                VoucherViewHolder(binding)
            }

            // The mix-type row hosts a ViewPager of fragments. Its player is paused or resumed
            // through pauseMixType, not during binding.
            37 -> {
                val binding = ItemHomeMixTypeBinding.inflate(LayoutInflater.from(context), parent, false)
                MixTypeHolder(binding)
            }
            39 -> {
                val binding = ItemCategoryImageBinding.inflate(LayoutInflater.from(context), parent, false)
                CategoryImageViewHolder(binding)
            }
            40 -> {
                val binding = ItemNewsListviewNumberBinding.inflate(LayoutInflater.from(context), parent, false)
                ListNumberViewHolder(binding)
            }
            43 -> {
                val binding = ItemHorizontalLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                HorizontalLayoutHolder(binding)
            }
            else -> {
                // Fallback for every unlisted type, including 1 and 7. An unknown code from data
                // still renders as a list row instead of failing.
                val binding = ItemNewsListviewBinding.inflate(LayoutInflater.from(context), parent, false)
                ListViewHolder(binding)
            }
        }
    }

    /**
     * Binding dispatches on the holder's class, not on the view type, so types that share a holder
     * also share binding. A holder class missing from this when is left unbound, with no error.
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

        // The pager may be backed by either pager adapter type. Any other adapter, or none, gives
        // an empty list and turns the call into a no-op.
        val mixTypeFragments = (adapter as? ViewStatePagerAdapterFrg)?.fragmentList
            ?: (adapter as? ViewStatePagerAdapter)?.fragmentList
            ?: arrayListOf()
        // Guards the index below, since a pager whose adapter has no fragments would otherwise be
        // indexed while empty.
        if (mixTypeFragments.isNotEmpty()) {
            (mixTypeFragments[binding.viewPager.currentItem]).let {
                // Only a MixTypeFragment has a player to release or resume. Other fragments in the
                // pager are left alone.
                if (it is MixTypeFragment) {
                    if (pause) it.releasePlayer() else it.resumePlayer()
                }
            }
        }
    }
}
