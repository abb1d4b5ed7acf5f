/*
 * Backs a vertical feed of short videos mixed with ad entries, choosing a video row or an ad row
 * from each item's isAds flag. Binding only fills text, counters and buttons. Playback is started
 * by callers that pass a row's item and binding to addPlayer or showAds. One PlayerFragment at a
 * time is kept in playerFragment: each start first tears down the previous one through
 * removeShortVideoPlayer, then wires callbacks that drive that row's overlays and seek bar. Two
 * java.util.Timer instances animate progress bars, one polling the player position and one
 * counting down an ad's declared duration.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import vn.galnodex.adsextension.AdViewManager
import vn.galnodex.adsextension.ItemAds
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.ItemShortVideoAdsBinding
import vn.galnodex.go.databinding.ItemShortVideoPlayerBinding
import vn.galnodex.go.fragment.CommentListFragment
import vn.galnodex.go.fragment.PlayerFragment
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.util.ScreenSize

/**
 * The fragment, when set, is preferred over activity as host for the player and the comment sheet.
 * The activity is also needed for ad statistics, for forcing landscape, and for the liveness
 * checks in timers and delayed callbacks. itemList is read by adapter position, so changes to it
 * must be followed by RecyclerView notify calls.
 */
class ShortVideoAdapter(
    val context: Context,
    var fragment: Fragment? = null,
    val activity: FragmentActivity? = null,
    var itemList: ArrayList<ItemNews>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The one player currently attached, or null after removeShortVideoPlayer; addPlayer and
     * addPlayerAds replace it.
     */
    var playerFragment: PlayerFragment? = null
    /**
     * Created only when an activity is given; without it every sendStatistic call is skipped by
     * the safe call.
     */
    private var adViewManager: AdViewManager? = null
    /**
     * Polls the playing video's position for the row seek bar; cancelled and nulled by
     * removeTimer.
     */
    private var timerDuration: Timer? = null
    /**
     * Ticks the ad countdown bar; cancelled and nulled by removeTimerAds.
     */
    private var timerDurationAds: Timer? = null
    /**
     * True while the user drags the seek bar, so the polling timer skips updates instead of
     * overwriting the dragged position.
     */
    private var trackingTouch = false
    /**
     * True between the player's showAds and hideAds callbacks; while set, dragging shows no time
     * overlay and releasing does not seek.
     */
    private var adsShowing = false
    /**
     * Receives taps on video rows and the end of playback, for both feed videos and video ads.
     */
    var onItemListener: OnItemListener? = null

    companion object {
        /**
         * View type values returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val VIEW_TYPE_NEWS = 1
        const val VIEW_TYPE_ADS = 2
    }

    /**
     * The ad manager is configured with two endpoints: the first for ad listing and the second for
     * view statistics, which sendStatistic uses.
     */
    init {
        if (activity != null)
            adViewManager = AdViewManager(activity, fragment).apply {
                config(DBManager.validAPI("v1/advertise/index"), DBManager.validAPI("v1/advertise/view"))
            }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Only isAds decides the row type; an item flagged as an ad but with a null itemAds still gets
     * an ad row, which AdsHolder.bindData then hides.
     */
    override fun getItemViewType(position: Int): Int {
        if (itemList[position].isAds)
            return VIEW_TYPE_ADS
        return VIEW_TYPE_NEWS
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_ADS) {
            val itemBinding = ItemShortVideoAdsBinding.inflate(LayoutInflater.from(context), parent, false)
            return AdsHolder(itemBinding)
        }

        val itemBinding = ItemShortVideoPlayerBinding.inflate(LayoutInflater.from(context), parent, false)
        return VideoHolder(itemBinding)
    }

    /**
     * Binding never creates a player, so a recycled row shows text and buttons only until a caller
     * calls addPlayer or showAds for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoHolder) {
            holder.bindData(position)
        } else if (holder is AdsHolder) {
            holder.bindData(position)
        }
    }

    /**
     * Both timers are stopped before the player is released, so no later tick reads a released
     * player. The player is removed through the host fragment when one is set, otherwise through
     * the player's own activity. With no current player, this only cancels the timers.
     */
    fun removeShortVideoPlayer() {
        removeTimerAds()
        removeTimer()
        playerFragment?.let { frag ->
            frag.releasePlayer()
            frag.onDestroy()

            if (fragment != null) {
                AppUtil.removeFragment(fragment!!, frag)
            } else if (frag.activity != null) {
                AppUtil.removeFragment(frag.activity!!, frag)
            }

            playerFragment = null
        }
    }

    /**
     * Clears any current player and resets the bar before showing the new ad. An image ad loads
     * into imageAds. A video ad gets its own player in the row's frame. Other types show no media
     * but still count a view and run the countdown. A null itemAds leaves the row reset and does
     * nothing else.
     */
    fun showAds(itemObj: ItemNews, binding: ItemShortVideoAdsBinding) {
        removeShortVideoPlayer()
        binding.seekBarTime.progress = 0
        val itemAds = itemObj.itemAds
        if (itemAds != null) {
            if (itemAds.type == "image") {
                AppUtil.loadImage(context, binding.imageAds, itemAds.fileLink, null, false, true)
                binding.imageAds.visibility = View.VISIBLE
            } else if (itemAds.type == "video") {
                binding.imageAds.visibility = View.GONE
                addPlayerAds(itemAds, itemObj, binding)
            }

            // Sent on every call, so showing the same ad again records another view.
            adViewManager?.sendStatistic(itemAds.id, "view")

            try {
                runSeekbarTimeAds(itemAds, binding)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The duration string is taken as seconds and scaled to milliseconds. Every 100 ms the elapsed
     * count grows by 100 and the bar is set to a percentage, clamped to 100. Example: "5" gives
     * 5000 ms; after 12 ticks 1200 ms is 24 percent; at 50 ticks it reaches 100, and the next tick
     * cancels the timer. A non-numeric or non-positive value hides the bar.
     */
    private fun runSeekbarTimeAds(itemAds: ItemAds, binding: ItemShortVideoAdsBinding) {
        val duration = itemAds.duration
        if (duration != null && duration.isNotEmpty()) {
            var totalDuration: Long = 0
            try {
                totalDuration = duration.toLong()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (totalDuration <= 0) {
                binding.seekBarTime.visibility = View.GONE
                return
            }
            totalDuration *= 1000
            binding.seekBarTime.visibility = View.VISIBLE
            var currentPosition: Long = 0

            // A fresh Timer is created for each call; an earlier one was already cancelled by
            // removeShortVideoPlayer at the start of showAds.
            timerDurationAds = Timer()
            timerDurationAds?.schedule(object : TimerTask() {
                override fun run() {
                    if (currentPosition >= totalDuration) {
                        removeTimerAds()
                        return
                    }

                    currentPosition += 100
                    var per = (currentPosition * 1.0f / totalDuration * 100).toInt()
                    if (per > 100) per = 100
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        binding.seekBarTime.setProgress(per, true)
                    else
                        binding.seekBarTime.setProgress(per)
                }
            }, 100, 100)
        } else {
            binding.seekBarTime.visibility = View.GONE
        }
    }

    /**
     * cancel stops future ticks and purge drops cancelled tasks from the queue. Nulling the field
     * turns a repeated call into a no-op, which lets both the timer task and the teardown call it.
     */
    fun removeTimerAds() {
        try {
            timerDurationAds?.cancel()
            timerDurationAds?.purge()
            timerDurationAds = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Always cancels the previous timer first, so repeated calls from onStateReady and hideAds
     * keep a single poller. The bar's max is set to the player's duration in milliseconds, so
     * positions are written to it unscaled. Example: a 30000 ms video gives max 30000, and
     * position 12345 sets progress 12345. A missing player or a non-positive duration hides the
     * bar.
     */
    private fun runSeekbarTime(binding: ItemShortVideoPlayerBinding, player: ExoPlayer?) {
        removeTimer()
        if (player == null) {
            binding.seekBarTime.visibility = View.GONE
            return
        }

        var duration = try {
            player.duration.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (duration <= 0) {
            binding.seekBarTime.visibility = View.GONE
            return
        }

        binding.seekBarTime.max = duration
        binding.seekBarTime.visibility = View.VISIBLE

        timerDuration = Timer()
        // Runs on the Timer's background thread 100 ms after scheduling and then every 300 ms. It
        // stops once the host fragment is detached or the activity is finishing or destroyed, and
        // skips the tick while the user drags. The player position is read inside runOnUiThread,
        // because ExoPlayer is accessed from the main thread. The timer stops once the position
        // reaches the duration.
        timerDuration?.schedule(object : TimerTask() {
            override fun run() {
                if ((fragment != null && fragment?.isDetached == true) ||
                    (activity != null && (activity.isFinishing || activity.isDestroyed))
                ) {
                    removeTimer()
                    return
                }

                if (trackingTouch) return
                val act = if (fragment != null) fragment?.activity else activity
                if (act == null) {
                    removeTimer()
                    return
                }
                act.runOnUiThread {
                    val timeCurrent = player.currentPosition.toInt()
                    if (timeCurrent >= duration) {
                        removeTimer()
                        return@runOnUiThread
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        binding.seekBarTime.setProgress(timeCurrent, true)
                    else
                        binding.seekBarTime.progress = timeCurrent
                }
            }
        }, 100, 300)
    }

    /**
     * Same teardown as removeTimerAds, for the video progress timer.
     */
    private fun removeTimer() {
        try {
            timerDuration?.cancel()
            timerDuration?.purge()
            timerDuration = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the source list with the YouTube entry inserted at index 0, so it comes first.
     * Example: an item with both file and youtubeUrl gives [YT, HD]; an item with neither gives an
     * empty list. Every callback below captures the binding passed here and keeps updating those
     * views until the next removeShortVideoPlayer.
     */
    @OptIn(UnstableApi::class)
    fun addPlayer(itemObj: ItemNews, binding: ItemShortVideoPlayerBinding) {
        removeShortVideoPlayer()
        val list: ArrayList<ItemSimpleParam> = ArrayList()
        if (!itemObj.file.isNullOrEmpty())
            list.add(ItemSimpleParam("HD", itemObj.file))
        val youtubeUrl = itemObj.youtubeUrl
        if (youtubeUrl != null && youtubeUrl.isNotEmpty()) {
            list.add(0, ItemSimpleParam("YT", "ytb=$youtubeUrl"))
        }
        playerFragment = PlayerFragment.newInstance(
            list, itemObj.thumbnail, false, startPosition = itemObj.timeStartPosition,
            categoryId = itemObj.itemCategory?.id, videoId = itemObj.id,
            checkAds = true
        )
        playerFragment?.let { frag ->
            frag.onPlayerAdsListener = object : AdViewManager.OnPlayerAdsListener {
                override fun showAds() {
                    try {
                        adsShowing = true
                        removeTimer()
                        // checkTrackingTouch(false) makes the side buttons and info visible again,
                        // so the lines after it must run afterwards to hide them for the ad.
                        checkTrackingTouch(binding, false)
                        binding.layoutButtonRight.visibility = View.GONE
                        binding.layoutInfo.visibility = View.GONE
                        binding.seekBarTime.visibility = View.GONE

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // Restores the overlays and restarts polling from the current player, since
                // showAds cancelled the timer.
                override fun hideAds() {
                    try {
                        adsShowing = false
                        binding.layoutButtonRight.visibility = View.VISIBLE
                        binding.layoutInfo.visibility = View.VISIBLE
                        runSeekbarTime(binding, playerFragment?.player)

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            frag.onVisibleListener = object : PlayerFragment.OnVisibleListener {
                override fun onInitedPlayer() {

                }

                // Shows the thumbnail and asks for a size of screen width by 1 until the video
                // reports its real size in onVideoSizeChanged.
                override fun onVisible() {
                    try {
                        binding.imageThumbnail.visibility = View.VISIBLE
                        val screenSize = ScreenSize(context)
                        playerFragment?.setPlayerSize(screenSize.width, 1)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            frag.onPlayerMenuButton = object : PlayerFragment.OnPlayerMenuButton {
                // The play button's visibility is read from playWhenReady after the toggle: the
                // button is hidden while playing and shown while paused.
                override fun onPlayerViewClick(playerView: PlayerView, player: ExoPlayer?) {
                    super.onPlayerViewClick(playerView, player)
                    playerFragment?.togglePlayPause()

                    player?.let { p ->
                        binding.buttonPlayPause.visibility = if (p.playWhenReady) View.GONE else View.VISIBLE
                    }
                }
            }

            frag.onPlayerStateChangeListener = object : PlayerFragment.OnPlayerStateChangeListener {
                // Called each time the player reports ready. runSeekbarTime cancels the previous
                // timer first, so the bar restarts from the new duration without stacking timers.
                override fun onStateReady() {
                    super.onStateReady()
                    try {
                        runSeekbarTime(binding, playerFragment?.player)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onStateEnd() {
                    super.onStateEnd()
                    // Passes the item this player was built for, not the row's current item.
                    onItemListener?.onEndVideo(itemObj)
                }

                @OptIn(UnstableApi::class)
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    try {
                        binding.imageThumbnail.visibility = View.GONE
                        val screenSize = ScreenSize(context)
                        val scaleX = screenSize.width
                        val scaleY = (1.0f * videoSize.height / videoSize.width * scaleX).roundToInt()
                        playerFragment?.setPlayerSize(screenSize.width, screenSize.height)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        // playerFragment was assigned just above, so the !! cannot fail here. With neither a
        // fragment nor an activity, the player is configured but never shown.
        if (fragment != null) {
            AppUtil.showFragment(fragment!!, R.id.frameLayout, playerFragment!!, null, true)
        } else if (activity != null) {
            AppUtil.showFragment(activity, R.id.frameLayout, playerFragment!!, null, true)
        }

        // Progress values are milliseconds, because runSeekbarTime set max to the duration, so
        // dividing by 1000 gives seconds for display. Example: progress 65000 shows the time for
        // 65 seconds. The overlay appears only for user drags and only when no ad is showing.
        binding.seekBarTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser && !adsShowing) {
                    binding.layoutButtonRight.visibility = View.GONE
                    binding.layoutInfo.visibility = View.GONE
                    binding.layoutSeekBarTimeTouch.visibility = View.VISIBLE
                    val max = seekBar?.max ?: 0
                    if (max > 0) {
                        val value = seekBar?.progress ?: 0
                        binding.textSeekCurrent.text = AppUtil.formatDurationUtil(value / 1000L)
                        binding.textSeekMax.text = AppUtil.formatDurationUtil(max / 1000L)
                    }
                }
            }

            // Freezes timer updates and switches the bar to its enlarged dragging style.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                trackingTouch = true
                checkTrackingTouch(binding, true)
            }

            // Seeking happens only on release. During an ad the thin style and overlays are left
            // as showAds set them.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                trackingTouch = false
                if (adsShowing) return

                checkTrackingTouch(binding, false)
                playerFragment?.let { p ->
                    seekBar?.let { seek -> p.seekToPosition(seek.progress.toLong()) }
                }
            }
        })
    }

    /**
     * Switches the seek bar between its dragging style and its thin idle style. The bottom margin
     * is changed in place on the existing LayoutParams. On API 29 and later the min and max height
     * setters exist; below that the bar is scaled vertically instead. Leaving the dragging style
     * also makes the side buttons and info visible.
     */
    private fun checkTrackingTouch(binding: ItemShortVideoPlayerBinding, isTracking: Boolean) {
        val params = binding.seekBarTime.layoutParams as LinearLayout.LayoutParams
        if (isTracking) {
            binding.layoutSeekBarTimeTouch.visibility = View.VISIBLE
            params.bottomMargin = AppUtil.convertDpToPx(context, R.dimen.dimen_8)
            binding.seekBarTime.isSelected = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.seekBarTime.maxHeight = AppUtil.convertDpToPx(context, R.dimen.dimen_6)
                binding.seekBarTime.minHeight = AppUtil.convertDpToPx(context, R.dimen.dimen_6)
            } else
                binding.seekBarTime.scaleY = 2f
        } else {
            binding.layoutSeekBarTimeTouch.visibility = View.GONE
            params.bottomMargin = AppUtil.convertDpToPx(context, R.dimen.dimen_3)
            binding.seekBarTime.isSelected = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.seekBarTime.maxHeight = AppUtil.convertDpToPx(context, R.dimen.dimen_2)
                binding.seekBarTime.minHeight = AppUtil.convertDpToPx(context, R.dimen.dimen_2)
            } else
                binding.seekBarTime.scaleY = 1f

            binding.layoutButtonRight.visibility = View.VISIBLE
            binding.layoutInfo.visibility = View.VISIBLE
        }
    }

    @OptIn(UnstableApi::class)
    fun addPlayerAds(itemAds: ItemAds, itemObj: ItemNews, binding: ItemShortVideoAdsBinding) {
        removeShortVideoPlayer()
        val list: ArrayList<ItemSimpleParam> = ArrayList()
        if (!itemAds.fileLink.isNullOrEmpty())
            list.add(ItemSimpleParam("HD", itemAds.fileLink))
        playerFragment = PlayerFragment.newInstance(list)
        playerFragment?.let { frag ->

            frag.onVisibleListener = object : PlayerFragment.OnVisibleListener {
                override fun onInitedPlayer() {

                }

                // Same collapsed initial size as the feed player, without the thumbnail handling.
                override fun onVisible() {
                    try {
                        val screenSize = ScreenSize(context)
                        playerFragment?.setPlayerSize(screenSize.width, 1)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            frag.onPlayerStateChangeListener = object : PlayerFragment.OnPlayerStateChangeListener {
                // End of the ad video is reported through the same onEndVideo callback as feed
                // videos.
                override fun onStateEnd() {
                    super.onStateEnd()
                    onItemListener?.onEndVideo(itemObj)
                }

                @OptIn(UnstableApi::class)
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    try {
                        val screenSize = ScreenSize(context)
                        val scaleX = screenSize.width
                        val scaleY = (1.0f * videoSize.height / videoSize.width * scaleX).roundToInt()
                        playerFragment?.setPlayerSize(screenSize.width, screenSize.height)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        // As in addPlayer, with neither host the player is built but never shown.
        if (fragment != null) {
            AppUtil.showFragment(fragment!!, binding.frameLayout.id, playerFragment!!, null, true)
        } else if (activity != null) {
            AppUtil.showFragment(activity, binding.frameLayout.id, playerFragment!!, null, true)
        }
    }

    /**
     * The click listener is set once per holder and reads absoluteAdapterPosition at click time.
     * This way a recycled holder reports its current item, and clicks are ignored while the
     * position is NO_POSITION.
     */
    private inner class VideoHolder(
        itemBinding: ItemShortVideoPlayerBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemShortVideoPlayerBinding = itemBinding

        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemListener?.onClick(itemList[absoluteAdapterPosition])
            }
        }

        /**
         * Each bind resets every field, because a recycled row keeps the previous item's state.
         * The time label is hidden first and shown only when publishDate is present.
         */
        fun bindData(position: Int) {
            val news = itemList[position]

            binding.textTime.visibility = View.GONE

            AppUtil.setHtmlTextView(news.title, binding.textTitle)
            if (!news.description.isNullOrEmpty()) {
                AppUtil.setHtmlTextView(news.description, binding.textDescription)
                binding.textDescription.visibility = View.VISIBLE
            } else {
                binding.textDescription.visibility = View.GONE
            }

            binding.textCategoryTitle.text = news.itemCategory?.title ?: ""

            if (!news.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.formatDateTimeToday(news.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            // Missing counts display as "0", which the like handler later parses.
            binding.textComment.text = news.comment ?: "0"
            binding.textLike.text = news.like ?: "0"

            // status like
            var isLiked = DBManager.existItemSavedFromDB(news.id, "TYPE_SAVED_LIKE")
            // A like and a save are both kept through DBManager keyed by the item id; likes use
            // the "TYPE_SAVED_LIKE" type and saves use the item's contentType.
            binding.buttonLike.isSelected = isLiked
            if (isLiked) {
                AppUtil.setTintImage(binding.buttonLike, "#F5101E")
            } else {
                AppUtil.clearColorFilter(binding.buttonLike)
            }

            // status save
            var isSaved = DBManager.existItemSavedFromDB(news.id, news.contentType)
            binding.buttonSave.isSelected = isSaved
            if (isSaved) {
                AppUtil.setTintImage(binding.buttonSave, "#F5101E")
            } else {
                AppUtil.clearColorFilter(binding.buttonSave)
            }

            // Each action button disables itself for 500 ms to block repeated taps. It is not
            // re-enabled if the host is gone by then.
            binding.buttonComment.setOnClickListener {
                it.isEnabled = false
                val halfScreenHeight = ScreenSize(context).height * 3 / 10
                if (fragment != null) {
                    AppUtil.showBottomSheetDialog(fragment!!, CommentListFragment.newInstance(news.id, news.contentType))
                } else if (activity != null) {
                    AppUtil.showBottomSheetDialog(activity, CommentListFragment.newInstance(news.id, news.contentType))
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    if ((fragment != null && fragment?.isDetached == true) ||
                        (activity != null && (activity.isFinishing || activity.isDestroyed))
                    )
                        return@postDelayed

                    it.isEnabled = true
                }, 500)
            }

            binding.buttonSave.setOnClickListener {
                it.isEnabled = false

                // The selected flag is flipped first, and its new value decides whether the item
                // is added to or removed from saved storage.
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    AppUtil.setTintImage(binding.buttonSave, "#F5101E")
                    DBManager.addItemSavedToDB(news.id, news.contentType)
                } else {
                    AppUtil.clearColorFilter(binding.buttonSave)
                    DBManager.removeItemSavedDB(news.id, news.contentType)
                }

                Handler(Looper.getMainLooper()).postDelayed({
                    if ((fragment != null && fragment?.isDetached == true) ||
                        (activity != null && (activity.isFinishing || activity.isDestroyed))
                    )
                        return@postDelayed

                    it.isEnabled = true
                }, 500)
            }

            // The new count is derived from the displayed text, not from the model. Example: "12"
            // becomes 13 on like; unliking at "0" gives -1, clamped to 0. Text that cannot be
            // parsed counts as 0. The server is sent "1" for like and "0" for unlike.
            binding.buttonLike.setOnClickListener {
                it.isEnabled = false
                var totalLikes = 0L
                try {
                    totalLikes = binding.textLike.text.toString().toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    totalLikes++
                    AppUtil.setTintImage(binding.buttonLike, "#F5101E")
                    DBManager.addItemSavedToDB(news.id, "TYPE_SAVED_LIKE")
                } else {
                    totalLikes--
                    AppUtil.clearColorFilter(binding.buttonLike)
                    DBManager.removeItemSavedDB(news.id, "TYPE_SAVED_LIKE")
                }

                if (totalLikes < 0) totalLikes = 0
                binding.textLike.text = totalLikes.toString()
                DBManager.likeNews(context, news.id, if (it.isSelected) "1" else "0")

                Handler(Looper.getMainLooper()).postDelayed({
                    if ((fragment != null && fragment?.isDetached == true) ||
                        (activity != null && (activity.isFinishing || activity.isDestroyed))
                    )
                        return@postDelayed

                    it.isEnabled = true
                }, 500)

            }

            binding.buttonShare.setOnClickListener {
                it.isEnabled = false
                AppUtil.shareApp(context, news)
                Handler(Looper.getMainLooper()).postDelayed({
                    if ((fragment != null && fragment?.isDetached == true) ||
                        (activity != null && (activity.isFinishing || activity.isDestroyed))
                    )
                        return@postDelayed

                    it.isEnabled = true
                }, 500)
            }

            // Does nothing in landscape. Landscape is forced only when an activity was given, but
            // the full screen dialog opens either way if a player exists.
            binding.buttonFullScreen.setOnClickListener {
                if (AppUtil.isLandscape(context)) return@setOnClickListener
                activity?.let { act ->
                    act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
                playerFragment?.openFullScreenDialog()
            }

            // The selected state is the expansion flag: the first tap expands the description to
            // 50 lines and the next one collapses it to 3. The title behaves the same way below,
            // with 20 and 5 lines.
            binding.textDescription.setOnClickListener {
                val maxLines = if (!it.isSelected) 50 else 3
                binding.textDescription.maxLines = maxLines
                it.isSelected = !it.isSelected
            }

            binding.textTitle.setOnClickListener {
                val maxLines = if (!it.isSelected) 20 else 5
                binding.textTitle.maxLines = maxLines
                it.isSelected = !it.isSelected
            }

        }
    }

    /**
     * Rounded corners for the learn-more button are applied once per holder, not on each bind.
     */
    private inner class AdsHolder(
        itemBinding: ItemShortVideoAdsBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemShortVideoAdsBinding = itemBinding

        init {
            AppUtil.setRound(context, binding.buttonLearnMore, R.dimen.dimen_15)
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]

            val itemAds = itemObj.itemAds
            // The row stays in the list but is hidden when the item carries no ad data.
            if (itemAds == null) {
                binding.root.visibility = View.GONE
                return
            }

            binding.root.visibility = View.VISIBLE
            if (!itemAds.name.isNullOrEmpty()) {
                binding.textTitle.text = itemAds.name ?: ""
                binding.textTitle.visibility = View.VISIBLE
            } else {
                binding.textTitle.visibility = View.GONE
            }

            // The button shows only when the ad has a link. Each tap opens the link and records a
            // click statistic.
            binding.buttonLearnMore.visibility = if (!itemAds.link.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.buttonLearnMore.setOnClickListener {
                AppUtil.openLink(context, itemAds.link)
                adViewManager?.sendStatistic(itemAds.id, "click")
            }
        }
    }

    /**
     * Implemented by the host screen to react to row taps and to the end of playback of a feed
     * video or a video ad.
     */
    interface OnItemListener {
        fun onClick(itemObj: ItemNews)

        fun onEndVideo(itemObj: ItemNews)
    }

}
