/*
 * Fetches a list of timed ads for an ExoPlayer, marks their start times on the PlayerView
 * timeline, and interrupts content with an ad fragment once playback reaches an ad's time. The
 * caller runs config for the URLs, then start, which builds the request; getData asks AdsService
 * for the list, and handleData passes it to initData on the UI thread. initData attaches a player
 * listener and starts a 300 ms tick that runs checkShowAds. That check stops content and shows
 * PlayerAdsShortFragment for the first due item; when the ad ends or is skipped, the item leaves
 * the list and content resumes. Live streams use a position counter advanced by each tick instead
 * of the player position.
 */
package vn.galnodex.adsextension

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import vn.galnodex.adsextension.app.AppUtil
import vn.galnodex.adsextension.app.Loggers
import vn.galnodex.adsextension.service.AdsService
import vn.galnodex.adsextension.service.MyHttpRequest
import vn.galnodex.adsextension.service.RequestParams

/**
 * When a fragment is given, ad fragments are added to and removed from it; otherwise the activity
 * is used.
 */
class AdViewManager( val activity: FragmentActivity,  val fragment: Fragment?=null) {

    private var myHttpRequest: MyHttpRequest? = null
    private var requestParams: RequestParams? = null
    private var apiList: String? = null
    private var apiView: String? = null
    private var type: String? = null
    var onPlayerAdsListener: OnPlayerAdsListener? = null
    /**
     * The handler is bound to the main looper, so the ticks and the player calls they make run on
     * the main thread.
     */
    private val handlerPlayerPosition = Handler(Looper.getMainLooper())
    private var itemList: ArrayList<ItemAds>? = null
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * Content position saved when an ad interrupts playback, used to seek back after a non-live
     * ad.
     */
    private var lastPosition = 0L
    private var lastPlayerFragmentAds: PlayerAdsShortFragment? = null
    private var playerListener: Player.Listener? = null
    private var isLiveStream = false
    /**
     * Elapsed play time in ms for live streams, grown by INTERVAL on each tick; after 100 ticks it
     * is 30000, so an ad with startTime 30 comes due.
     */
    private var currentPositionLiveStream = 0L
    private var sumAds = 0
    /**
     * Together with sumAds this builds the "current/total" label shown on the ad.
     */
    private var currentItemAdsPosition = 0
    private val INTERVAL = 300L
    private val runnablePlayerPosition: Runnable = Runnable {
        Loggers.e("AdViewManager", "currentPositionLiveStream = ${currentPositionLiveStream}, currentPosition = ${player?.currentPosition}")
        if (isLiveStream) {
            // Ticks run only while the player is playing, so pauses do not advance this counter.
            currentPositionLiveStream += INTERVAL
        }
        checkShowAds()
    }

    /**
     * Must come before start, which returns early while apiList is null or empty.
     */
    fun config(apiList: String, apiView: String?) {
        this.apiList = apiList
        this.apiView = apiView
    }

    companion object{
        const val EVENT_TYPE_VIEW = "view"
        const val EVENT_TYPE_CLICK = "click"
        const val EVENT_TYPE_SKIP = "click_skip"
    }

    fun updatePlayerView(playerView: PlayerView) {

    }

    /**
     * Cancels any request in flight, stops ticking, detaches the listener and removes the shown ad
     * fragment; itemList and the player references are kept. Exceptions are printed and swallowed.
     */
    fun release() {
        try {
            lastPosition = 0
            myHttpRequest?.cancel()
            removeHandlerContent()
            playerListener?.let { player?.removeListener(it) }
            playerListener = null

            //remove fragment ads
            lastPlayerFragmentAds?.let {
                if(fragment != null) {
                    AppUtil.removeFragment(fragment, it)
                }else{
                    AppUtil.removeFragment(activity, it)
                }
                lastPlayerFragmentAds = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The live counter and request params are reset even when start returns early for a missing
     * apiList.
     */
    fun start(player: ExoPlayer, playerView: PlayerView, type: String, categoryId: String? = null, videoId: String? = null) {
        currentPositionLiveStream = 0L
        isLiveStream = false
        requestParams = null
        if (apiList.isNullOrEmpty()) return
        // Any earlier request, pending tick, player listener and ad fragment are dropped before the
        // new player is taken.
        release()

        this.player = player
        this.playerView = playerView
        this.type = type
        // The stored type is not sent here; the request always carries type "app_view_video".
        requestParams = RequestParams().apply {
            put("type", "app_view_video")
        }
        if (categoryId != null) requestParams?.put("category_id", categoryId)
        if(videoId!=null) requestParams?.put("video_id", videoId)

        getData()
    }

    /**
     * Needs a non-empty list, and every item needs a non-null startTime, or the !! below throws.
     */
    private fun initData() {
        if(itemList == null || itemList?.isEmpty() == true) return

        sumAds = itemList!!.size
        currentItemAdsPosition =0

        val adGroupTimesMs = LongArray(itemList!!.size)
        val playedAdGroups = BooleanArray(itemList!!.size)
        for (i in 0 until itemList!!.size) {
            // Start times are seconds, markers are ms: startTime 15 gives a marker at 15000.
            adGroupTimesMs[i] = itemList!![i].startTime!! * 1000
            playedAdGroups[i] = false
        }

        playerView?.setExtraAdGroupMarkers(adGroupTimesMs, playedAdGroups)
        // The player is often ready before the ads arrive, and then STATE_READY below never comes.
        if (player?.playbackState == Player.STATE_READY) isLiveStream = player?.isCurrentMediaItemDynamic == true || player?.duration == C.TIME_UNSET

        // Ticking follows isPlaying, so time is not counted while paused or while content is
        // stopped for an ad.
        playerListener = object: Player.Listener{
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if(isPlaying){
                    Loggers.e("AdViewManager", "start currentPositionLiveStream = ${currentPositionLiveStream}, currentPosition = ${player!!.currentPosition}")
                    runHandlerContent()
                }
                else{
                    Loggers.e("AdViewManager", "remove currentPositionLiveStream = ${currentPositionLiveStream}, currentPosition = ${player!!.currentPosition}")
                    removeHandlerContent()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if(playbackState == Player.STATE_READY){
                    // A dynamic item or an unknown duration is treated as live.
                    isLiveStream = player?.isCurrentMediaItemDynamic == true || player?.duration == C.TIME_UNSET
                }
            }
        }
        player?.addListener(playerListener!!)

        //start handler
        if (player?.isPlaying == true) runHandlerContent()
    }

    private fun runHandlerContent() {
        // Removing first keeps at most one tick pending.
        removeHandlerContent()
        handlerPlayerPosition.postDelayed(runnablePlayerPosition, INTERVAL)
    }

    private fun removeHandlerContent() {
        handlerPlayerPosition.removeCallbacks(runnablePlayerPosition)
    }

    /**
     * Returns true when an ad is on screen or has just been started; in those cases, and when the
     * player, view or list is missing, no further tick is scheduled.
     */
    private fun checkShowAds(): Boolean {
        if (player == null || playerView == null) {
            removeHandlerContent()
            return false
        }

        if (itemList.isNullOrEmpty()) {
            handlerPlayerPosition.removeCallbacks(runnablePlayerPosition)
            return false
        }

        val currentPos: Long? = if(isLiveStream){
            currentPositionLiveStream
        }
        else{
            player?.currentPosition
        }
        // A null or negative position just retries on the next tick.
        if (currentPos == null || currentPos < 0) {
            runHandlerContent()
            return false
        }

        // The first item in list order whose time has passed wins, not the one with the earliest
        // time; items without startTime never trigger.
        for (itemObj in itemList!!) {
            //show ads
            if (itemObj.showing != null && itemObj.showing == true) {
                player?.playWhenReady = false
                return true
            }

            val startTime = itemObj.startTime
            // startTime 30 means 30000 ms; a position of 30120 triggers this ad.
            if (startTime != null && currentPos >= startTime * 1000) {

                lastPosition = currentPos
                Loggers.e("AdViewManager", "isLiveStream = $isLiveStream, SHOW ADS: currentPositionLiveStream = ${currentPositionLiveStream}, currentPosition = ${player?.currentPosition}")
                player?.playWhenReady = false
                // Stopping releases playback, so resuming later needs prepare before seekTo.
                player?.stop()
                itemObj.showing = true
                showPlayerAds(itemObj)

                return true
            }
        }

        runHandlerContent()

        return false
    }

    private fun showPlayerAds(itemObj: ItemAds) {
        // Counted before the label is built: the first of three ads reads "1/3 ".
        currentItemAdsPosition++

        onPlayerAdsListener?.showAds()
        //remove last fragment ads
        lastPlayerFragmentAds?.let {
            if(fragment != null) {
                AppUtil.removeFragment(fragment, it)
            }else{
                AppUtil.removeFragment(activity, it)
            }
            lastPlayerFragmentAds = null
        }

        // A single-ad list gets an empty label.
        val txt = if(sumAds<2) "" else "$currentItemAdsPosition/$sumAds "
        val playerFragmentAds = PlayerAdsShortFragment.newInstance(itemObj, txt)
        playerFragmentAds.onPlayerStateChangeListener = object : PlayerAdsShortFragment.OnPlayerStateChangeListener {
            override fun onStateEnd() {
                onPlayerAdsListener?.hideAds()
                if(fragment != null) {
                    AppUtil.removeFragment(fragment, playerFragmentAds)
                }else{
                    AppUtil.removeFragment(activity, playerFragmentAds)
                }
                // Removing the item keeps it from firing again; another item whose time has also
                // passed comes due at once below.
                itemList?.remove(itemObj)
                Loggers.e("AdViewManager", "REMOVE ADS: list size = ${itemList?.size.toString()}")

                // check next ads
                if (!checkShowAds()) {
                    player?.playWhenReady = true
                    player?.prepare()
                    // Live streams resume at the live position instead of seeking back.
                    if (!isLiveStream) {
                        player?.seekTo(lastPosition)
                    }
                }
            }
        }

        playerFragmentAds.onAdsButtonClick = object : PlayerAdsShortFragment.OnAdsButtonClick {
            override fun onSkipClick() {
                onPlayerAdsListener?.hideAds()
                if(fragment != null) {
                    AppUtil.removeFragment(fragment, playerFragmentAds)
                }else{
                    AppUtil.removeFragment(activity, playerFragmentAds)
                }
                itemList?.remove(itemObj)
                Loggers.e("AdViewManager", "REMOVE ADS: list size = ${itemList?.size.toString()}")

                // Skipping resumes content without checking the list; any other due ad is caught
                // by the tick once playback restarts.
                player?.playWhenReady = true
                player?.prepare()
                if (!isLiveStream) player?.seekTo(lastPosition)


                //statistic ----------------------------------------------------------------
                sendStatistic(itemObj.id, EVENT_TYPE_SKIP)
            }

            override fun onLearnMoreClick() {
                // The ad stays on screen after the link is opened.
                AppUtil.openLink(activity, itemObj.link)
                //statistic ----------------------------------------------------------------
                sendStatistic(itemObj.id, EVENT_TYPE_CLICK)
            }

        }

        if(fragment != null) {
            // The ad fragment goes into the container with the player view's id, so playerView
            // must be set.
            AppUtil.showFragment(fragment, playerView!!.id, playerFragmentAds, false)
        }else{
            AppUtil.showFragment(activity, playerView!!.id, playerFragmentAds, false)
        }
        lastPlayerFragmentAds = playerFragmentAds

        //statistic ----------------------------------------------------------------
        sendStatistic(itemObj.id, EVENT_TYPE_VIEW)
    }

    /**
     * The request is kept from onPreRequest so that release can cancel it.
     */
    private fun getData() {
        AdsService.getAdsList(
            activity,
            false,
            requestParams = requestParams,
            url = apiList!!,
            listener = object : AdsService.OnAdsListRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest) {
                    this@AdViewManager.myHttpRequest = myHttpRequest
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    itemList: ArrayList<ItemAds>?
                ) {
                    handleData(isSuccess, message, errorCode, itemList)
                }
            }
        )
    }

    private fun handleData(isSuccess: Boolean, message: String?, errorCode: Int?, itemList: ArrayList<ItemAds>?) {
        // A failed or empty response leaves any earlier list in place.
        if (!isSuccess || itemList.isNullOrEmpty()) return

        this.itemList = itemList

        // The list is stored even when the activity is finishing; initData touches the player and
        // view, so it is posted to the UI thread.
        if (activity.isDestroyed || activity.isFinishing) return
        try {
            activity.runOnUiThread {
                initData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reuses the shared requestParams, dropping any earlier event_type and id so each event
     * carries one of each; type is replaced only when given. A null id is sent as the text "null".
     */
    fun sendStatistic(id: String?, eventType: String, type: String? = null) {
        requestParams?.list()?.let {
            if (it.contains("event_type")) it.remove("event_type")
            if (it.contains("id")) it.remove("id")
        }

        if (requestParams == null) requestParams = RequestParams()
        requestParams?.put("event_type", eventType)
        requestParams?.put("id", id.toString())
        if (!type.isNullOrEmpty()) {
            if (requestParams!!.list().contains("type")) requestParams!!.list().remove("type")
            requestParams?.put("type", type)
        }

        // An empty URL is passed when apiView was never configured.
        AdsService.sendStatistic(activity, requestParams, apiView ?: "")

    }

    /**
     * showAds is called before an ad fragment is shown; hideAds when it ends or is skipped.
     */
    interface OnPlayerAdsListener {
        fun showAds()

        fun hideAds()
    }
}
