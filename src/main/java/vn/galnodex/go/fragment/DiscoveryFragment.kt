/*
 * Shows a vertically paged feed of videos with ads mixed in, fetched page by page from the
 * trending endpoint. getData builds the request, and its callback hands the parsed page to
 * handleData on the UI thread. handleData appends to the shared itemList and calls setData, which
 * creates the ShortVideoAdapter over that same list once and afterwards only notifies it. Each
 * page selection binds a player or an ad into the visible holder through addPlayer and, near the
 * end of the list, calls loadMore. After each page getAds runs, and handleAdsList inserts ads at
 * fixed spacing; refresh resets the flags and starts again from the first page.
 */
package vn.galnodex.go.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import vn.galnodex.adsextension.ItemAds
import vn.galnodex.adsextension.service.AdsService
import vn.galnodex.adsextension.service.MyHttpRequest as AdsHttpRequest
import vn.galnodex.adsextension.service.RequestParams as ServiceRequestParams
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ShortVideoAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentDiscoveryBinding
import vn.galnodex.go.databinding.ItemShortVideoAdsBinding
import vn.galnodex.go.databinding.ItemShortVideoPlayerBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.SharedPreferencesManager

class DiscoveryFragment : BaseFragment() {

    /**
     * Feed kind read from the "type" argument and sent as the request's type; the value
     * "interested" also sends the stored video ids.
     */
    private var type: String? = null
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type")
        }
    }

    private var _binding: FragmentDiscoveryBinding? = null

    /**
     * Throws once onDestroyView has set _binding to null, so callers may use it only while the
     * view exists; it is internal so the blur listeners can reach imageBg.
     */
    internal val binding: FragmentDiscoveryBinding
        get() = _binding!!

    private var myHttpRequest: MyHttpRequest? = null
    /**
     * Set in onPreRequest and cleared when a response is handled; getData returns early while it
     * is set, so only one page request runs at a time.
     */
    private var isLoading = false
    /**
     * The adapter receives this same list, so in-place appends and ad inserts show up after a
     * notify.
     */
    private var itemList = ArrayList<ItemNews>()
    private var adapter: ShortVideoAdapter? = null

    /**
     * Starts false, but the first getData is not gated by it; an empty page turns it off, which
     * stops loadMore until refresh or a restore sets it back.
     */
    private var loadMoreAble = false
    private var cardType: String? = null

    override fun broadcastData(type: String?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentDiscoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On restore, drops the feed and detaches the adapter so the first page is fetched again
        // into a new adapter.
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
        loadImageBlurDefault()
    }

    private fun initData() {
        getData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        if (isLoading || isDetached) return
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }

        val requestParams = RequestParams()
        requestParams.put("type", type)
        if (type == "interested") {
            requestParams.put("id", DBManager.getIdStringList("video"))
        }
        // The cursor is the last video's publishDate: ads inserted in the feed carry none. An
        // empty or "0" publishDate sends no update_at, so the first page is requested again.
        var lastTime = ""
        if (itemList.isNotEmpty()) {
            lastTime = itemList.lastOrNull { !it.isAds }?.publishDate ?: ""
        }
        if (lastTime.isNotEmpty() && lastTime != "0") {
            requestParams.put("update_at", lastTime)
        }

        ServiceManager.requestResultAPI(
            requireContext(),
            Method.GET,
            requestParams,
            DBManager.validAPI("v1/article/trending"),
            object : ServiceManager.OnResultRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@DiscoveryFragment.myHttpRequest = myHttpRequest
                    isLoading = true
                }

                override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, response: String?, result: String?) {
                    // Ignores responses that arrive after the fragment has left its activity;
                    // parsing stays on the callback's thread and only list handling moves to the
                    // UI thread.
                    if (!isDetached && isAdded) {
                        val listItem = ServiceManager.parseItemObjectList(result, ItemNews::class.java)
                        try {
                            activity?.runOnUiThread {
                                handleData(isSuccess, message, listItem)
                                isLoading = false
                                binding.progressBar.visibility = View.GONE
                                // Ads are requested after every page, but getAds returns at once
                                // if ads were already added or a request is pending.
                                getAds()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleData(isSuccess: Boolean, message: String?, listItem: ArrayList<ItemNews>?) {
        isLoading = false

        if (!isSuccess) {
            showMessage(message)
            return
        }

        // A failed parse or an empty page ends pagination; for example, a page of 0 items sets
        // this to false while the existing list stays on screen.
        loadMoreAble = (listItem != null && listItem.isNotEmpty())
        Loggers.e("ShortVideoFrg", "handleData loadMoreAble = $loadMoreAble")

        if (listItem != null && listItem.isNotEmpty()) {
            itemList.addAll(itemList.size, listItem)
        }

        // The empty message appears only when the whole list is empty, so a final empty page after
        // earlier ones shows nothing.
        if (itemList.isEmpty()) {
            showMessage(activity?.getString(R.string.msg_empty_data))
        } else {
            try {
                setData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val handlerAddPlayer = Handler(Looper.getMainLooper())
    private var runnableAddPlayer: Runnable? = null
    @SuppressLint("NotifyDataSetChanged")
    private fun addPlayer(position: Int) {
        // Cancels the pending post for the previous page, so fast swipes attach a player only for
        // the latest selection.
        runnableAddPlayer?.let { handlerAddPlayer.removeCallbacks(it) }
        if (isDetached) return
        val itemObj = itemList[position]
        val thumb = if (itemObj.isAds) {
            itemObj.itemAds?.fileLink
        } else itemObj.thumbnail
        loadImageBlur(thumb)

        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; that view is
        // used to find the holder for this position.
        val childView = binding.viewPager[0] as RecyclerView
        childView.findViewHolderForAdapterPosition(position)?.let { holder ->
            numberRetry = 0
            val frg = this
            runnableAddPlayer = Runnable {
                if (frg.isDetached) return@Runnable
                if (itemObj.isAds) {
                    val bindAds = ItemShortVideoAdsBinding.bind(holder.itemView)
                    adapter?.showAds(itemObj, bindAds)
                }
                else {
                    val bindPlayer = ItemShortVideoPlayerBinding.bind(holder.itemView)
                    adapter?.addPlayer(itemObj, bindPlayer)
                }
            }
            // The 300 ms delay lets the page settle before the player or ad is bound to its view.
            handlerAddPlayer.postDelayed(runnableAddPlayer!!, 300)
        } ?: {
            // view holder not laid out yet: retry a few times
            if (!isDetached && numberRetry < 3) {
                numberRetry++
                runnableAddPlayer = Runnable {
                    if (isDetached) return@Runnable
                    addPlayer(position)
                }
                handlerAddPlayer.postDelayed(runnableAddPlayer!!, 300)
            }
        }()
    }

    private var numberRetry = 0
    private var isAdsAdded = false
    private var isLoadingAds = false
    @SuppressLint("NotifyDataSetChanged")
    private fun setData() {
        // After the first page the adapter already holds itemList, so a full notify is enough.
        adapter?.let {
            it.notifyDataSetChanged()
            return
        }

        adapter = ShortVideoAdapter(
            requireContext(),
            this,
            requireActivity(),
            itemList
        )
        adapter?.onItemListener = object : ShortVideoAdapter.OnItemListener {
            override fun onClick(itemObj: ItemNews) {

            }

            // Advances to the next page when a video finishes; on the last page the pager stays
            // where it is.
            override fun onEndVideo(itemObj: ItemNews) {
                val position = binding.viewPager.currentItem
                if (position < itemList.size - 1) {
                    binding.viewPager.setCurrentItem(position + 1, true)
                }
            }
        }
        binding.viewPager.adapter = adapter
        // Registered only once, because later setData calls return before reaching this point.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Loggers.e("ShortVideoFrg onPageSelected", "pos = $position, ${itemList[position].title}")

                try {
                    addPlayer(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Prefetches when three or fewer pages remain; with 10 items, selecting position
                // 7, 8 or 9 calls loadMore, and the isLoading guard drops repeated calls.
                if (position >= itemList.size - 3) {
                    loadMore()
                }
            }
        })
    }

    private fun loadMore() {
        if (!loadMoreAble) return
        getData()
    }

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
        if (isAdsAdded || isLoadingAds) return
        isLoadingAds = true
        val requestParams = ServiceRequestParams()
        var baseApiAds = SharedPreferencesManager.getBaseAPI(requireContext())
        baseApiAds += "v1/advertise/index"
        requestParams.put("type", "app_detail_video")
        // The category of the first feed item selects which ads come back.
        if (itemList.isNotEmpty()) {
            val itemObj: ItemCategory? = itemList[0].itemCategory
            requestParams.put("category_id", itemObj?.id)
        }

        AdsService.getAdsList(requireContext(), false, requestParams, baseApiAds, object : AdsService.OnAdsListRequestListener {
            override fun onPreRequest(myHttpRequest: AdsHttpRequest) {

            }

            override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, itemList: ArrayList<ItemAds>?) {
                if (isDetached) return
                try {
                    activity?.runOnUiThread {
                        if (isSuccess && !itemList.isNullOrEmpty()) {
                            try {
                                handleAdsList(itemList)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Cleared whether or not ads arrived, so if none were added the next page
                        // response asks again.
                        isLoadingAds = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Puts the first ad at index distance and each later one distance + 1 further on, so exactly
     * distance items sit between ads; with distance 3, ads land at 3, 7 and 11. An index beyond
     * the current size is skipped, and because indices only grow, every later ad is skipped too.
     * An index equal to the size appends. isAdsAdded is set once the loop has run, whether or not
     * any ad fitted.
     */
    private fun handleAdsList(adsList: ArrayList<ItemAds>) {
        if (itemList.isEmpty()) return
        val appConfig = DBManager.itemAppConfig
        val distanceAds = appConfig?.advertiseBetweenVideo
        // A missing config or a spacing of zero or less leaves out ads and leaves isAdsAdded
        // unset, so later pages ask for ads again.
        if (distanceAds == null || distanceAds <= 0) return

        var index = 0
        adsList.forEachIndexed { i, ads ->
            val itemNewsAds = ItemNews(isAds = true, itemAds = ads)
            index = if (i == 0) distanceAds
            else index + distanceAds + 1
            if (itemList.size < index){
                return@forEachIndexed
            }
            itemList.add(index, itemNewsAds)
            adapter?.notifyItemInserted(index)
        }
        isAdsAdded = true
    }

    private fun refresh() {
        binding.textNotify.visibility = View.GONE
        // Cancels any in-flight page request and clears isLoading, so the getData call below is
        // not blocked by the old request.
        myHttpRequest?.cancel()
        isLoading = false
        itemList.clear()
        isAdsAdded = false
        loadMoreAble = true
        adapter?.notifyDataSetChanged()
        binding.progressBar.visibility = View.VISIBLE
        getData()
    }

    private fun initControl() {
        binding.textNotify.setOnClickListener {
            // Disabled for one second so repeated taps do not start overlapping refreshes; the
            // delayed re-enable is skipped once the view is gone.
            it.isEnabled = false

            refresh()

            // re-enable after 1s
            val frg = this@DiscoveryFragment
            Handler(Looper.getMainLooper()).postDelayed({
                if (frg.isDetached || frg._binding == null) return@postDelayed
                it.isEnabled = true
            }, 1000)
        }
    }

    private fun loadImageBlurDefault() {
    }

    private fun loadImageBlur(thumb: String?) {
    }

    override fun onDetach() {
        // Tears down the adapter's player when the fragment leaves its activity.
        adapter?.removeShortVideoPlayer()
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until onCreateView runs again, binding throws.
        _binding = null
    }

    companion object {
        /**
         * Stores type under the "type" key that onCreate reads.
         */
        fun newInstance(type: String? = null) = DiscoveryFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    override fun changeTheme() {
    }
}
