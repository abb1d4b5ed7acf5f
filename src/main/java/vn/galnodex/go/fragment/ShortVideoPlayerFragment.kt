/*
 * Shows a full-screen, non-draggable bottom sheet with a vertical pager of short videos, fetched
 * page by page from the article view API, with ads inserted between them. onViewCreated runs the
 * setup and getData starts the first request. handleData appends each response to itemList, and
 * setData creates the adapter once over that list. Selecting a page attaches the player or ad view
 * after a short delay and calls loadMore near the end. After each news response getAds runs,
 * inserting ad entries into the same itemList, guarded by the isLoading, isLoadingAds and
 * isAdsAdded flags.
 */
package vn.galnodex.go.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.adsextension.ItemAds
import vn.galnodex.adsextension.service.AdsService
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ShortVideoAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentShortVideoPlayerBinding
import vn.galnodex.go.databinding.ItemShortVideoAdsBinding
import vn.galnodex.go.databinding.ItemShortVideoPlayerBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.SharedPreferencesManager
import vn.galnodex.go.util.blur.Blurry

class ShortVideoPlayerFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentShortVideoPlayerBinding? = null
    /**
     * Non-null view of _binding, valid only once onCreateView has assigned it; reading it earlier
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    private var adapter: ShortVideoAdapter? = null
    private var myHttpRequest: MyHttpRequest? = null
    private var title = ""
    private var id: String? = null
    private var cardType: String? = null

    private var isLoadingAds = false
    private var isAdsAdded = false
    private var isLoading = false
    private var loadMoreAble = false
    private var numberRetry = 0
    /**
     * Videos and inserted ad entries in page order; setData hands this list to the adapter, and
     * later additions are followed by notify calls.
     */
    private var itemList = ArrayList<ItemNews>()
    /**
     * The one pending player-setup or retry task; addPlayer cancels it first so only the latest
     * selected page is set up.
     */
    private var runnableAddPlayer: Runnable? = null
    private val handlerAddPlayer = Handler(Looper.getMainLooper())

    companion object {
        // Stores the arguments under the keys that onCreate reads back; cardType is optional and
        // only sent to the API when non-empty.
        fun newInstance(title: String?, id: String?, cardType: String? = null): ShortVideoPlayerFragment {
            val result = ShortVideoPlayerFragment()
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putString("id", id)
            bundle.putString("card_type", cardType)
            result.arguments = bundle
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match newInstance; a missing title becomes an empty string.
        arguments?.let {
            title = it.getString("TITLE") ?: ""
            id = it.getString("id")
            cardType = it.getString("card_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentShortVideoPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtil.hideStatusBar(dialog)
        // When the dialog shows, the sheet is opened fully expanded, the collapsed state is
        // skipped, and dragging is turned off so the sheet cannot be swiped down.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        // On restore, the list, adapter and flags are reset and loadMoreAble is set to true, so
        // getData below requests the first page again with no update_at.
        if (savedInstanceState != null) {
            itemList.clear()
            adapter?.removeShortVideoPlayer()
            adapter?.notifyDataSetChanged()
            adapter = null
            binding.viewPager.adapter = adapter
            isLoading = false
            loadMoreAble = true
        }

        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        with(binding) {
            layoutActionbar.textActionbarTitle.text = "Chi tiết Video"
        }
        loadImageBlurDefault()
    }

    private fun initData() {
        getData()
    }

    private fun getData() {
        // isLoading becomes true in onPreRequest, so a second call made while a request is in
        // flight returns here.
        if (isLoading || isDetached) return

        // The item is recorded as viewed even when the network check below fails.
        DBManager.addViewedNews(requireContext(), id, true)

        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }

        val params = RequestParams()
        params.put("id", id.toString())
        params.put("content_type", "video")
        if (!cardType.isNullOrEmpty()) params.put("card_type", cardType)
        // Paging continues from the publish date of the last loaded video
        val page = if (itemList.isEmpty()) "" else itemList.lastOrNull { !it.isAds }?.publishDate ?: ""
        if (page.isNotEmpty() && page != "0") params.put("update_at", page)

        val api = "v1/article/view"
        ServiceManager.getNewsDetail(requireContext(), DBManager.validAPI(api), params, object :
            ServiceManager.OnNewsDetailRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                this@ShortVideoPlayerFragment.myHttpRequest = myHttpRequest
                isLoading = true
            }

            override fun onResponse(
                isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, total: Int?,
                itemObj: ItemNews?, list: ArrayList<ItemNews>?, voucherList: ArrayList<ItemNews>?
            ) {
                // Responses that arrive after the fragment has left its activity are dropped.
                if (isDetached || !isAdded) return
                handleData(isSuccess, message, itemObj, list)

                isLoading = false
                activity?.runOnUiThread {
                    try {
                        binding.progressBar.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Called after every news response; getAds' own flags stop it from inserting ads
                // twice or overlapping requests.
                getAds()
            }
        })
    }

    private fun handleData(isSuccess: Boolean, message: String?, itemObj: ItemNews?, list: ArrayList<ItemNews>?) {
        isLoading = false
        if (!isSuccess) {
            showMessage(message)
            return
        }
        // An empty or missing page ends paging, because loadMore checks this flag.
        loadMoreAble = !list.isNullOrEmpty()
        Loggers.e("ShortVideoFrg", "handleData loadMoreAble = $loadMoreAble")
        // The detail item is only used on the first load, where it becomes page 0; later pages are
        // appended after it.
        if (itemList.isEmpty() && itemObj != null) itemList.add(itemObj)
        if (!list.isNullOrEmpty()) itemList.addAll(itemList.size, list)

        if (itemList.isEmpty()) {
            showMessage(activity?.getString(R.string.msg_empty_data))
            return
        }
        try {
            activity?.runOnUiThread {
                setData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setData() {
        // Once the adapter exists it is only refreshed, so the page callback below is registered
        // only once.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }
        adapter = ShortVideoAdapter(requireContext(), this@ShortVideoPlayerFragment, requireActivity(), itemList)
        adapter?.onItemListener = object : ShortVideoAdapter.OnItemListener {
            override fun onClick(itemObj: ItemNews) {

            }

            // When a video finishes, the pager moves to the next page unless the current one is
            // the last.
            override fun onEndVideo(itemObj: ItemNews) {
                val currentIndex = binding.viewPager.currentItem
                if (currentIndex < itemList.size - 1) {
                    binding.viewPager.setCurrentItem(currentIndex + 1, true)
                }
            }
        }
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Loggers.e("ShortVideoFrg onPageSelected", "pos = $position, ${itemList[position].title}")
                try {
                    addPlayer(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With 10 entries, selecting position 7, 8 or 9 calls loadMore; repeated calls
                // during a request stop at getData's isLoading check.
                if (position >= itemList.size - 3) {
                    loadMore()
                }
            }
        })
    }

    private fun addPlayer(position: Int) {
        runnableAddPlayer?.let { handlerAddPlayer.removeCallbacks(it) }
        if (isDetached) return
        val itemObj = itemList[position]
        val imgBlur = if (itemObj.isAds) itemObj.itemAds?.fileLink else itemObj.thumbnail
        loadImageBlur(imgBlur)
        // ViewPager2's first child is its internal RecyclerView, which is used to find the holder
        // for the selected adapter position.
        val pageView = binding.viewPager.get(0)
        val holder = (pageView as RecyclerView).findViewHolderForAdapterPosition(position)
        if (holder != null) {
            numberRetry = 0
            runnableAddPlayer = Runnable {
                if (isAdded) {
                    if (itemObj.isAds) {
                        val viewBinding = ItemShortVideoAdsBinding.bind(holder.itemView)
                        adapter?.showAds(itemObj, viewBinding)
                    } else {
                        val viewBinding = ItemShortVideoPlayerBinding.bind(holder.itemView)
                        adapter?.addPlayer(itemObj, viewBinding)
                    }
                }
            }
            // The 300 ms delay gives the page time to settle before the ad or player is bound to
            // the holder's view.
            handlerAddPlayer.postDelayed(runnableAddPlayer as Runnable, 300L)
        } else {
            if (isDetached) return
            // The page view may not be laid out yet; retry a few times
            if (numberRetry < 3) {
                // numberRetry is shared across positions and reset only when a holder is found, so
                // three failed lookups in a row stop the retries.
                numberRetry++
                runnableAddPlayer = Runnable {
                    if (!isAdded) return@Runnable
                    addPlayer(position)
                }
                handlerAddPlayer.postDelayed(runnableAddPlayer as Runnable, 300L)
            }
        }
    }

    /**
     * Sets a blurred splash image as the background until a page's own image replaces it.
     */
    private fun loadImageBlurDefault() {
        AppUtil.loadImageBitmapListener(requireContext(), R.drawable.img_splash, object :
            AppUtil.OnLoadImageBitmapListener {
            override fun onResourceReady(bitmap: Bitmap?) {
                if (!isAdded || bitmap == null) return
                Blurry.with(requireContext()).from(bitmap).into(binding.imageBg)
            }
        })
    }

    /**
     * Blurs the selected page's image into the background; for ad entries addPlayer passes the
     * ad's fileLink instead of a thumbnail.
     */
    private fun loadImageBlur(thumbnail: String?) {
        AppUtil.loadImageBitmapListener(requireContext(), thumbnail, object :
            AppUtil.OnLoadImageBitmapListener {
            override fun onResourceReady(bitmap: Bitmap?) {
                if (!isAdded || bitmap == null) return
                Blurry.with(requireContext()).from(bitmap).into(binding.imageBg)
            }
        })
    }

    private fun loadMore() {
        // Does nothing after an empty page, so scrolling near the end stops asking for more.
        if (!loadMoreAble) return
        getData()
    }

    /**
     * Also hides the progress bar, so an error or empty message replaces the loading state.
     */
    private fun showMessage(message: String?) {
        activity?.runOnUiThread {
            try {
                binding.textNotify.text = message ?: ""
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getAds() {
        // Ads are inserted at most once. isLoadingAds is cleared when the response is handled, so a
        // failed or empty response lets a later call ask again.
        if (isAdsAdded || isLoadingAds) return
        isLoadingAds = true
        val params = vn.galnodex.adsextension.service.RequestParams()
        // The ads URL is built from the base API kept in shared preferences, not through
        // DBManager.validAPI as the news request is.
        val api = SharedPreferencesManager.getBaseAPI(requireContext()) + "v1/advertise/index"
        params.put("type", "app_detail_video")
        params.put("video_id", id)
        // The first entry's category is sent, which is the detail item after the first load.
        if (itemList.isNotEmpty()) params.put("category_id", itemList[0].itemCategory?.id)
        AdsService.getAdsList(requireContext(), false, params, api, object : AdsService.OnAdsListRequestListener {
            override fun onPreRequest(myHttpRequest: vn.galnodex.adsextension.service.MyHttpRequest) {

            }

            override fun onResponse(
                isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, itemList: ArrayList<ItemAds>?
            ) {
                if (isDetached) return

                try {
                    // Ads are handled and isLoadingAds is cleared on the UI thread, the same
                    // thread that changes itemList elsewhere.
                    activity?.runOnUiThread {
                        if (isSuccess && !itemList.isNullOrEmpty()) {
                            try {
                                handleAdsList(itemList)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        isLoadingAds = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * With advertiseBetweenVideo = 3, ads go to indices 3, 7 and 11, with 3 videos before each.
     * With 8 entries, inserting at 3 makes 9 and at 7 makes 10; 11 is then beyond the size, so the
     * loop stops. pos equal to the size appends at the end.
     */
    private fun handleAdsList(adsList: ArrayList<ItemAds>) {
        if (itemList.isEmpty()) {
            return
        }
        // A missing or non-positive setting returns before isAdsAdded is set, so a later news
        // response triggers another ad request.
        val number = DBManager.itemAppConfig?.advertiseBetweenVideo
        if (number == null || number <= 0) {
            return
        }
        // Insert one ad after every `number` videos
        var pos = -1
        for (i in adsList.indices) {
            val ads = adsList[i]
            val news = ItemNews(isAds = true, itemAds = ads)
            pos = if (i == 0) number else pos + number + 1
            if (itemList.size < pos) {
                break
            }
            itemList.add(pos, news)
            // Each insertion is reported separately so the pager's positions shift in step with
            // itemList.
            adapter?.notifyItemInserted(pos)
        }
        // Set once the config checks pass, even if no ad fit into the list, so later pages get no
        // ads.
        isAdsAdded = true
    }

    private fun initControl() {
        // The back button closes the bottom sheet dialog.
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }
    }

    override fun onDetach() {
        // The adapter's player is removed before the fragment detaches from its activity.
        adapter?.removeShortVideoPlayer()
        super.onDetach()
    }

}
