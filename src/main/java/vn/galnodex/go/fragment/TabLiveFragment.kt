/*
 * Shows a live TV screen: a channel strip, an embedded PlayerFragment in a frame sized from the
 * screen, and one channel's program schedule for one day, with date chips, a date picker and a
 * text search over the schedule. init sizes the frame and builds the date chips. getData loads the
 * channels, handleData stores them, and setData opens defaultPositionChannel, creates the player
 * once and requests the schedule. Channel taps go through onItemChannelClick and date changes
 * through changeDate; both clear the schedule and call getScheduleData again, which keeps only the
 * newest request's response. The adapters are built around categoryList and itemList, so later
 * updates clear and refill those lists in place. While today is selected, a Timer reloads the
 * schedule; it is stopped on pause, channel change and detach, and onResume either reloads at once
 * or restarts it.
 */
package vn.galnodex.go.fragment

import android.animation.ValueAnimator
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.mlsdev.animatedrv.AnimatedRecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ChannelAdapterBottom
import vn.galnodex.go.adapter.ChannelCategoryAdapter
import vn.galnodex.go.adapter.ScheduleAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentTabLiveBinding
import vn.galnodex.go.listener.OnCancelListener
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemChannel
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.service.Method
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.theme.ThemeList
import vn.galnodex.go.util.JsonParser
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.SpacesItemDecoration
import vn.galnodex.go.util.SpacesItemDecorationHorizontal

class TabLiveFragment : BaseFragment() {
    private var _binding: FragmentTabLiveBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it before then throws from the !!
     * operator.
     */
    private val binding get() = _binding!!
    /**
     * Only init sets this, and only to true, so the setMenuVisibility path can start the load at
     * most once per fragment instance.
     */
    private var isDataInitialized = false
    private var channelAdapter: ChannelCategoryAdapter? = null
    private var scheduleAdapter: ScheduleAdapter? = null
    /**
     * Channels in display order. ChannelCategoryAdapter is built around this list, so once the
     * adapter exists, updates use clear and addAll so the adapter still holds the same list.
     */
    private var categoryList: ArrayList<ItemCategory> = arrayListOf()
    /**
     * Schedule rows on screen. ScheduleAdapter holds this same list, so it is only cleared and
     * refilled. During a search it holds just the matches, and scheduleCacheList holds the full
     * day.
     */
    private var itemList: ArrayList<ItemSchedule> = arrayListOf()
    /**
     * True while the channel list or a schedule request is in flight. Date chips refuse taps while
     * it is set, and getScheduleData reads it together with myHttpRequestSchedule.
     */
    private var isLoading: Boolean = false
    private var itemChannelCategory: ItemCategory? = null
    /**
     * Index that setData opens in categoryList. playChannel sets it, and it must be below
     * categoryList.size when setData runs.
     */
    private var defaultPositionChannel = 0

    private var layoutManager: GridLayoutManager? = null
    private var type: String? = null

    var playerFragment: PlayerFragment? = null
    /**
     * Periodic schedule reload. It exists only after startTimerSchedule has run with today
     * selected, and startTimerSchedule always stops the previous one first.
     */
    private var timerSchedule: Timer? = null
    private var myHttpRequest: MyHttpRequest? = null
    private var playRetryCount = 0
    /**
     * Schedule day as yyyy-MM-dd, sent as the dateplay parameter; startTimerSchedule compares it
     * with today's date in the same format.
     */
    private var dateSelected: String = ""
    /**
     * The date chip currently marked selected; scrollToTodayDate centres this view in the date
     * strip.
     */
    private var selectedDate: View? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Epoch milliseconds at which the latest schedule request started. 0 means no request yet, and
     * then onResume and resumePlayer do nothing.
     */
    private var lastLoadScheduleTime: Long = 0
    /**
     * Index of the playing channel in categoryList, -1 before any is chosen;
     * setChannelListDataZoom uses it to enlarge the right icon again after a rebuild.
     */
    private var currentChannelPosition: Int = -1
    /**
     * The only schedule request whose response is applied; getScheduleData drops responses from
     * any other request.
     */
    private var myHttpRequestSchedule: MyHttpRequest? = null
    private var myHttpRequestReplay: MyHttpRequest? = null
    /**
     * The day the schedule shows. changeDate shifts it by whole days, while the date chips and the
     * date picker set it directly.
     */
    private var currentCalendar: Calendar = Calendar.getInstance()
    /**
     * Once true, every schedule request adds type=view. Timer ticks and onResume set it, and init
     * sets it back to false.
     */
    private var isReloadSchedule = false
    /**
     * Full copy of the latest loaded schedule. The search filters from it, and closing the search
     * restores itemList from it.
     */
    var scheduleCacheList: ArrayList<ItemSchedule> = arrayListOf()

    companion object {

        // Always paired with Locale.ENGLISH here, so the date text uses ASCII digits whatever the
        // device locale is.
        const val DATE_FORMAT_SCHEDULE = "yyyy-MM-dd"

        // The arguments bundle stays empty; onCreate reads nothing from it.
        fun newInstance(): TabLiveFragment {
            val args = Bundle()
            val fragment = TabLiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentTabLiveBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation this drops the schedule and channel data, both adapters and the old player
        // fragment, so init builds fresh ones instead of reusing state tied to the previous view.
        if (savedInstanceState != null) {
            itemList.clear()
            scheduleAdapter?.notifyDataSetChanged()
            scheduleAdapter = null
            categoryList.clear()
            channelAdapter?.notifyDataSetChanged()
            channelAdapter = null

            // The player is released and the reload timer stopped before the old player fragment
            // is removed.
            this.pausePlayer()
            playerFragment?.let {
                AppUtil.removeFragment(this@TabLiveFragment, it)
                playerFragment = null
            }
        }

        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after super has written to it, so nothing saved here comes back on
        // recreation.
        outState.clear()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // The first time the tab becomes visible, init runs if the view exists and onViewCreated has
        // not already run it. init sets isDataInitialized first, so a repeated visibility change
        // does not load everything twice.
        if (menuVisible && !isDataInitialized && _binding != null) {
            init()
        }
    }

    private fun init() {
        isDataInitialized = true

        isReloadSchedule = false
        AppUtil.setRound(requireContext(), binding.textSelectedDate)

        initTheme()

        binding.progressBar.visibility = View.VISIBLE
        // The frame is sized before the channel load so the player attaches into a full-width 16:9
        // frame. initControl wires the listeners last, after the date chips exist.
        initFrameLayoutPlayer()
        initData()

        initControl()
    }


    private fun initFrameLayoutPlayer() {
        // Full screen width at 16:9 with integer division: a width of 1080 gives 1080 * 9 / 16 =
        // 607.
        val straightHeight = ScreenSize(requireContext()).width * 9 / 16
        val params = binding.frameLayoutPlayer.layoutParams as RelativeLayout.LayoutParams
        params.height = straightHeight
    }

    private fun initData() {
        val paramsContent = binding.layoutContent.layoutParams as RelativeLayout.LayoutParams
        // Pushes the content below the status bar by the bar's height.
        paramsContent.topMargin = AppUtil.getStatusBarHeight(requireActivity())

        // initDateList writes each chip's day into dateSelected in turn and ends at the +3 day.
        // changeDate(0, false) then resets it from currentCalendar without a schedule request,
        // since no channel is chosen yet.
        initDateList()
        changeDate(0, false)
        getData()
    }

    private fun getData() {
        // Exits if the fragment has already left its activity, because requireContext would throw.
        if (isDetached || !isAdded) return
        if (!AppUtil.isNetworkConnect(requireContext())) {
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }

        // While this is true and no schedule request has been made yet, getScheduleData returns
        // early. handleData clears it before setData triggers the first schedule request. The
        // reset after handleData also covers its early returns.
        isLoading = true
        // getData and refreshChannelList share myHttpRequest, so either one cancels the other's
        // pending request before starting its own.
        myHttpRequest?.cancel()
        ServiceManager.getChannelList(requireContext(),
            object : ServiceManager.OnCategoryRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@TabLiveFragment.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    serverCode: Int?,
                    statusCode: Int?,
                    itemList: ArrayList<ItemCategory>?
                ) {
                    handleData(
                        isSuccess,
                        message,
                        itemList
                    )
                    isLoading = false
                }

            }
        )

    }

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemCategory>?
    ) {
        // Ignores responses that arrive after the fragment left its activity.
        if (isDetached || !isAdded) return
        isLoading = false
        if (!isSuccess) {
            showMessage(message)
            return
        }

        // A success with a null or empty list shows the empty-data text on textNotify and stops
        // there.
        if (itemList == null || itemList.isEmpty()) {
            showMessage(activity?.getString(R.string.msg_empty_data))
            return
        }

        // setChannelListData later builds its adapter around whatever list categoryList refers to
        // at that time.
        this.categoryList = itemList
        try {
            // Both calls touch views, so they run on the UI thread; scrollToTodayDate waits
            // another second before centring the selected chip.
            activity?.runOnUiThread {
                setData()
                scrollToTodayDate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * If a player already exists, this switches channel directly. Otherwise it waits 300 ms. If
     * the fragment is added by then, it reloads categoryList from DBManager.itemChannelList and
     * setData opens defaultPositionChannel. If not, it retries up to three more times, so the last
     * attempt comes about 1.2 s after the first. playRetryCount is reset only on the direct path.
     */
    fun playChannel(obj: ItemCategory, position: Int) {
        defaultPositionChannel = position

        if (isAdded && playerFragment != null) {
            playRetryCount = 0
            onItemChannelClick(obj, position)
            return
        }

        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDetached) {
                if (isAdded) {
                    // setData opens categoryList[defaultPositionChannel], so position must be a
                    // valid index into DBManager.itemChannelList.
                    categoryList.clear()
                    categoryList.addAll(DBManager.itemChannelList)
                    setData()
                } else {
                    if (playRetryCount < 3) {
                        playRetryCount++
                        playChannel(obj, position)
                    }
                }
            }

        }, 300)
    }

    private fun setData() {
        // Queued on layoutContent so the body runs later on the UI thread, after the current
        // message has finished.
        binding.layoutContent.post {
            binding.layoutContent.visibility = View.VISIBLE

            if (categoryList.isEmpty()) {
                showMessage(activity?.getString(R.string.msg_empty_data))
                return@post
            }

            // Throws IndexOutOfBoundsException if defaultPositionChannel is not below
            // categoryList.size.
            currentChannelPosition = defaultPositionChannel
            itemChannelCategory = categoryList[defaultPositionChannel]

            // Order matters: initPlayer and getScheduleData both read itemChannelCategory, which
            // is set just above. initPlayer creates the player only on the first call.
            setChannelListData()
            AppUtil.loadImage(
                requireContext(),
                binding.imageSelectedChannel,
                itemChannelCategory?.image
            )
            initPlayer()
            getScheduleData()
        }

    }

    private fun setChannelListDataZoom() {
        // Removes all icons and adds one 40 dp icon per channel on every call, so icons never pile
        // up across refreshes; each click listener captures its own index.
        binding.layoutChannelListItem.removeAllViews()
        for ((index, item) in categoryList.withIndex()) {
            val size = AppUtil.dpToPx(requireContext(), 40)
            val imageView = ImageView(requireContext())
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val params = LinearLayout.LayoutParams(
                size, size
            )
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.dimen_10)
            imageView.layoutParams = params
            imageView.setOnClickListener { onImageClicked(index) }
            AppUtil.loadImage(requireContext(), imageView, item.image, null, false)
            binding.layoutChannelListItem.addView(imageView)
        }

        // After a rebuild, enlarges the playing channel's icon again without reloading it; a
        // position outside the new list is skipped.
        if (currentChannelPosition >= 0 && currentChannelPosition < categoryList.size) {
            onImageClicked(currentChannelPosition, false)
        }
    }


    private fun onImageClicked(position: Int, loadData: Boolean = true) {
        // AutoTransition animates the size change of every icon in the strip at once.
        val transition: Transition = AutoTransition()
        TransitionManager.beginDelayedTransition(binding.layoutChannelListItem, transition)

        val sizeLarge = AppUtil.dpToPx(requireContext(), 52)
        val sizeSmall = AppUtil.dpToPx(requireContext(), 40)
        // The chosen icon grows to 52 dp and all others go back to 40 dp; reassigning layoutParams
        // makes each view lay out again at its new size.
        for (index in 0 until binding.layoutChannelListItem.childCount) {
            val child = binding.layoutChannelListItem.getChildAt(index)
            val size = if (index == position) sizeLarge else sizeSmall
            child.layoutParams.apply {
                width = size
                height = size
            }
            child.layoutParams = child.layoutParams
        }

        // With loadData, position must index categoryList; onItemChannelClick then switches both
        // the player and the schedule.
        if (loadData) {
            val obj = categoryList[position]
            onItemChannelClick(obj, position)
        }
    }

    private fun setChannelListData() {
        // The icon strip is rebuilt on every call. The RecyclerView adapter is created only once
        // and after that is just notified.
        setChannelListDataZoom()
        if (channelAdapter != null) {
            channelAdapter?.notifyDataSetChanged()
            return
        }

        val space = resources.getDimensionPixelSize(R.dimen.space_item)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val decoration = SpacesItemDecorationHorizontal(space, 1)

        binding.apply {
            recyclerViewChannel.isNestedScrollingEnabled = true
            recyclerViewChannel.setHasFixedSize(true)
            recyclerViewChannel.itemAnimator = DefaultItemAnimator()
            // The adapter holds the categoryList object itself, which is why refreshChannelList
            // refills that list instead of assigning a new one.
            channelAdapter =
                ChannelCategoryAdapter(requireContext(), categoryList)
            channelAdapter?.selectedPosition = 0
            // Keeps a second spacing decoration from stacking on the same RecyclerView.
            if (recyclerViewChannel.itemDecorationCount == 0) {
                recyclerViewChannel.addItemDecoration(decoration)
            }
            recyclerViewChannel.layoutManager = linearLayoutManager
            recyclerViewChannel.adapter = channelAdapter

            channelAdapter?.onItemClickListener = object :
                ChannelCategoryAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemCategory, position: Int) {
                    onItemChannelClick(itemObj, position)
                }
            }
        }
    }

    /**
     * Switches channel: marks it in the adapter, restarts the player with the channel's links,
     * then empties the schedule, shows its spinner and requests the new channel's schedule for
     * dateSelected. Adapter clicks, icon clicks, playChannel and refreshChannelList all come
     * through here.
     */
    fun onItemChannelClick(itemObj: ItemCategory, position: Int) {
        currentChannelPosition = position
        channelAdapter?.selectedPosition = position
        channelAdapter?.notifyDataSetChanged()

        itemChannelCategory = itemObj
        val liveLinkList: ArrayList<ItemSimpleParam> = getLiveLinkList()
        // The current stream is released before refresh gives the player the new link list; if no
        // player exists yet, both calls are skipped.
        playerFragment?.releasePlayer()

        playerFragment?.refresh(
            liveLinkList,
            itemObj.cover,
            itemObj.type == "radio",
            type = this.itemChannelCategory?.type
        )

        // The reload timer is stopped so a tick cannot fetch for the old channel; the next handled
        // schedule response starts it again.
        stopTimerSchedule()
        itemList.clear()
        scheduleAdapter?.notifyDataSetChanged()
        binding.progressBarSchedule.visibility = View.VISIBLE
        AppUtil.loadImage(
            requireContext(),
            binding.imageSelectedChannel,
            itemChannelCategory?.image
        )
        getScheduleData()
    }

    /**
     * Reloads the tivi category list and keeps the playing channel selected by id. Example:
     * channel id 7 was at index 2 and is now at index 4, so the adapter selects 4 and playback
     * goes on. If id 7 is gone, index 0 is selected and played.
     */
    fun refreshChannelList() {
        if (isDetached || !isAdded) return

        myHttpRequest?.cancel()
        val params = RequestParams()
        params.put("type", "tivi")
        ServiceManager.getCategoryList(requireContext(),
            DBManager.validAPI("v1/category"),
            params,
            object : ServiceManager.OnCategoryRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@TabLiveFragment.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    serverCode: Int?,
                    statusCode: Int?,
                    itemList: ArrayList<ItemCategory>?
                ) {
                    // A failed response keeps the old list; a successful one with a null list
                    // empties it.
                    if (isDetached || !isSuccess) return

                    try {
                        // Cleared so onResume does not request another refresh until DBManager
                        // sets the flag again.
                        DBManager.needRefreshChannel = false
                        var selectedPosition = -1
                        categoryList.clear()
                        categoryList.addAll(itemList ?: arrayListOf())
                        if (itemChannelCategory != null) {
                            for ((index, item) in categoryList.withIndex()) {
                                if (item.id == itemChannelCategory?.id) {
                                    selectedPosition = index
                                    currentChannelPosition = index
                                    break
                                }
                            }
                        }
                        activity?.runOnUiThread {
                            setChannelListData()
                            // With an empty new list the else branch runs, passing -1 to the
                            // adapter and leaving playback as it was.
                            if (selectedPosition == -1 && categoryList.isNotEmpty()) {
                                selectedPosition = 0
                                val item = categoryList[selectedPosition]
                                onItemChannelClick(item, selectedPosition)
                            } else {
                                channelAdapter?.selectedPosition = selectedPosition
                                channelAdapter?.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun getLiveLinkList(): java.util.ArrayList<ItemSimpleParam> {
        // Each entry is put at index 0 and labelled from the size before the insert. With both
        // values set, the YouTube entry becomes SV 1 with the ytb= prefix, then the link is put
        // ahead of it as SV 2, giving [SV 2 link, SV 1 YouTube]. With only a link, the list is [SV
        // 1 link].
        val liveLinkList: ArrayList<ItemSimpleParam> = arrayListOf()
        itemChannelCategory?.let { item ->
            if (!item.youtubeUrl.isNullOrEmpty()) {
                val youtubeUrlItem = "ytb=" + item.youtubeUrl
                liveLinkList.add(0, ItemSimpleParam("SV ${liveLinkList.size + 1}", youtubeUrlItem))
            }

            if (!item.link.isNullOrEmpty()) {
                liveLinkList.add(
                    0,
                    ItemSimpleParam("SV ${liveLinkList.size + 1}", item.link.toString())
                )
            }
        }
        return liveLinkList
    }

    private fun initPlayer() {
        // Nothing to play until a channel has been chosen.
        itemChannelCategory ?: return
        val liveLinkList: ArrayList<ItemSimpleParam> = getLiveLinkList()

        // The player is created only once; later channel changes reach it through refresh in
        // onItemChannelClick.
        if (playerFragment == null) {
            initFrameLayoutPlayer()

            playerFragment = PlayerFragment.newInstance(
                linkList = liveLinkList,
                itemChannelCategory?.cover,
                itemChannelCategory?.livestreamType == "audio",
                type = this.itemChannelCategory?.type,
                bgDefault = "#000000"
            )?.apply {
                customFullScreen = true
            }

            // The player's media-list button toggles the landscape schedule panel, and its
            // full-screen button flips between sensor portrait and sensor landscape.
            playerFragment?.onPlayerMenuButton = object : PlayerFragment.OnPlayerMenuButton {
                override fun onMediaListClick() {
                    showHideRightChannelLandscape()
                }

                override fun onFullScreenClick() {
                    if (AppUtil.isLandscape(requireContext())) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    } else {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }
            }
            AppUtil.showFragment(this, R.id.frameLayoutPlayer, playerFragment!!)
        }
    }


    private fun getScheduleData() {
        // While the channel list is loading, before the first schedule request, no schedule request
        // is made. A new schedule request cancels one still running. This applies to timer ticks,
        // date changes and channel changes alike.
        if (isDetached || !isAdded) return
        if (isLoading && myHttpRequestSchedule == null) return
        // The previous request is cancelled and forgotten first, so a late response from it fails
        // the identity check in onResponse.
        myHttpRequestSchedule?.cancel()
        myHttpRequestSchedule = null
        activity?.runOnUiThread {
            binding.textNotifySchedule.visibility = View.GONE
        }

        // When offline, the schedule area shows the network error and the timer is started again,
        // so that while today is selected a later tick tries again.
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showMessage(activity?.getString(R.string.msg_network_error), isSchedule = true)
            startTimerSchedule()
            return
        }

        val params = RequestParams()
        params.put("channel_id", itemChannelCategory?.id.toString())
        params.put("dateplay", dateSelected)
        // Once a timer tick or onResume has set isReloadSchedule, every later request, including
        // ones from channel or date changes, sends type=view until init clears it.
        if (isReloadSchedule) {
            params.put("type", "view")
        }

        // Holds the request that belongs to this particular call, for comparison when its response
        // arrives.
        var scheduleRequest: MyHttpRequest? = null
        ServiceManager.getScheduleTV(requireContext(),
            params,
            object : ServiceManager.OnScheduleTVRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    scheduleRequest = myHttpRequest
                    this@TabLiveFragment.myHttpRequestSchedule = myHttpRequest
                    this@TabLiveFragment.isLoading = true
                    lastLoadScheduleTime =
                        Calendar.getInstance(TimeZone.getDefault()).timeInMillis
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    error_code: Int?,
                    statusCode: Int?,
                    total: Int?,
                    itemObj: ItemChannel?,
                    itemList: ArrayList<ItemSchedule>?
                ) {
                    if (isDetached || !isAdded) return
                    // Drops stale responses. Example: request A is running when the user picks
                    // another date; A is cancelled, then B becomes myHttpRequestSchedule in
                    // onPreRequest. If A's response still arrives, A !== B and it is ignored.
                    if (scheduleRequest !== myHttpRequestSchedule) return
                    activity?.runOnUiThread {
                        try {
                            binding.progressBar.visibility = View.GONE
                            binding.progressBarSchedule.visibility = View.GONE
                            binding.textNotifySchedule.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // startTimerSchedule runs after every handled response, success or failure,
                    // and returns at once unless dateSelected is today.
                    try {
                        handleScheduleData(
                            isSuccess,
                            message,
                            error_code,
                            total,
                            itemObj,
                            itemList
                        )
                        startTimerSchedule()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    isLoading = false
                }
            })
    }

    private fun handleScheduleData(
        isSuccess: Boolean,
        message: String?,
        error_code: Int?,
        total: Int?,
        itemObj: ItemChannel?,
        itemList: ArrayList<ItemSchedule>?
    ) {
        // A failure or a missing channel object shows a message in the schedule area and leaves
        // itemList untouched.
        isLoading = false
        if (!isSuccess) {
            showMessage(message, isSchedule = true)
            return
        }

        if (itemObj == null) {
            showMessage(activity?.getString(R.string.msg_empty_data), isSchedule = true)
            return
        }

        // Refilled in place because ScheduleAdapter holds this list; a null or empty result leaves
        // it empty.
        this.itemList.clear()
        if (itemList != null && itemList.isNotEmpty()) {
            this.itemList.addAll(itemList)
        }

        try {
            activity?.runOnUiThread {
                // initPlayer does nothing once the player exists; it covers a schedule response
                // that arrives before any player was created.
                initPlayer()
                setScheduleData()
                // The cache copies the fresh server list rather than itemList, so an open search
                // then filters the new data.
                scheduleCacheList = ServiceManager.cloneList(itemList, ItemSchedule::class.java)
                if (binding.layoutSearchSchedule.isVisible) {
                    handleSearchSchedule()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setScheduleData() {
        binding.progressBarSchedule.visibility = View.GONE
        // The empty-data text is set only when the list is empty, so it also shows for a search
        // with no hits.
        if (itemList.isEmpty()) binding.textNotifySchedule.text = getString(R.string.msg_empty_data)
        binding.textNotifySchedule.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
        // The adapter and the one-column grid are created once and then only notified.
        if (scheduleAdapter != null) {
            scheduleAdapter?.notifyDataSetChanged()
            scrollToLiveProgram()
            return
        }

        layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        scheduleAdapter = ScheduleAdapter(requireContext(), itemList)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = scheduleAdapter

        scrollToLiveProgram()

        scheduleAdapter?.onItemClickListener = ScheduleItemClickListener(binding, this)
    }

    /**
     * Plays either the channel's live links, with no row marked as watching, or one row's liveUrl,
     * with that row marked so that scrollToLiveProgram stops jumping. The single replay entry is
     * labelled SV 0 because the list is still empty when the label is built.
     */
    fun playReplay(itemObj: ItemSchedule, position: Int, isLive: Boolean? = false) {
        playerFragment?.releasePlayer()
        playerFragment?.showProgressbar()

        val filePlays: ArrayList<ItemSimpleParam> = arrayListOf()
        if (isLive == true) {
            scheduleAdapter?.positionWatching = -1
            filePlays.addAll(getLiveLinkList())
        } else {
            scheduleAdapter?.positionWatching = position
            val itemFile = ItemSimpleParam(
                "SV ${filePlays.size}",
                itemObj.liveUrl.toString()
            )
            filePlays.add(itemFile)
        }

        scheduleAdapter?.notifyDataSetChanged()
        playerFragment?.refreshData(filePlays)
    }

    /**
     * Fetches a replay address from the row's apiUrl, which must not be null, behind a loading
     * dialog whose cancel aborts the request. With errorCode 0, a non-empty server message is
     * shown as a toast and nothing plays; with any other code, a missing url shows empty-data.
     * When no message results, url is stored in liveUrl and playReplay starts it.
     */
    fun requestGetLinkReplay(itemObj: ItemSchedule, position: Int) {
        AppUtil.showLoadingDialog(requireContext(),
            false,
            object : OnCancelListener {
                override fun onCancel(isCancel: Boolean) {
                    myHttpRequestReplay?.cancel()
                }
            })

        ServiceManager.requestAPI(
            requireContext(),
            Method.GET,
            null,
            itemObj.apiUrl!!,
            object : ServiceManager.OnRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@TabLiveFragment.myHttpRequestReplay = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    response: String?
                ) {
                    activity?.runOnUiThread {
                        AppUtil.hideLoadingDialog()
                        JsonParser.getJsonObject(response).let {
                            val url: String? = JsonParser.getString(it, "url")
                            var msg = ""
                            if (errorCode == 0) {
                                msg = message ?: ""
                            } else if (url.isNullOrEmpty()) {
                                msg = requireContext().getString(R.string.msg_empty_data)
                            }
                            if (msg.isNotEmpty()) {
                                AppUtil.showToast(requireContext(), msg)
                                return@runOnUiThread
                            }

                            itemObj.liveUrl = url
                            playReplay(
                                itemObj,
                                position,
                                false
                            )
                        }
                    }
                }
            })
    }

    private fun scrollToLiveProgram() {
        // Scrolls to the first row flagged live, but not while a replay row is being watched; if
        // no row is live, the list stays where it is.
        if (itemList.isEmpty()) return
        if (scheduleAdapter != null && scheduleAdapter?.positionWatching != -1) return
        var position = -1
        for ((index, item) in itemList.withIndex()) {
            if (item.live == true) {
                position = index
                break
            }
        }
        if (position != -1) {
            layoutManager?.scrollToPosition(position)
        }
    }

    private fun changeDate(addDay: Int, isRefreshDetail: Boolean = true) {
        // Calendar.add carries across month and year ends, so -1 on the first of a month lands on
        // the last day of the month before.
        currentCalendar.add(Calendar.DATE, addDay)
        val currentDate = SimpleDateFormat(DATE_FORMAT_SCHEDULE, Locale.ENGLISH)
            .format(currentCalendar.time)
        dateSelected = currentDate

        // formatDateToday receives seconds, hence the division of the milliseconds by 1000.
        val formatedDate = AppUtil.formatDateToday(currentCalendar.timeInMillis / 1000)
        binding.textSelectedDate.text = formatedDate

        // init passes false because no channel exists yet to request a schedule for.
        if (isRefreshDetail) {
            resetScheduleLoading()
            getScheduleData()
        }
    }

    private fun resetScheduleLoading() {
        // Empties the list, clears the watched-row mark and shows the schedule spinner before the
        // new request.
        itemList.clear()
        scheduleAdapter?.positionWatching = -1
        scheduleAdapter?.notifyDataSetChanged()

        binding.textNotifySchedule.visibility = View.GONE
        binding.progressBarSchedule.visibility = View.VISIBLE
    }

    private fun showDatePicker() {
        // The dialog is built once and reused, so it opens on the day last picked in it rather
        // than on currentCalendar.
        if (datePickerDialog != null) {
            datePickerDialog?.show()
            return
        }

        // Today's date is the start value only when the dialog is first created.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        datePickerDialog = DatePickerDialog(
            requireContext(),
            { view, year, month, dayOfMonth ->
                if (!view.isShown) return@DatePickerDialog
                // Only year, month and day are set, so currentCalendar keeps its time of day; the
                // chips are then rebuilt around the picked day before the schedule reloads.
                currentCalendar[Calendar.YEAR] = year
                currentCalendar[Calendar.MONTH] = month
                currentCalendar[Calendar.DATE] = dayOfMonth

                reInitLayoutDate(currentCalendar)
                changeDate(0)
            },
            year,
            month,
            day
        ).apply {
            setOnShowListener {
                // Looks up the platform's date picker header id at runtime; if it is 0 or not in
                // this picker, findViewById returns null and the tint is skipped.
                val topPanel = Resources.getSystem().getIdentifier("date_picker_header", "id", "android")

                datePickerDialog?.let {
                    it.datePicker.findViewById<View>(topPanel)
                        ?.setBackgroundColor(
                            Color.parseColor(
                                ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION]
                            )
                        )
                }
            }
        }

        datePickerDialog!!.show()
    }

    private fun startTimerSchedule() {
        // Stopping first keeps at most one timer alive at a time.
        stopTimerSchedule()
        // The timer only runs while today's date is selected; for any other day, the method
        // returns with no timer running.
        if (SimpleDateFormat(DATE_FORMAT_SCHEDULE, Locale.ENGLISH)
                .format(Calendar.getInstance(Locale.getDefault()).time) != dateSelected
        ) return

        timerSchedule = Timer()
        timerSchedule?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread; if the fragment has lost its
                // activity, the timer stops itself.
                if (activity == null || isDetached) {
                    stopTimerSchedule()
                    return
                }

                isReloadSchedule = true
                getScheduleData()
            }
        }, Constant.TIME_RELOAD_SCHEDULE, Constant.TIME_RELOAD_SCHEDULE)
    }

    private fun stopTimerSchedule() {
        if (timerSchedule != null) {
            // cancel ends the schedule and purge drops the cancelled task; the field is cleared so
            // startTimerSchedule and later stop calls see no timer.
            try {
                timerSchedule?.cancel()
                timerSchedule?.purge()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            timerSchedule = null
        }
    }

    /**
     * Shows a message in place of the content only when the schedule list is empty, even for a
     * channel-level message. It always hides the main spinner, and hides the schedule spinner only
     * for schedule messages.
     */
    private fun showMessage(message: String?, isSchedule: Boolean = false) {
        activity?.runOnUiThread {
            try {
                if (itemList.isEmpty()) {
                    if (isSchedule) {
                        binding.textNotifySchedule.text = message ?: ""
                        binding.textNotifySchedule.visibility = View.VISIBLE
                    } else {
                        binding.textNotify.text = message ?: ""
                        binding.textNotify.visibility = View.VISIBLE
                    }
                }
                binding.progressBar.visibility = View.GONE
                if (isSchedule) binding.progressBarSchedule.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun playWhenReady(playWhenReady: Boolean) {
        playerFragment?.playWhenReady(playWhenReady)
    }

    private fun showChannelList() {
        // Opens a grid of all channels as a dropdown under the channel image, with the screen
        // dimmed behind it.
        val layoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View =
            layoutInflater.inflate(R.layout.layout_list_channel_main_bottom, null, false)

        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            false)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val recyclerViewChannel = view.findViewById<AnimatedRecyclerView>(R.id.recyclerView)
        val viewSpaceBottom = view.findViewById<View>(R.id.viewSpaceBottom)
        // Column count follows the channel count: 1 channel gives 1 column, 2 give 2, and any
        // other count gives 3.
        var spanCount = 3
        when (categoryList.size) {
            1 -> spanCount = 1
            2 -> spanCount = 2
        }
        recyclerViewChannel.layoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerViewChannel.setHasFixedSize(true)
        val space: Int = resources.getDimension(R.dimen.dimen_1).toInt()
        recyclerViewChannel.addItemDecoration(SpacesItemDecoration(space, spanCount))
        val channelAdapter =
            ChannelAdapterBottom(requireContext(), categoryList, false)
        // Picks in the grid go through ChannelPopupItemClickListener, which gets the popup and
        // this fragment; the space below the grid dismisses it.
        channelAdapter.onItemClickListener = ChannelPopupItemClickListener(popupWindow, this)
        viewSpaceBottom.setOnClickListener { popupWindow.dismiss() }
        recyclerViewChannel.adapter = channelAdapter

        popupWindow.showAsDropDown(binding.layoutImageChannel)

        try {
            // Edits the popup's window: without a background the content's parent is used, and
            // with one its grandparent; FLAG_DIM_BEHIND with 0.6 then darkens what is behind. Any
            // failure here is only logged.
            val container = if (popupWindow.background == null) popupWindow.contentView.parent as View
            else popupWindow.contentView.parent.parent as View
            val wm = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as WindowManager.LayoutParams
            p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            p.dimAmount = 0.6f
            wm.updateViewLayout(container, p)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun broadcastData(type: String?) {
    }

    /**
     * Opening the search saves the full schedule, hides the channel strip and collapses the player
     * to height 0. Closing restores the saved schedule, clears the query and keyboard, and sets
     * the player back to 16:9 at full width.
     */
    fun showLayoutSearchSchedule(isEnable: Boolean = true) {
        binding.apply {
            if (isEnable) {
                layoutChannelList.visibility = View.GONE
                buttonSearchSchedule.visibility = View.GONE
                layoutSearchSchedule.visibility = View.VISIBLE
                scheduleCacheList = ServiceManager.cloneList(itemList, ItemSchedule::class.java)
            } else {
                layoutChannelList.visibility = View.VISIBLE
                buttonSearchSchedule.visibility = View.VISIBLE
                layoutSearchSchedule.visibility = View.GONE
                if (scheduleCacheList.isNotEmpty()) {
                    itemList.clear()
                    itemList.addAll(scheduleCacheList)
                    scheduleAdapter?.notifyDataSetChanged()
                }
                editSearchSchedule.setText("")
                editSearchSchedule.clearFocus()
                AppUtil.hideKeyboard(requireContext(), editSearchSchedule)
                scrollToLiveProgram()
            }

            val screenSize = ScreenSize(requireContext())
            val params = frameLayoutPlayer.layoutParams as RelativeLayout.LayoutParams
            val height = if (isEnable) 0 else screenSize.width * 9/16
            params.height = height
            frameLayoutPlayer.layoutParams = params
        }
    }

    internal fun handleSearchSchedule() {
        // Case-insensitive substring match on program or description. Example: the query " News "
        // becomes news and matches a program named Evening News. An empty query restores the full
        // cached day.
        val keyword = binding.editSearchSchedule.text.toString().trim().lowercase()
        // Cleared before filtering because itemList is shared with the adapter; setScheduleData
        // then shows the matches.
        itemList.clear()
        if (keyword.isEmpty()) {
            itemList.clear()
            itemList.addAll(scheduleCacheList)
            setScheduleData()
            return
        }

        for (item in scheduleCacheList) {
            var matchFound = false
            if (item.program?.lowercase()?.contains(keyword) == true) matchFound = true
            if (!matchFound && item.description?.lowercase()?.contains(keyword) == true) matchFound = true

            if (matchFound) itemList.add(item)
        }

        Loggers.e("handleSearchSchedule", "keyword = $keyword, search size = ${itemList.size}")
        setScheduleData()
    }

    private fun initControl() {
        binding.apply {
            // Tapping the channel error text retries the channel load; tapping the schedule text
            // below retries only the schedule.
            textNotify.setOnClickListener {
                textNotify.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                getData()
            }

            textNotifySchedule.setOnClickListener {
                textNotifySchedule.visibility = View.GONE
                progressBarSchedule.visibility = View.VISIBLE
                getScheduleData()
            }

            textSelectedDate.setOnClickListener { showDatePicker() }

            buttonPreDate.setOnClickListener {
                changeDate(-1)
            }

            buttonNextDate.setOnClickListener {
                changeDate(1)
            }

            buttonCloseChannelLandscape.setOnClickListener {
                showHideRightChannelLandscape()
            }

            buttonCalendarSchedule.setOnClickListener { showDatePicker() }

            layoutImageChannel.setOnClickListener {
                // Clicks stay off for 600 ms, so a quick second tap does not open another popup.
                it.isClickable = false

                showChannelList()

                Handler(Looper.getMainLooper()).postDelayed({
                    // Sau 600ms, cho phép click lại
                    it.isClickable = true
                }, 600)
            }

            buttonSearchSchedule.setOnClickListener {
                showLayoutSearchSchedule(true)
            }

            buttonCloseSearchSchedule.setOnClickListener {
                showLayoutSearchSchedule(false)
            }

            editSearchSchedule.addTextChangedListener(ScheduleSearchTextWatcher(binding, this@TabLiveFragment))

            editSearchSchedule.setOnEditorActionListener(
                ScheduleSearchEditorActionListener(
                    binding,
                    this@TabLiveFragment
                )
            )

            buttonClearSearchSchedule.setOnClickListener {
                editSearchSchedule.setText("")
            }
        }
    }

    /**
     * stopAll and pausePlayer both release the player and stop the reload timer.
     */
    fun stopAll() {
        playerFragment?.releasePlayer()
        stopTimerSchedule()
    }

    override fun onPause() {
        // The timer is stopped while paused; onResume either reloads at once or starts it again.
        stopTimerSchedule()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens until a schedule request has started and the player exists. A pending
        // channel refresh from DBManager is done first.
        if (lastLoadScheduleTime == 0L || playerFragment == null) return
        if (DBManager.needRefreshChannel) {
            refreshChannelList()
        }

        val currentTime = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        // Seconds since the last schedule request started. Example: loaded, paused after 10 s,
        // resumed 45 s later: 55 >= 30, so the schedule reloads now; at 20 s only the timer
        // restarts.
        val diff = (currentTime - lastLoadScheduleTime) / 1000
        if (diff >= 30) {
            isReloadSchedule = true
            getScheduleData()
        } else {
            startTimerSchedule()
        }
    }

    fun resumePlayer() {
        // Asks the player to check its link, but only after at least one schedule request has
        // started.
        if (isDetached || !isAdded || lastLoadScheduleTime == 0L) return

        playerFragment?.checkPlayLink()
    }

    fun pausePlayer() {
        playerFragment?.releasePlayer()
        stopTimerSchedule()
    }

    override fun onDetach() {
        // Clears the refresh flag, cancels all three kinds of request and stops the timer so
        // nothing calls back into a detached fragment.
        DBManager.needRefreshChannel = false
        myHttpRequest?.cancel()

        myHttpRequestSchedule?.cancel()
        myHttpRequestReplay?.cancel()
        stopTimerSchedule()
        super.onDetach()
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Only Back is handled. In landscape it returns to portrait; otherwise it closes an open
        // search. In both cases it returns true, and false means the caller should handle Back.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (AppUtil.isLandscape(requireContext())) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            return true
        } else if (binding.layoutSearchSchedule.isVisible) {
            showLayoutSearchSchedule(false)
            return true
        }
        return false
    }

    override fun changeTheme() {
        // Reapplies spinner colours, date-chip text colours and schedule rows when the app theme
        // changes.
        if (!isAdded || isDetached) return

        initTheme()
        refreshDateListTheme()

        scheduleAdapter?.notifyDataSetChanged()
    }

    private fun initTheme() {
        AppUtil.setProgressBarColor(binding.progressBar)
        AppUtil.setProgressBarColor(binding.progressBarSchedule)
    }

    private fun initActionbar() {

    }

    private fun refreshDateListTheme() {
        with(binding) {
            if (layoutListDate == null) return

            for (index in 0 until layoutListDate.childCount) {
                val layout = layoutListDate.getChildAt(index)
                val textDate = layout.findViewById<TextView>(R.id.textDate)
                setTextDateListColor(layout, textDate)
            }
        }
    }

    private fun setTextDateListColor(layout: View, textDate: TextView) {
        // ColorStateList uses the first matching state, so unselected chips get textListDate and
        // selected ones textListDateSelected, both taken at ThemeList.CURRENT_POSITION.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )

        val colors = intArrayOf(
            Color.parseColor(ThemeList.textListDate[ThemeList.CURRENT_POSITION]),
            Color.parseColor(ThemeList.textListDateSelected[ThemeList.CURRENT_POSITION])
        )

        textDate.setTextColor(ColorStateList(states, colors))
    }

    /**
     * Adds 11 chips, from 7 days before to 3 days after the base day, which is now or
     * calendarSelected; the middle chip (i == 0) starts selected.
     */
    private fun initDateList(calendarSelected: Calendar? = null) {
        val dateFormatter = SimpleDateFormat("dd/MM", Locale.ENGLISH)
        val dateFormatterValue = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        for (i in -7..3) {
            val layout =
                inflater.inflate(R.layout.item_tv_date_list, binding.layoutListDate, false)
            val textDate = layout.findViewById<TextView>(R.id.textDate)
            setTextDateListColor(layout, textDate)

            // Each chip copies the base day before shifting, so i stays a plain offset: i = -7 is
            // one week back.
            val cal = Calendar.getInstance(Locale.getDefault())
            if (calendarSelected != null) {
                cal.timeInMillis = calendarSelected.timeInMillis
            }

            cal.add(Calendar.DATE, i)
            var formatedDate = dateFormatter.format(cal.time)
            val dayNumber: Int =
                cal[Calendar.DAY_OF_WEEK]// Được tính từ 1-7. Với 1 là chủ nhật, 7 là thứ 7
            var day = AppUtil.getDayStr(dayNumber)
            val currentDateFormatted = dateFormatterValue.format(Calendar.getInstance().time)
            // The chip that falls on the real current date shows the today label in both text
            // fields, even when the base day was picked elsewhere.
            if (currentDateFormatted == dateFormatterValue.format(cal.time)) {
                day = getString(R.string.today)
                formatedDate = getString(R.string.today)
            }

            if (i == 0) { // mặc định với ngày hiện tại
                layout.isSelected = true
                selectedDate = layout
            }

            val dateSelected = dateFormatterValue.format(cal.time)
            this.dateSelected = dateSelected

            layout.findViewById<TextView>(R.id.textDate).text = formatedDate
            layout.findViewById<TextView>(R.id.textDay).text = day


            layout.setOnClickListener {
                // Date taps are refused while a channel or schedule request is loading; a toast
                // asks the user to wait.
                if (isLoading) {
                    AppUtil.showToast(requireContext(),
                        R.string.msg_progress_waiting
                    )
                    return@setOnClickListener
                }
                selectedDate?.isSelected = false
                layout.isSelected = true
                selectedDate = layout

                // The chip's day becomes the calendar's, so the label and prev/next follow it.
                currentCalendar.timeInMillis = cal.timeInMillis
                changeDate(0)
            }

            AppUtil.setRound(requireContext(), layout, R.dimen.dimen_15)

            binding.layoutListDate.addView(layout)

        }
    }

    /**
     * Rebuilds the chips around the picked day and scrolls the strip to centre it.
     */
    private fun reInitLayoutDate(calendarSelected: Calendar) {
        binding.layoutListDate?.removeAllViews()
        initDateList(calendarSelected)
        scrollToTodayDate()
    }

    private fun scrollToTodayDate() {
        // Waits one second before measuring, then posts again to the chip so its left and width
        // come from a finished layout.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDetached) return@postDelayed

            selectedDate?.post {
                if (isDetached) return@post
                val scrollX = selectedDate?.left!!
                val scrollY = selectedDate?.top!!

                // Tính toán khoảng cách cần cuộn để đưa đối tượng ra giữa
                val targetX =
                    scrollX - (binding.scrollViewListDate.width - selectedDate!!.width) / 2
                // Example: chip left 600, strip width 400, chip width 100: 600 - (400 - 100) / 2 =
                // 450 puts the chip in the middle.
                binding.scrollViewListDate.smoothScrollTo(targetX, scrollY)
            }
        }, 1000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resizeLayoutPlayer()
    }

    private fun resizeLayoutPlayer() {
        binding.apply {
            // Landscape hides the search button and schedule panel and shows the channel title;
            // portrait does the opposite and puts the schedule panel below the player again.
            if (AppUtil.isLandscape(requireContext())) {
                buttonSearchSchedule.visibility = View.GONE
                layoutScheduleInfo.visibility = View.GONE
                layoutChannelTitle.visibility = View.VISIBLE
            } else {
                buttonSearchSchedule.visibility = View.VISIBLE
                layoutChannelTitle.visibility = View.GONE
                layoutScheduleInfo.visibility = View.VISIBLE
                val params = layoutScheduleInfo.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.RIGHT_OF)
                params.addRule(RelativeLayout.BELOW, R.id.frameLayoutPlayer)
            }
        }

        playerFragment?.showMediaListButton(AppUtil.isLandscape(requireContext()))

        AppUtil.showFullScreen(requireActivity(), AppUtil.isLandscape(requireContext()))

        val screenSize = ScreenSize(requireContext())
        binding.frameLayoutPlayer?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            // Landscape adds the navigation bar height to the width and uses the full height;
            // portrait keeps full width at 16:9.
            params.width = if (AppUtil.isLandscape(requireContext())) {
                (screenSize.width + AppUtil.getNavigationBarHeight(requireActivity()))
            }
            else screenSize.width
            params.height = if (AppUtil.isLandscape(requireContext())) screenSize.height else screenSize.width * 9/16
        }
    }

    private fun showHideRightChannelLandscape() {
        with(binding) {
            val screenSize = ScreenSize(requireContext())
            val frameParams = frameLayoutPlayer?.layoutParams as RelativeLayout.LayoutParams
            val heightNavigationBar = AppUtil.getNavigationBarHeight(
                requireActivity()
            )

            val params = layoutScheduleInfo.layoutParams as RelativeLayout.LayoutParams
            // Toggles the landscape schedule panel. Example: width 2000 plus a 100 px navigation
            // bar: hidden panel gives a 2100 px player; shown panel gives 2100 * 3 / 5 = 1260 px,
            // with the panel placed right of the player.
            if (layoutScheduleInfo.isVisible) {
                frameParams.width = (screenSize.width + heightNavigationBar)
                frameParams.height = screenSize.height
                layoutScheduleInfo.visibility = View.GONE

                params.removeRule(RelativeLayout.RIGHT_OF)
                params.addRule(RelativeLayout.BELOW, R.id.frameLayoutPlayer)
            } else {
                frameParams.width = (screenSize.width + heightNavigationBar) * 3 / 5
                frameParams.height = (screenSize.height)

                params.removeRule(RelativeLayout.BELOW)
                params.addRule(RelativeLayout.RIGHT_OF, R.id.frameLayoutPlayer)

                layoutScheduleInfo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Animates the same toggle by changing the player width over 500 ms. Whether the panel was
     * being expanded is passed to ScheduleInfoAnimatorListener.
     */
    private fun showHideRightChannelLandscape2() {
        with(binding) {
            val screenSize = ScreenSize(requireContext())
            val frameParams = frameLayoutPlayer?.layoutParams as RelativeLayout.LayoutParams
            val heightNavigationBar = AppUtil.getNavigationBarHeight(
                requireActivity()
            )
            val params = layoutScheduleInfo.layoutParams as RelativeLayout.LayoutParams

            var endWidth = 0
            var isExpanding = false
            // A visible panel means this call collapses it, so the player grows back to full
            // width; otherwise the panel is shown first and the player shrinks to three fifths.
            if (layoutScheduleInfo.visibility == View.VISIBLE) {
                endWidth = (screenSize.width + heightNavigationBar)
                params.removeRule(RelativeLayout.RIGHT_OF)
                params.addRule(RelativeLayout.BELOW, R.id.frameLayoutPlayer)
            } else {
                layoutScheduleInfo.visibility = View.VISIBLE
                endWidth = (screenSize.width + heightNavigationBar) * 3 / 5

                isExpanding = true
                params.removeRule(RelativeLayout.BELOW)
                params.addRule(RelativeLayout.RIGHT_OF, R.id.frameLayoutPlayer)
            }

            // Animates from the player's current width, so a toggle started during another
            // animation continues from wherever it is.
            val startWidth = frameParams.width
            val valueAnimator = ValueAnimator.ofInt(startWidth, endWidth).also {
                it.duration = 500L
            }
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                frameParams.width = value
            }
            valueAnimator.addListener(ScheduleInfoAnimatorListener(isExpanding, binding))
            valueAnimator.start()
        }
    }
}
