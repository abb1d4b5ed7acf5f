/*
 * Shows a two-column feed of news items whose endpoint and request parameters depend on the screen
 * type in the arguments. On the home screen it also rotates a trending headline and shows a row of
 * top-category buttons. init calls initUI, initData and initControl in turn; getData builds the
 * request, handleData reshapes the response and appends it to itemList, and setData binds that
 * list to one NewsAdapter per view. The isLoading, loadMoreAble, currentPage and limit fields
 * together gate paging, and search and refresh reset them before fetching again. A shared
 * dialogListener pauses visible players while bottom sheets opened from here are showing.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentNewsBinding
import vn.galnodex.go.databinding.ItemHomeMixTypeBinding
import vn.galnodex.go.databinding.ItemTopCategoryBinding
import vn.galnodex.go.listener.OnDialogListener
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.SharedPreferencesManager

class NewsFragment : BaseFragment() {

    private var _binding: FragmentNewsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that can arrive later check
     * _binding first, because this getter throws once the view is gone.
     */
    private val binding get() = _binding!!

    /**
     * Sent as the card_type request parameter on non-home lists, and passed to
     * AppUtil.handleOnItemClick when an item is tapped.
     */
    private var cardType: String? = null

    private var adapter: NewsAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Holds the request in flight, captured in onPreRequest, so that search, refresh and the next
     * getData can cancel it before starting another.
     */
    private var myHttpRequest: MyHttpRequest? = null

    /**
     * This same list instance is given to NewsAdapter in setData, so it is the adapter's data.
     * Every add or clear must be followed by a notify call so the adapter does not index rows that
     * have changed under it.
     */
    private val itemList = arrayListOf<ItemNews>()

    /**
     * Search text, set only by search and sent only on the search screen.
     */
    private var keyword = ""

    /**
     * Sent with a search only when it is not empty.
     */
    private var filter = ""

    /**
     * Blocks overlapping getData calls: it is set when a request starts and cleared on every
     * response, failure or early return.
     */
    private var isLoading = false
    /**
     * Recomputed from each response in handleData; the scroll listener only requests another page
     * while it is true.
     */
    private var loadMoreAble = false
    /**
     * Sent as the page parameter by the notification, voucher list and search requests. The scroll
     * listener increments it before getData, and the failure paths step it back.
     */
    private var currentPage = 1
    /**
     * Size of the first non-empty page. Once set, it stays fixed until the fragment is recreated.
     */
    private var limit = 0

    /**
     * When true, handleData inserts a voucher box item into the first page only.
     */
    var boxVoucher: Boolean = false

    private var categoryId: String? = null
    private var style: String? = null
    private var type: String? = null

    /**
     * Overwritten in onCreate from TYPE_SCREEN. Bundle.getInt returns 0 when newInstance was
     * called without a screen type, so this default applies only when there are no arguments at
     * all.
     */
    private var screenType = Constant.SCREEN_TYPE_NEWS_LIST

    /**
     * Set by init so that setMenuVisibility does not run setup a second time.
     */
    private var isDataInitialized = false

    /**
     * Set on every response in handleData. The pull-to-refresh handler ignores pulls that come
     * within 3 seconds of it.
     */
    private var lastRefreshTime = 0L

    /**
     * Running sum of vertical scroll deltas. It is reset when a new adapter is attached and when
     * the first page of a fresh list arrives.
     */
    private var scrollDyTotal = 0

    /**
     * Repeats every 10 seconds while the home screen has trending items. Only one timer runs at a
     * time, because setTrendingData cancels the old one first.
     */
    private var timerTrending: Timer? = null
    private val trendingList = arrayListOf<ItemNews>()
    /**
     * Index of the trending title on display. Starting at -1 makes the first tick show index 0.
     */
    private var currentTrendingPosition = -1

    /**
     * True while a child view tagged 26 or 37 is attached. dialogListener only pauses and resumes
     * players when it is set.
     */
    private var hasPlayerItemViewVisible = false

    var onItemSearchHintListener: OnItemSearchHintListener? = null

    /**
     * Time of the last init or refresh, in milliseconds. onResume refreshes once 600 seconds have
     * passed, and 0 means init has not run yet.
     */
    private var firstTime: Long = 0

    companion object {
        /**
         * Packs the options into the arguments bundle that onCreate reads back. screenType is
         * stored only when it is non-null, and a null boxVoucher is stored as false.
         */
        fun newInstance(
            screenType: Int? = null,
            categoryId: String? = null,
            style: String? = null,
            type: String? = null,
            boxVoucher: Boolean? = false,
            cardType: String? = null
        ): NewsFragment {
            val newsFragment = NewsFragment()
            val args = Bundle()
            if (screenType != null) {
                args.putInt("TYPE_SCREEN", screenType)
            }
            args.putString("id", categoryId)
            args.putString("style", style)
            args.putString("type", type)
            args.putBoolean("voucher", boxVoucher ?: false)
            args.putString("card_type", cardType)
            newsFragment.arguments = args
            return newsFragment
        }
    }

    /**
     * Lets the host react when a search hint chip is tapped; setSearchHintData passes the hint
     * text through it.
     */
    interface OnItemSearchHintListener {
        fun onItemClick(hint: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are read here rather than in the view callbacks, so they survive view
        // recreation. Missing string keys come back as null and a missing boolean as false.
        arguments?.let {
            screenType = it.getInt("TYPE_SCREEN")
            categoryId = it.getString("id")
            style = it.getString("style")
            type = it.getString("type")
            boxVoucher = it.getBoolean("voucher")
            cardType = it.getString("card_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before inflation so that any locale it sets is in effect while the layout's
        // strings are resolved.
        AppUtil.setLocale(requireContext())
        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The trending timer is stopped before the binding is released. Its task also checks
        // _binding, because a tick may already be queued on the UI thread.
        cancelTimerTrending()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removes every key written to outState so far, including those from the superclass call
        // just above.
        outState.clear()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Acts only if an adapter already exists at this point.
        adapter?.removeShortVideoPlayer()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Lazy start for paged hosts: init runs from here only the first time the page becomes
        // visible once its view exists.
        if (menuVisible && !isDataInitialized && _binding != null) {
            init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation with saved state, the old list and adapter are dropped. init then starts
        // again from page 1 and setData builds a fresh adapter for the new RecyclerView.
        if (savedInstanceState != null) {
            currentPage = 1
            itemList.clear()
            adapter?.removeShortVideoPlayer()
            adapter?.notifyDataSetChanged()
            adapter = null
            binding.recyclerView.adapter = adapter
            isLoading = false
            loadMoreAble = true
        }
        // Runs on every view creation. The isDataInitialized flag only stops the setMenuVisibility
        // path from repeating it.
        init()
    }

    /**
     * Starts a new search from page 1. The running request is cancelled and isLoading is cleared
     * before getData, because getData's guard would otherwise return without fetching. The list is
     * cleared and the adapter notified first, so old results are not shown beside new ones. For
     * example, search("abc") sends keyword=abc and page=1, and adds filter only when it is
     * non-empty.
     */
    fun search(keyword: String, filter: String = "") {
        this.keyword = keyword
        this.filter = filter
        currentPage = 1
        myHttpRequest?.cancel()
        isLoading = false
        loadMoreAble = true
        itemList.clear()
        adapter?.notifyDataSetChanged()
        binding.progressBar.visibility = View.VISIBLE
        binding.layoutSearchHint.visibility = View.GONE
        binding.layoutRefresh.isEnabled = true
        getData()
    }

    /**
     * Needs the binding to exist. It records firstTime for the onResume check, then builds the UI,
     * starts loading and wires listeners, in that order.
     */
    private fun init() {
        isDataInitialized = true
        firstTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.setLayoutRefreshColor(requireContext(), binding.layoutRefresh)
        val statusBarHeight = AppUtil.getStatusBarHeight(requireActivity())
        // Places the action bar below the status bar by giving it a top margin equal to the status
        // bar height. This is skipped when the bar's parent is not a RelativeLayout.
        if (binding.layoutHomeActionbar.root.layoutParams is RelativeLayout.LayoutParams) {
            (binding.layoutHomeActionbar.root.layoutParams as RelativeLayout.LayoutParams).topMargin =
                statusBarHeight
        }
    }

    private fun initData() {
        // The search screen loads nothing until search is called, so it hides the spinner and
        // disables pull-to-refresh until then.
        if (screenType == Constant.SCREEN_TYPE_SEARCH) {
            binding.progressBar.visibility = View.GONE
            binding.layoutRefresh.isEnabled = false
            return
        }
        getData()
        // 7: home screen with action bar and trending titles
        if (screenType == Constant.SCREEN_TYPE_TAB_HOME) {
            binding.viewOverlayHomeTopActionBar.visibility = View.VISIBLE
            binding.layoutHomeActionbar.root.visibility = View.VISIBLE
            loadImageLogoActionbar()
            val layoutParams =
                binding.viewOverlayHomeTopActionBar.layoutParams as RelativeLayout.LayoutParams
            val statusBarHeight = AppUtil.getStatusBarHeight(requireActivity())

            // The action bar's height is 0 until it has been laid out, so the overlay height is
            // set in a post. With a 24 px status bar and a 56 px bar, the overlay becomes 24 + 112
            // = 136 px.
            binding.layoutHomeActionbar.root.post {
                layoutParams.height =
                    statusBarHeight + binding.layoutHomeActionbar.root.getHeight() * 2
            }

            // Changes only the top padding, to dimen_20, and keeps the other three sides.
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                resources.getDimensionPixelSize(R.dimen.dimen_20),
                binding.recyclerView.paddingRight,
                binding.recyclerView.paddingBottom
            )
            getHomeTrendingData()
        }
    }

    /**
     * Fetches trending items once. Offline, failed or empty responses leave the current
     * trendingList and timer as they were.
     */
    private fun getHomeTrendingData() {
        if (!AppUtil.isNetworkConnect(requireContext())) {
            return
        }
        ServiceManager.requestResultAPI(
            requireContext(),
            Method.GET,
            null,
            DBManager.validAPI("v1/home/trending"),
            object : ServiceManager.OnResultRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    response: String?,
                    result: String?
                ) {
                    // The response can arrive after the view has been destroyed, so it is dropped
                    // before any view or list is touched.
                    if (isDetached || _binding == null) {
                        return
                    }
                    if (isSuccess) {
                        val list =
                            ServiceManager.parseItemObjectList(result, ItemNews::class.java)
                        if (list.isNotEmpty()) {
                            try {
                                // The list is swapped on the UI thread, the same thread where each
                                // timer tick reads it, so a tick never sees it half filled.
                                activity?.runOnUiThread {
                                    trendingList.clear()
                                    trendingList.addAll(list)
                                    setTrendingData()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Also runs on the timer's own thread when a tick finds the view gone. Setting the field to
     * null lets setTrendingData create a fresh timer next time.
     */
    private fun cancelTimerTrending() {
        timerTrending?.cancel()
        timerTrending?.purge()
        timerTrending = null
    }

    /**
     * Replaces any running rotation with a new timer. Ticks start at once and then repeat every 10
     * seconds. Each tick posts to the UI thread, advances the index and wraps it, so with 3 items
     * the titles go 0, 1, 2, 0. A shorter replacement list is handled because the index resets to
     * 0 whenever it reaches the list size.
     */
    private fun setTrendingData() {
        if (trendingList.isNotEmpty()) {
            cancelTimerTrending()
            timerTrending = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    if (isDetached || _binding == null) {
                        cancelTimerTrending()
                        return
                    }
                    try {
                        activity?.runOnUiThread {
                            if (_binding == null) {
                                return@runOnUiThread
                            }
                            currentTrendingPosition++
                            if (currentTrendingPosition >= trendingList.size) {
                                currentTrendingPosition = 0
                            }
                            val itemNews = trendingList[currentTrendingPosition]
                            binding.layoutHomeActionbar.textShortNewsTitle.text =
                                itemNews.title ?: ""
                            // Selecting the TextView is what lets marquee scrolling run, if the
                            // layout enables it.
                            binding.layoutHomeActionbar.textShortNewsTitle.isSelected = true
                            // The listener captures this tick's itemNews, so a tap opens the title
                            // shown at that moment. The view is disabled for one second to block
                            // double taps.
                            binding.layoutHomeActionbar.textShortNewsTitle.setOnClickListener {
                                it.isEnabled = false
                                AppUtil.handleOnItemClick(
                                    this@NewsFragment,
                                    itemNews,
                                    dialogListener
                                )
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        if (isDetached) {
                                            return@postDelayed
                                        }
                                        it.isEnabled = true
                                    },
                                    1000
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            timerTrending?.schedule(task, 0, 10000)
        }
    }

    /**
     * Loads the app-config logo only when a non-empty URL is present. Otherwise the image the
     * layout already shows is left in place.
     */
    private fun loadImageLogoActionbar() {
        val logoUrl = DBManager.itemAppConfig?.logo
        if (logoUrl.isNullOrEmpty()) {
            return
        }
        AppUtil.loadImage(
            requireContext(),
            binding.layoutHomeActionbar.imageLogoActionbar,
            url = logoUrl,
            isRoundedCorner = false,
            isCircle = false
        )
    }

    /**
     * Rebuilds the top-category row from scratch each time, so repeated home responses do not
     * stack duplicate buttons. A null or empty list hides the row.
     */
    private fun setTopCategoryData(list: ArrayList<ItemNews>?) {
        if (list.isNullOrEmpty()) {
            binding.layoutTopCategory.visibility = View.GONE
            return
        }
        binding.layoutTopCategory.visibility = View.VISIBLE
        binding.layoutTopCategory.removeAllViews()
        for (itemNews in list) {
            // The button is inflated without a parent, so its layout params are built by hand
            // below, with a dimen_7 right margin.
            val buttonTopCategoryBinding = ItemTopCategoryBinding.inflate(LayoutInflater.from(context), null, false)

            AppUtil.setRound(requireContext(), buttonTopCategoryBinding.root, R.dimen.dimen_13)

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_7)
            buttonTopCategoryBinding.root.layoutParams = params

            buttonTopCategoryBinding.root.text = itemNews.title

            // Opens a bottom sheet listing that category, using the item's title, type and id. The
            // button is disabled for one second so repeated taps do not open several sheets.
            buttonTopCategoryBinding.root.setOnClickListener {
                it.isEnabled = false
                AppUtil.showBottomSheetDialog(
                    this,
                    NewsListByTypeFragment.newInstance(
                        Constant.SCREEN_TYPE_NEWS_LIST,
                        itemNews.title,
                        itemNews.type,
                        itemNews.id
                    ),
                    dialogListener
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (isDetached) {
                            return@postDelayed
                        }
                        it.isEnabled = true
                    },
                    1000
                )
            }
            binding.layoutTopCategory.addView(buttonTopCategoryBinding.root)
        }
    }

    /**
     * Builds one chip for each stored hint. The panel is shown only while no results are listed,
     * and tapping a chip hides it before passing the hint to onItemSearchHintListener. With no
     * stored hints the panel stays hidden.
     */
    fun setSearchHintData() {
        val searchHint = SharedPreferencesManager.getSearchHint(requireContext())
        if (searchHint.isNullOrEmpty()) {
            binding.layoutSearchHint.visibility = View.GONE
            return
        }
        binding.layoutSearchHintList.removeAllViews()
        binding.layoutSearchHint.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
        for (hint in searchHint) {
            val textView =
                TextView(ContextThemeWrapper(context, R.style.ItemTextSearchHint))
            textView.text = hint
            textView.setOnClickListener {
                binding.layoutSearchHint.visibility = View.GONE
                onItemSearchHintListener?.onItemClick(hint)
            }
            AppUtil.setRound(requireContext(), textView, R.dimen.dimen_3)
            binding.layoutSearchHintList.addView(textView)
        }
    }

    /**
     * Sets isLive on every interactive_live item, whether it is a top-level row or nested one
     * level down in a row's data. index counts top-level rows only, so a nested match refreshes
     * its parent row, and a row with two nested matches is notified twice.
     */
    fun updateInteractiveLiveStatus(isLive: Boolean) {
        if (isAdded && !isDetached) {
            if (itemList.isNotEmpty()) {
                if (adapter != null) {
                    var index = 0
                    for (itemObj in itemList) {
                        if (itemObj.contentType == "interactive_live") {
                            itemObj.isLive = isLive
                            adapter?.notifyItemChanged(index)
                        } else if (!itemObj.data.isNullOrEmpty()) {
                            for (itemObj2 in itemObj.data!!) {
                                if (itemObj2.contentType == "interactive_live") {
                                    itemObj2.isLive = isLive
                                    adapter?.notifyItemChanged(index)
                                }
                            }
                        }
                        index++
                    }
                }
            }
        }
    }

    private fun getData() {
        // While a request is pending, calls from scrolling, refresh or search that did not reset
        // isLoading are dropped.
        if (isLoading || isDetached) {
            return
        }
        isLoading = true
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            // Undoes the page increment made by the scroll listener, so the next attempt asks for
            // the same page again.
            if (currentPage > 1) currentPage--
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }
        // Only one request is in flight at a time, because the previous one is cancelled here.
        myHttpRequest?.cancel()

        binding.textNotify.visibility = View.GONE

        val requestParams: RequestParams
        val url: String
        // The home, home news list and voucher screens go through getHomeNewsList and send no page
        // number, so each call fetches the same single set. The last argument is true only for the
        // voucher screen.
        if (screenType == Constant.SCREEN_TYPE_TAB_HOME || screenType == Constant.SCREEN_TYPE_NEWS_LIST_HOME || screenType == Constant.SCREEN_TYPE_VOUCHER) {
            requestParams = RequestParams()
            val isInteractiveLive: Boolean
            if (screenType == Constant.SCREEN_TYPE_VOUCHER) {
                isInteractiveLive = true
                url = "https://interactive.example/api/v4/home/embed-category?channel=sample_channel"
            } else if (screenType == Constant.SCREEN_TYPE_NEWS_LIST_HOME) {
                isInteractiveLive = false
                url = DBManager.validAPI("v1/article/home")
                requestParams.put("type", type)
            } else {
                isInteractiveLive = false
                url = DBManager.validAPI("v1/home/main")
            }
            ServiceManager.getHomeNewsList(requireContext(),
                url,
                requestParams,
                object : ServiceManager.OnNewsRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                        this@NewsFragment.myHttpRequest = myHttpRequest
                    }

                    override fun onResponse(
                        isSuccess: Boolean,
                        message: String?,
                        serverCode: Int?,
                        statusCode: Int?,
                        itemList: ArrayList<ItemNews>?
                    ) {
                        handleData(isSuccess, message, itemList)
                    }
                },
                isInteractiveLive
            )
        } else {
            requestParams = RequestParams()
            // Every other screen goes through getNewsList, with its own endpoint and parameters
            // chosen here.
            when (screenType) {
                Constant.SCREEN_TYPE_NOTIFICATION -> {
                    url = DBManager.validAPI("v1/user/notify")
                    requestParams.put("page", currentPage.toString())
                }

                Constant.SCREEN_TYPE_VOUCHER_LIST -> {
                    url = "https://interactive.example/api/v4/voucher/embed-list?channel=sample_channel"
                    requestParams.put("page", currentPage.toString())
                    requestParams.put("type", type.toString())
                    requestParams.put("limit", "15")
                }

                // Ids come from DBManager for the given type. When a type is set but no ids are
                // stored, the request is skipped and a fixed message is shown instead. When no
                // type is set, the request goes out without news_id.
                Constant.SCREEN_TYPE_FAVORITE -> {
                    val type = type
                    if (!type.isNullOrEmpty()) {
                        val id = DBManager.getIdStringList(type)
                        if (id.isNotEmpty()) {
                            requestParams.put("news_id", id)
                        } else {
                            showErrorNetwork("Bạn chưa thêm tin nào vào danh sách yêu thích")
                            isLoading = false
                            return
                        }
                    }
                    url = DBManager.validAPI("v1/article/listsave")
                }

                // The ids of saved and viewed items come from local preferences and are joined
                // with commas, so ["12","40"] becomes "12,40". When none are stored,
                // stopRequestAPI shows the empty notice and loading ends without a request.
                Constant.SCREEN_TYPE_SAVED_NEWS_LIST, Constant.SCREEN_TYPE_VIEWED_NEWS_LIST -> {
                    val savedList =
                        SharedPreferencesManager.getSavedNewsList(
                            requireContext(), screenType
                        )
                    val id: String
                    if (savedList.isNullOrEmpty()) {
                        stopRequestAPI()
                        return
                    } else {
                        id = TextUtils.join(",", savedList)
                    }
                    requestParams.put("news_id", id ?: "")
                    url = DBManager.validAPI("v1/article/listsave")
                }

                Constant.SCREEN_TYPE_NEWS_LIST_BY_TYPE -> {
                    url = DBManager.validAPI("v1/article/index")
                    requestParams.put("style", type.toString())
                    requestParams.put("type", type.toString())
                    val categoryId = categoryId
                    if (!categoryId.isNullOrEmpty()) {
                        requestParams.put("category_id", categoryId)
                    }
                }

                Constant.SCREEN_TYPE_SEARCH -> {
                    url = DBManager.validAPI("v1/article/search")
                    requestParams.put("keyword", keyword)
                    requestParams.put("page", currentPage.toString())
                    if (filter.isNotEmpty()) {
                        requestParams.put("filter", filter)
                    }
                }

                else -> {
                    url = DBManager.validAPI("v1/article/index")
                    requestParams.put("category_id", categoryId.toString())
                    requestParams.put("type", this.type.toString())
                    requestParams.put("style", style.toString())
                }
            }
            // The publishDate of the last listed item is sent as update_at, so later pages
            // continue after what is already shown. On the first page the list is empty and the
            // parameter is left out, as it is when the date is empty or "0".
            var updateAt = ""
            if (itemList.isNotEmpty()) {
                itemList[itemList.size - 1].publishDate?.let {
                    updateAt = it
                }
            }
            if (updateAt.isNotEmpty() && updateAt != "0") {
                requestParams.put("update_at", updateAt)
            }
            // Added to every non-home request when present, on top of the screen-specific
            // parameters.
            if (!cardType.isNullOrEmpty()) {
                requestParams.put("card_type", cardType)
            }
            ServiceManager.getNewsList(
                requireContext(),
                url,
                requestParams,
                object : ServiceManager.OnNewsRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                        this@NewsFragment.myHttpRequest = myHttpRequest
                    }

                    override fun onResponse(
                        isSuccess: Boolean,
                        message: String?,
                        serverCode: Int?,
                        statusCode: Int?,
                        itemList: ArrayList<ItemNews>?
                    ) {
                        // Responses for a fragment that is no longer attached are dropped before
                        // any view is touched.
                        if (isDetached || !isAdded) {
                            return
                        }
                        handleData(isSuccess, message, itemList)
                    }
                }
            )
        }
    }

    /**
     * Handles responses from both request paths. It clears isLoading first so that scrolling can
     * request again, and on failure it steps currentPage back, as the offline path does.
     */
    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemNews>?
    ) {
        lastRefreshTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        isLoading = false
        if (!isSuccess) {
            if (currentPage > 1) currentPage--
            showErrorNetwork(message)
            return
        }
        // An empty page ends paging. The message then appears only if nothing has been listed yet,
        // because showErrorNetwork hides it when itemList has rows.
        if (itemList.isNullOrEmpty()) {
            loadMoreAble = false
            showErrorNetwork(activity?.getString(R.string.msg_empty_data))
            return
        } else {
            if (limit == 0) {
                limit = itemList.size
            }
            // Paging continues only if the first page had at least 10 items and this page is at
            // least as long as the first. For example, a first page of 15 sets limit to 15; a
            // later page of 15 keeps paging, while a page of 7 stops it, since 15 is not in 10..7.
            // A first page of 8 never pages.
            loadMoreAble = limit in 10..itemList.size
            if (screenType == Constant.SCREEN_TYPE_NEWS_LIST_HOME) {
                loadMoreAble = false
            }
        }

        val newList = arrayListOf<ItemNews>()
        when (screenType) {
            // Every notification is given the listview2 style, so the adapter renders them all the
            // same way.
            Constant.SCREEN_TYPE_NOTIFICATION -> {
                for (itemNews in itemList) {
                    itemNews.style = "listview2"
                    newList.add(itemNews)
                }
            }
            // Removes only the first horizontal_title item, which feeds the top-category row
            // instead of the list. Breaking right after the removal stops the for-each loop from
            // going on over a list it has just changed, which would throw
            // ConcurrentModificationException.
            Constant.SCREEN_TYPE_TAB_HOME -> {
                for (itemNews in itemList) {
                    if (itemNews.style == "horizontal_title") {
                        val listTopCategory = itemNews.data
                        // update layout top category
                        activity?.runOnUiThread {
                            if (_binding != null) setTopCategoryData(
                                listTopCategory
                            )
                        }
                        itemList.remove(itemNews)
                        break
                    }
                }
                newList.addAll(itemList)
            }
            else -> {
                for (itemNews in itemList) {
                    // nếu là horizontal thì gom data thành một item dạng lưới ngang
                    if (itemNews.style == "horizontal") {
                        // The child items are restyled in place to horizontal_grid and gathered
                        // under one new non-header item. That item keeps the horizontal style, so
                        // the span lookup gives it both columns.
                        val listItemNews = arrayListOf<ItemNews>()
                        itemNews.data?.let {
                            for (itemNews2 in it) {
                                itemNews2.style = "horizontal_grid"
                                listItemNews.add(itemNews2)
                            }
                        }
                        newList.add(
                            ItemNews(
                                isHeader = false,
                                style = itemNews.style,
                                data = listItemNews
                            )
                        )
                    } else {
                        newList.add(itemNews)
                    }
                }
            }
        }

        // hiển thị "Box Voucher"
        if (boxVoucher && this.itemList.isEmpty()) {
            val itemNews = ItemNews(
                boxTitle = "Triệu phú Voucher",
                style = "horizontal_voucher",
                isBoxVoucher = true,
                parentTitle = "Triệu phú Voucher"
            )
            // Checks this.itemList, the fragment's list, which is still empty only on the first
            // page. The box goes after the first item, or at the top when newList is empty.
            newList.add(if (newList.isNotEmpty()) 1 else 0, itemNews)
        }

        // A fresh list starts with no scroll offset.
        if (this.itemList.isEmpty()) {
            scrollDyTotal = 0
        }
        // The new rows are appended here, and setData notifies the adapter on the UI thread.
        this.itemList.addAll(newList)
        activity?.runOnUiThread {
            try {
                // ẩn gợi ý tìm kiếm
                if (screenType == Constant.SCREEN_TYPE_SEARCH) {
                    binding.layoutSearchHint.visibility = View.GONE
                }
                setData()
                binding.progressBar.visibility = View.GONE
                binding.layoutLoadMore.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setData() {
        // After the first page, the adapter is kept and only notified while this view's
        // RecyclerView still holds it.
        if (adapter != null && binding.recyclerView.adapter === adapter) {
            adapter?.notifyDataSetChanged()
            return
        }
        // Two columns. Rows with isHeader true take both columns, gridview and vertical rows take
        // one column each so two share a row, and any other style takes the full width.
        layoutManager = GridLayoutManager(requireContext(), 2)

        layoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemObj = itemList[position]
                if (itemObj.isHeader != null) {
                    itemObj.isHeader?.let {
                        if (it) {
                            return 2
                        }
                    }
                }
                if (itemObj.style == "gridview" || itemObj.style == "vertical") {
                    return 1
                }
                return 2
            }
        })

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // The adapter is built once per view and given this fragment's itemList.
        adapter = NewsAdapter(requireContext(), itemList, this@NewsFragment)

        binding.recyclerView.layoutManager = layoutManager
        adapter?.onItemClickListener = object : NewsAdapter.OnItemClickListener {
            // Set by a tap and cleared 800 ms later. While it is set, further taps on any row are
            // ignored.
            private var isClicked = false

            // Interactive items open the voucher list screen and others the category tab. The
            // sheet title is parentTitle when present, and title otherwise.
            override fun onMoreClick(itemObj: ItemNews) {
                super.onMoreClick(itemObj)
                AppUtil.showBottomSheetDialog(
                    this@NewsFragment,
                    NewsListByTypeFragment.newInstance(
                        if (itemObj.isInteractive) Constant.SCREEN_TYPE_VOUCHER_LIST else Constant.SCREEN_TYPE_TAB_CATEGORY,
                        if (itemObj.parentTitle.isNullOrEmpty()) {
                            itemObj.title
                        } else {
                            itemObj.parentTitle
                        },
                        itemObj.cardType,
                        null,
                        itemObj.id
                    ),
                    dialogListener
                )
            }

            // Same as onMoreClick, except that it uses the voucher screen for interactive items
            // and takes its title from boxTitle, falling back to name.
            override fun onMoreAllClick(itemObj: ItemNews) {
                super.onMoreAllClick(itemObj)
                AppUtil.showBottomSheetDialog(
                    this@NewsFragment,
                    NewsListByTypeFragment.newInstance(
                        if (itemObj.isInteractive) Constant.SCREEN_TYPE_VOUCHER else Constant.SCREEN_TYPE_TAB_CATEGORY,
                        itemObj.boxTitle ?: itemObj.name,
                        itemObj.type,
                        itemObj.parentId,
                        itemObj.id
                    ),
                    dialogListener
                )
            }

            // The first tap is handled after 100 ms, unless the fragment has been detached by
            // then. Taps within 800 ms of it are dropped.
            override fun onClick(itemObj: ItemNews, position: Int) {
                if (isClicked) {
                    return
                }
                isClicked = true
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isDetached) {
                        return@postDelayed
                    }
                    handleOnItemClick(itemObj)
                }, 100)
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        isClicked = false
                    },
                    800
                )
            }
        }

        binding.recyclerView.adapter = adapter
        // view tag 26: video item with player, 37: mix type item
        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (view.tag == 26 || view.tag == 37) {
                    hasPlayerItemViewVisible = true
                }
            }

            // When the video row leaves the screen, autoplay is turned off and the player paused,
            // so it does not keep playing off screen. A mix-type row is paused through a binding
            // bound to the detached view.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (view.tag == 26) {
                    adapter?.playerFragment?.autoPlay = false
                    hasPlayerItemViewVisible = false
                    adapter?.playerFragment?.pause()
                } else if (view.tag == 37) {
                    hasPlayerItemViewVisible = false
                    adapter?.let {
                        val binding = ItemHomeMixTypeBinding.bind(view)
                        it.pauseMixType(binding)
                    }
                }
            }
        })
        // Listeners are added once per RecyclerView, together with the adapter, since setData
        // returns early after that.
        scrollDyTotal = 0
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDyTotal += dy
                // The home and voucher screens never page, and the saved and viewed lists never
                // page or change the refresh state. Only the running scroll total is updated for
                // them.
                if (screenType == Constant.SCREEN_TYPE_TAB_HOME || screenType == Constant.SCREEN_TYPE_VOUCHER) {
                    return
                }
                if (isLoading || layoutManager == null) {
                    return
                }
                if (screenType == Constant.SCREEN_TYPE_SAVED_NEWS_LIST || screenType == Constant.SCREEN_TYPE_VIEWED_NEWS_LIST) {
                    return
                }
                val firstVisibleItemPosition =
                    layoutManager!!.findFirstCompletelyVisibleItemPosition()
                // hiển thị refresh khi đang ở trên cùng
                binding.layoutRefresh.isEnabled = firstVisibleItemPosition == 0
                // Once paging has ended, scrolling still updates the refresh toggle above but
                // requests nothing more.
                if (!loadMoreAble) {
                    return
                }
                val totalItemCount = layoutManager!!.itemCount
                if (totalItemCount == 0) {
                    return
                }
                // Loads the next page when the visible rows reach within 1 + spanCount rows of the
                // end. For example, with 20 rows, 2 spans, the first visible row at 12 and 6
                // children, 18 >= 17, so page currentPage+1 is requested. The isLoading guard
                // above stops repeat triggers until the response arrives.
                if ((layoutManager!!.childCount + layoutManager!!.findFirstVisibleItemPosition())
                    >= totalItemCount - (1 + layoutManager!!.spanCount)
                ) {
                    binding.layoutLoadMore.visibility = View.VISIBLE
                    currentPage++
                    getData()
                }
            }
        })
    }

    private fun checkSetBackgroundAlpha(dy: Int) {
        if (scrollDyTotal <= 0) {
            binding.viewBackground?.alpha = 0f
        } else if (scrollDyTotal <= 400) {
            val percent = (scrollDyTotal * 1.0f / 400.0f)
            binding.viewBackground?.alpha = percent
        } else {
            binding.viewBackground?.alpha = 1f
        }
    }

    /**
     * Walks the visible positions and pauses or resumes every mix-type row whose view holder is
     * currently bound. Any exception is caught and printed.
     */
    private fun checkPauseResumeMixType(pause: Boolean) {
        layoutManager?.let {
            try {
                for (index in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                    binding.recyclerView.findViewHolderForAdapterPosition(index)?.let { viewHolder ->
                        if (viewHolder.itemView.tag == 37) {
                            adapter?.let { playerAdapter ->
                                val binding = ItemHomeMixTypeBinding.bind(viewHolder.itemView)
                                playerAdapter.pauseMixType(binding, pause)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Routes an item tap to AppUtil together with dialogListener and cardType. It is internal, so
     * code in the same module can call it too.
     */
    internal fun handleOnItemClick(itemObj: ItemNews) {
        if (isDetached) {
            return
        }
        AppUtil.handleOnItemClick(this, itemObj, dialogListener, cardType)
    }

    private fun handleSearchButtonClick() {
        AppUtil.showBottomSheetDialog(this@NewsFragment, SearchFragment.newInstance())
    }

    /**
     * Ends loading without a request. The empty notice appears only when nothing is listed.
     */
    private fun stopRequestAPI() {
        loadMoreAble = false
        isLoading = false
        binding.layoutLoadMore.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        if (itemList.isEmpty()) {
            binding.textNotify.visibility = View.VISIBLE
            binding.textNotify.setText(R.string.msg_empty_data)
        } else {
            binding.textNotify.visibility = View.GONE
        }
    }

    /**
     * A null message changes nothing, not even the spinner. A message is shown only when the list
     * is empty, so a page that fails after earlier pages leaves the listed rows visible.
     */
    private fun showErrorNetwork(message: String?) {
        if (message == null) {
            return
        }
        // Posted to the UI thread because it is also called from network callbacks.
        activity?.runOnUiThread {
            try {
                if (itemList.isEmpty()) {
                    binding.textNotify.text = message
                    binding.textNotify.visibility = View.VISIBLE
                } else {
                    binding.textNotify.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
                binding.layoutLoadMore.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Animates back to the first row of the current list.
     */
    fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun changeTheme() {
        // Rebinds every row and recolours the spinners after a theme change.
        adapter?.notifyDataSetChanged()
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.setLayoutRefreshColor(requireContext(), binding.layoutRefresh)
    }

    override fun broadcastData(type: String?) {
    }

    /**
     * Resets to page 1. The request is cancelled and isLoading is cleared before getData, and the
     * list is cleared and the adapter notified before new data arrives, so no stale rows remain.
     */
    private fun refresh() {
        binding.textNotify.visibility = View.GONE
        binding.layoutLoadMore.visibility = View.GONE
        myHttpRequest?.cancel()
        isLoading = false
        itemList.clear()
        loadMoreAble = true
        currentPage = 1
        adapter?.notifyDataSetChanged()
        // The swipe indicator is turned off at once, and the centre progress bar shows loading
        // instead.
        binding.layoutRefresh.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE
        // Restarts the 600-second window that onResume checks.
        firstTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        getData()
    }

    /**
     * Wraps dialogListener so that players still pause and resume around the user sheet. On
     * dismiss it also reloads the avatar from DBManager.itemUser.
     */
    private fun showUserFragment() {
        AppUtil.showBottomSheetDialog(
            this,
            UserFragment.newInstance(),
            object : OnDialogListener {
                override fun onDismiss() {
                    super.onDismiss()
                    dialogListener.onDismiss()
                    initUserAvatar()
                }

                override fun onShow() {
                    super.onShow()
                    dialogListener.onShow()
                }
            }
        )
    }

    private fun initUserAvatar() {
        val itemUser = DBManager.itemUser
        // With no user, the avatar button shows the empty-avatar drawable.
        if (itemUser == null) {
            AppUtil.loadImageAvatar(
                requireContext(),
                binding.layoutHomeActionbar.buttonUser,
                R.drawable.ic_avatar_empty,
                true
            )
        } else {
            AppUtil.loadImageAvatar(
                requireContext(),
                binding.layoutHomeActionbar.buttonUser,
                itemUser.avatar,
                true,
                R.drawable.ic_avatar_empty
            )
        }
    }

    /**
     * Every control here is disabled for one second after a tap, to block repeat taps. Tapping the
     * notice text retries by calling refresh.
     */
    private fun initControl() {
        binding.textNotify.setOnClickListener {
            it.isEnabled = false
            refresh()
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (isDetached || _binding == null) {
                        return@postDelayed
                    }
                    it.isEnabled = true
                },
                1000
            )
        }

        // Pulls are ignored while loading, or within 3 whole seconds of the last response. diff is
        // whole seconds, so 3.9 s counts as 3 and is ignored, while 4.2 s counts as 4 and
        // refreshes. A lastRefreshTime of 0 never throttles.
        binding.layoutRefresh.setOnRefreshListener {
            if (isLoading) {
                binding.layoutRefresh.isRefreshing = false
                return@setOnRefreshListener
            }
            val now = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
            val diff = (now - lastRefreshTime) / 1000
            if (lastRefreshTime > 0 && diff <= 3) {
                binding.layoutRefresh.isRefreshing = false
                return@setOnRefreshListener
            }
            refresh()
        }
        binding.layoutHomeActionbar.buttonSearch.setOnClickListener {
            it.isEnabled = false
            handleSearchButtonClick()
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (isDetached || _binding == null) {
                        return@postDelayed
                    }
                    it.isEnabled = true
                },
                1000
            )
        }
        binding.layoutHomeActionbar.buttonUser.setOnClickListener {
            it.isEnabled = false
            showUserFragment()
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (isDetached || _binding == null) {
                        return@postDelayed
                    }
                    it.isEnabled = true
                },
                1000
            )
        }
    }

    /**
     * Passed to every bottom sheet and item click opened from this fragment. onShow turns autoplay
     * off and pauses both the video player and the visible mix-type rows. onDismiss resumes only
     * the mix-type rows, so the video player stays paused.
     */
    val dialogListener = object : OnDialogListener {
        override fun onShow() {
            super.onShow()
            if (hasPlayerItemViewVisible) {
                adapter?.playerFragment?.autoPlay = false
                adapter?.playerFragment?.pause()
                checkPauseResumeMixType(true)
            }
        }

        override fun onDismiss() {
            super.onDismiss()
            if (hasPlayerItemViewVisible) {
                checkPauseResumeMixType(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes when 600 seconds or more have passed since init or the last refresh, for
        // example after returning from the background. Before init, firstTime is 0 and nothing
        // happens.
        if (firstTime != 0L) {
            val diff =
                ((Calendar.getInstance(TimeZone.getDefault()).timeInMillis - firstTime) / 1000)
            if (diff >= 600) {
                refresh()
            }
        }
    }
}
