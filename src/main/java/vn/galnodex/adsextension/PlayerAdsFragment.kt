/*
 * Shows one advertisement, either a still image timed by a one-second countdown or a video played
 * through ExoPlayer, and reports the end through OnPlayerStateChangeListener.onStateEnd.
 * newInstance packs the ad into the arguments, onCreate unpacks it, and onViewCreated branches on
 * its type in initData. Video links go through setData and checkPlayLink: "ytb=" links are
 * resolved by YoutubeExtractor into a MediaSource, and other links are cleaned and turned into a
 * DASH, SmoothStreaming, HLS, RTMP or progressive source by buildMediaSource. Both ad kinds share
 * adsTimerHandler, whose runnables re-post themselves each second to refresh the countdown label
 * and skip button. onPause removes them and onResume restarts the one for the ad's type.
 */
package vn.galnodex.adsextension

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.rtmp.RtmpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import java.util.Locale
import vn.goplay.ytbextractor.MediaSourceYtb
import vn.goplay.ytbextractor.VideoMeta
import vn.goplay.ytbextractor.YoutubeExtractor
import vn.galnodex.adsextension.app.AppUtil
import vn.galnodex.adsextension.app.Loggers
import vn.galnodex.adsextension.databinding.FragmentPlayerAdsBinding
import vn.galnodex.adsextension.service.ItemSimpleParam
import vn.galnodex.adsextension.service.MyHttpRequest

/**
 * The fragment registers itself as the listener of each player it builds, so its playback
 * callbacks drive the progress bar and the end of the ad.
 */
class PlayerAdsFragment : BaseFragment(), Player.Listener  {
    private var _binding: FragmentPlayerAdsBinding? = null
    /**
     * Seconds already counted for an image ad. The image tick increments it, and onResume does not
     * reset it, so a paused countdown continues where it stopped.
     */
    private var currentPositionAdsImage = 0L
    /**
     * Index into itemLinkList of the link being tried. setData resets it to 0 and playOtherLink
     * advances it.
     */
    private var currentServerPosition = 0
    private var imageThumbnailUrl: String? = null
    var isLiveStream = false
    private var itemAds: ItemAds? = null
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Set when YouTube extraction succeeds. addLinkPlayWithUserAgent prefers it over building a
     * source from linkPlay, so it is cleared before each new link attempt to keep a stale source
     * from being replayed.
     */
    private var mediaSourceYtb: MediaSource? = null
    private var myHttpRequest: MyHttpRequest? = null
    var onAdsButtonClick: OnAdsButtonClick? = null
    var onPlayerStateChangeListener: OnPlayerStateChangeListener? = null
    /**
     * Remembered play state, so a player built later in initializePlayer starts the way onPause,
     * onResume or playWhenReady(Boolean) last asked.
     */
    private var playWhenReady = false
    private var player: ExoPlayer? = null
    private lateinit var trackSelector: DefaultTrackSelector
    private var youTubeExtractor: YoutubeExtractor? = null
    /**
     * Used only for links whose scheme is rtmp (see buildMediaSource).
     */
    private var rtmpDataSourceFactory = RtmpDataSource.Factory()
    private var linkPlay: String? = ""
    /**
     * Candidate links for the video ad. initData fills it with a single entry, and refreshData
     * replaces it.
     */
    private var itemLinkList = arrayListOf<ItemSimpleParam>()
    private var preParam = ""
    private var adCounterLabel = ""
    /**
     * Bound to the main looper so both timer runnables can touch views directly.
     */
    private val adsTimerHandler = Handler(Looper.getMainLooper())
    private val INTERVAL = 1000L

    /**
     * Image countdown. It parses itemAds.duration as seconds, and an unparsable value counts as 0.
     * While the elapsed count is at most the duration, it shows the remaining time, updates the
     * skip button, increments the count and re-posts itself. After that, it ends the ad. Example:
     * duration "5" shows 00:05 down to 00:00 over six ticks, and the seventh tick (count 6) calls
     * onStateEnd.
     */
    private val runnableTimerAdsImage = Runnable() {
        if(!isDetached) {
            val duration: String? = itemAds!!.duration
            if (!duration.isNullOrEmpty()) {
                var durationLong: Long
                try {
                    durationLong = duration.toLong()
                } catch (e: Exception) {
                    durationLong = 0L
                    e.printStackTrace()
                }
                if (durationLong >= 0 && currentPositionAdsImage <= durationLong) {
                    // formatElapsedTime takes seconds, which matches the per-second count.
                    val timerDurationPosition = DateUtils.formatElapsedTime(durationLong - currentPositionAdsImage)
                    Loggers.e("timerDurationPosition", "duration = $durationLong, currentPosition = $currentPositionAdsImage, $timerDurationPosition")
                    val txtAdsTitle = "Qu\u1EA3ng c\u00E1o $adCounterLabel- $timerDurationPosition"
                    binding.textAdsTime?.text = txtAdsTitle
                    updateButtonSkipTime(currentPositionAdsImage)
                    currentPositionAdsImage++
                    initTimerAdsImage()
                } else {
                    onPlayerStateChangeListener?.onStateEnd()
                }
            }
        }
    }

    /**
     * Video countdown. It reads the player's duration and position in milliseconds. Before the
     * duration is known, ExoPlayer reports C.TIME_UNSET, which is negative, so the else branch
     * just polls again a second later. Example: duration 30000 and position 12500 give 17 seconds,
     * shown as 00:17, and the skip button receives 12. This runnable never ends the ad itself;
     * that happens on STATE_ENDED.
     */
    private val runnableTimerAdsVideo = Runnable {
        var duration = 0L
        var currentPosition = 0L
        if(player != null) {
            duration = player!!.duration
            currentPosition = player!!.currentPosition
        }
        if (duration >= 0 && currentPosition >= 0) {
            val timerDurationPosition =
                DateUtils.formatElapsedTime((duration - currentPosition) / 1000)
            // When detached, it does not re-post, which stops the loop.
            if(!isDetached) {
                Loggers.e("PlayerAds", "runnableTimerAdsVideo 3")
                Loggers.e("timerDurationPosition", "duration = $duration, currentPosition = $currentPosition, $timerDurationPosition")
                val txtAdsTitle = "Qu\u1EA3ng c\u00E1o $adCounterLabel - $timerDurationPosition"
                binding.textAdsTime?.text = txtAdsTitle
                updateButtonSkipTime(currentPosition/1000)
                initTimerAdsVideo()
            }
            else {
                Loggers.e("PlayerAds", "runnableTimerAdsVideo 2")
            }
        } else {
            Loggers.e("PlayerAds", "runnableTimerAdsVideo 1")
            initTimerAdsVideo()
        }
    }

    companion object {
        /**
         * The keys "result" and "TITLE" must match those read in onCreate. A null label is stored
         * as null, and onCreate's getString with a default turns it into "".
         */
        fun newInstance(itemAds: ItemAds, adCounterLabel: String?=null) =
            PlayerAdsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("result", itemAds)
                    putString("TITLE", adCounterLabel)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemAds = AppUtil.getParcelable(it, "result", ItemAds::class.java)
            adCounterLabel = it.getString("TITLE", "")
        }
    }

    /**
     * Valid only after onCreateView has set _binding; earlier access throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPlayerAdsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no ad or no type, the ad ends at once, and no listeners or player are set up.
        if (itemAds == null || itemAds?.type.isNullOrEmpty()) {
            onPlayerStateChangeListener?.onStateEnd()
            return
        }
        initUI()
        initControl()
        initData()
    }

    private fun initUI() {
        AppUtil.setRound(requireContext(), binding.buttonSkip, R.dimen.dimen_2)
    }

    /**
     * Removing the pending callback first keeps at most one tick queued. Both the tick itself and
     * onResume call this, and without the removal the countdown could run twice per second.
     */
    private fun initTimerAdsImage() {
        removeHandlerAdsImage()
        adsTimerHandler.postDelayed(runnableTimerAdsImage, INTERVAL)
    }

    private fun initTimerAdsVideo() {
        removeHandlerAdsVideo()
        Loggers.e("PlayerAds", "initTimerAdsVideo")
        adsTimerHandler.postDelayed(runnableTimerAdsVideo, INTERVAL)
    }

    private fun removeHandlerAdsImage() {
        adsTimerHandler.removeCallbacks(runnableTimerAdsImage)
    }

    private fun removeHandlerAdsVideo() {
        adsTimerHandler.removeCallbacks(runnableTimerAdsVideo)
    }

    /**
     * Chooses the ad kind. The skip button appears only when skip is exactly true, and null hides
     * it. Any type other than "image" is treated as video, and a video with no fileLink ends
     * immediately.
     */
    private fun initData() {
        stopAllAsync()
        binding.buttonSkip.visibility = if (itemAds!!.skip == true) View.VISIBLE else View.GONE
        if (itemAds!!.type.equals("image")) {
            binding.imageAds.visibility = View.VISIBLE
            AppUtil.loadImage(
                requireContext(),
                binding.imageAds,
                itemAds!!.fileLink
            )
            initTimerAdsImage()
        } else {
            if (itemAds!!.fileLink.isNullOrEmpty()) {
                onPlayerStateChangeListener?.onStateEnd()
                return
            }
            itemLinkList.clear()
            itemLinkList.add(ItemSimpleParam("HD", itemAds!!.fileLink))
            initializePlayer()
            myHttpRequest = MyHttpRequest(requireContext())
            setData()
        }
    }

    /**
     * currentPosition is in seconds. The label counts down to skipTime, and at zero or below it
     * switches to the plain label that the click handler in initControl checks for. Example:
     * skipTime "5" at position 2 shows a count of 3. An unparsable skipTime becomes 0 and shows
     * the plain label at once. A null skipTime leaves the text unchanged.
     */
    private fun updateButtonSkipTime(currentPosition: Long) {
        if (isDetached) {
            return
        }
        if (binding.buttonSkip.visibility == View.VISIBLE) {
            val skipTime: String? = itemAds!!.skipTime
            if (skipTime != null) {
                var skipTimeLong: Long
                try {
                    skipTimeLong = skipTime.toLong()
                } catch (e: Exception) {
                    skipTimeLong = 0L
                    e.printStackTrace()
                }
                val seconds = skipTimeLong - currentPosition
                val skipLabel =
                    if (seconds <= 0) "B\u1ECF qua" else String.format(
                        Locale.getDefault(),
                        "B\u1ECF qua (%s)",
                        seconds
                    )
                binding.buttonSkip.text = skipLabel
            }
            binding.buttonSkip.isClickable = true
        }
    }

    /**
     * Public entry for swapping in a new link list and restarting from its first link. A null or
     * empty list is ignored, although the YouTube source is still cleared. It replaces the
     * arguments Bundle with one holding only the "LIST" entry.
     */
    fun refreshData(linkList: ArrayList<ItemSimpleParam>?, videoTitle: String?=null) {
        mediaSourceYtb = null
        if (linkList == null || linkList.isEmpty()) {
            return
        }
        arguments = Bundle().apply {
            putParcelableArrayList("LIST", linkList)
        }
        itemLinkList = linkList
        setData()
    }

    /**
     * Always starts from index 0 of itemLinkList.
     */
    private fun setData() {
        if (itemLinkList.isEmpty()) {
            return
        }
        loadImageArtwork()
        currentServerPosition = 0
        linkPlay = itemLinkList[currentServerPosition].value
        checkPlayLink()
    }

    /**
     * The "ytb=" prefix selects YouTube extraction, any other non-empty link is played directly,
     * and an empty link moves on to the next entry.
     */
    private fun checkPlayLink() {
        if (!linkPlay.isNullOrEmpty()) {
            Loggers.e("MY_CHECK_checkPlayLink_", linkPlay!!)
            stopAllAsync()
            if (linkPlay!!.startsWith("ytb=")) {
                getYoutube()
            } else {
                playDirectLink()
            }
        } else {
            playOtherLink()
        }
    }

    private fun getYoutube() {
        mediaSourceYtb = null
        // Drops the 4-character "ytb=" prefix, so "ytb=abc123" yields "abc123".
        val youTubeId = linkPlay!!.substring(4, linkPlay!!.length)
        // Cancels any earlier extraction before starting another, so only the newest request has a
        // live listener.
        youTubeExtractor?.cancel()
        youTubeExtractor = YoutubeExtractor(requireContext())
        youTubeExtractor?.setOnAsyncTaskListener(object : YoutubeExtractor.OnAsyncTaskListener {
            override fun onExtractionComplete(
                videoMeta: VideoMeta?,
                sourceList: ArrayList<MediaSourceYtb>?
            ) {
                // The result can arrive after the fragment has left its activity, so this guard
                // returns before requireContext or binding is reached. Only the first source in
                // the list is used.
                if(isDetached || !isAdded) {
                    return
                }
                if(sourceList.isNullOrEmpty()) {
                    playOtherLink()
                }
                else {
                    handleGetLinkVODYoutube(sourceList[0].mediaSource)
                }
            }
        })
        youTubeExtractor?.start(youTubeId)
    }

    private fun handleGetLinkVODYoutube(mediaSource: MediaSource?) {
        if(isDetached || !isAdded) {
            return
        }
        if (mediaSource == null) {
            Loggers.e("handleGetLinkVODYoutube ytFiles empty: $linkPlay")
            playOtherLink()
            return
        }
        mediaSourceYtb = mediaSource
        handlePlayLinkYoutube()
    }

    private fun handlePlayLinkYoutube() {
        if(isDetached || !isAdded) {
            return
        }
        // Player setup touches views and the player, so it is moved to the main thread whatever
        // thread delivered the extraction result.
        requireActivity().runOnUiThread {
            playDirectLink()
        }
    }

    private fun playOtherLink() {
        if(isDetached || !isAdded) {
            return
        }
        // Stops only when every entry's value is null or empty.
        if (itemLinkList.none { !it.value.isNullOrEmpty() }) {
            onPlayerStateChangeListener?.onStateEnd()
            return
        }
        preParam = ""
        mediaSourceYtb = null
        // Round-robin over itemLinkList that wraps to 0. With one link it retries that same link.
        // When no link has a value, the ad ends instead (checked above).
        currentServerPosition++
        if (currentServerPosition >= itemLinkList.size) {
            currentServerPosition = 0
        }
        requireActivity().runOnUiThread {
            showProgressbar()
            prepareLink()
        }
    }

    private fun playDirectLink() {
        if(isDetached || !isAdded) {
            return
        }
        if (!linkPlay.isNullOrEmpty()) {
            linkPlay = linkPlay!!.trim()
                .replace("\\n", "")
                .replace("\\t", "")
                .replace("\\r", "")
                .replace("\\", "")
                .trim()
            if (linkPlay!!.startsWith("//")) {
                linkPlay = ("http:$linkPlay")
            }
            requireActivity().runOnUiThread { addLinkPlayWithUserAgent() }
        } else  //play other
            playOtherLink()
    }

    /**
     * It releases the old player, which also stops both timers, then builds a fresh one.
     * mediaDataSourceFactory must be assigned before buildMediaSource reads it, or the lateinit
     * access throws. The video timer is restarted because releasePlayer removed it.
     */
    private fun addLinkPlayWithUserAgent() {
        if(isDetached || !isAdded) {
            return
        }
        releasePlayer()
        if (player == null) {
            initializePlayer()
        }
        Loggers.e("MY_CHECK_addLinkPlayWithUserAgent_", linkPlay.toString())
        mediaDataSourceFactory = buildDataSourceFactoryHeader()
        val mediaSourceLocal = mediaSourceYtb ?: buildMediaSource(linkPlay)
        player?.setMediaSource(mediaSourceLocal)
        player?.prepare()
        initTimerAdsVideo()
    }

    /**
     * Builds a player only when none exists. It attaches this fragment as listener, binds the
     * player to the view and applies the remembered playWhenReady.
     */
    private fun initializePlayer() {
        if (player == null) {
            val trackSelectorDefault = AdaptiveTrackSelection.Factory()
            trackSelector = DefaultTrackSelector(requireContext(), trackSelectorDefault)
            val renderersFactory =
                DefaultRenderersFactory(requireContext())
            player = ExoPlayer.Builder(
                requireContext(),
                renderersFactory
            ).setTrackSelector(trackSelector).build()
            player!!.prepare()

            // Listeners
            player!!.addListener(this)
            binding.playerViewAds.player = player
            binding.playerViewAds.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            player!!.playWhenReady = playWhenReady
        }
    }

    /**
     * inferContentType looks at the link, so ".mpd" maps to DASH, ".m3u8" to HLS and ".ism" to
     * SmoothStreaming. A link of type other with an rtmp scheme uses the RTMP factory, and a null
     * link becomes an empty Uri. DASH and SmoothStreaming manifests load through a freshly built
     * factory, while chunks use mediaDataSourceFactory. Both are configured by
     * buildDataSourceFactoryDefault.
     */
    private fun buildMediaSource(link: String?): MediaSource {
        val uri = Uri.parse(link ?: "")
        val type: @C.ContentType Int = Util.inferContentType(uri)
        val item = MediaItem.Builder()
            .setUri(uri)
            .build()
        return when (type) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                buildDataSourceFactoryHeader()
            ).createMediaSource(item)
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                buildDataSourceFactoryHeader()
            ).createMediaSource(item)
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                item
            )
            C.CONTENT_TYPE_OTHER -> {
                if(uri.scheme == "rtmp") {
                    ProgressiveMediaSource.Factory(rtmpDataSourceFactory).createMediaSource(
                        item
                    )
                }
                else {
                    ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(item)
                }
            }
            C.CONTENT_TYPE_RTSP -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(item)
            else -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(item)
        }
    }

    private fun buildDataSourceFactoryHeader(): DataSource.Factory {
        return buildDataSourceFactoryDefault()
    }

    /**
     * Every HTTP request gets a fixed User-Agent and 45-second connect and read timeouts.
     * Redirects between http and https are followed.
     */
    private fun buildDataSourceFactoryDefault(): DefaultHttpDataSource.Factory {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        dataSourceFactory.setUserAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.2.3986.149 Safari/517.32")
        dataSourceFactory.setConnectTimeoutMs(45000)
        dataSourceFactory.setReadTimeoutMs(45000)
        dataSourceFactory.setAllowCrossProtocolRedirects(true)
        return dataSourceFactory
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        binding.playerViewAds.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    /**
     * Buffering shows the spinner, ready hides it, and the end of playback ends the ad.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> binding.progressBar.visibility = View.VISIBLE
            Player.STATE_READY -> {
                binding.progressBar.visibility = View.GONE
                loadImageArtwork()
            }
            Player.STATE_ENDED -> onPlayerStateChangeListener?.onStateEnd()
            else -> {}
        }
    }

    /**
     * Only a visible fragment ends the ad on error. A hidden one just logs, and no other link is
     * tried.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        if(isDetached || !isAdded) {
            return
        }
        error.printStackTrace()
        if (!isVisible) {
            Loggers.e("onPlayerError", "isHidden")
        } else {
            Loggers.e("onPlayerError", "isVisible")
            onPlayerStateChangeListener?.onStateEnd()
        }
    }

    /**
     * Also stops both timers. player is set to null even if release throws, so the next
     * addLinkPlayWithUserAgent builds a new one.
     */
    fun releasePlayer() {
        try {
            player?.release()
            removeAllTimerAds()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player = null
    }

    private fun prepareLink() {
        // Reads the link at the index that playOtherLink just chose.
        linkPlay = itemLinkList[currentServerPosition].value
        releasePlayer()
        checkPlayLink()
    }

    fun initControl() {
        with(binding) {
            buttonLearnMore.setOnClickListener {
                onAdsButtonClick?.onLearnMoreClick()
            }
            buttonSkip.setOnClickListener {
                // The skip is forwarded only once updateButtonSkipTime has switched to the label
                // without a count, meaning the skip time has been reached.
                if (buttonSkip.text == "B\u1ECF qua") {
                    onAdsButtonClick?.onSkipClick()
                }
            }
        }
    }

    /**
     * Cancels an outstanding request, if one exists.
     */
    private fun stopAllAsync() {
        myHttpRequest?.cancel()
    }

    fun showProgressbar() {
        requireActivity().runOnUiThread { binding.progressBar.visibility = View.VISIBLE }
    }

    fun loadImageArtwork() {
        if (isDetached) {
            return
        }
        if (!imageThumbnailUrl.isNullOrEmpty()) {
            binding.playerViewAds?.useArtwork = true
            AppUtil.loadImageListener(requireContext(), imageThumbnailUrl!!, object : AppUtil.OnLoadImageListener {
                override fun onResourceReady(resource: Drawable?) {
                    if(isDetached) {
                        return
                    }
                    if(resource != null) {
                        binding.playerViewAds?.setDefaultArtwork(resource)
                        val imageView = binding.playerViewAds?.findViewById<ImageView>(R.id.exo_artwork)
                        if(imageView != null) {
                            imageView.visibility = View.VISIBLE
                            imageView.setImageDrawable(resource)
                        }
                    }
                }
            })
        }
    }

    /**
     * Pauses playback and removes both timers, so the countdown freezes. The image elapsed count
     * is kept.
     */
    override fun onPause() {
        super.onPause()
        Loggers.e("PlayerAds", "onPause")
        playWhenReady = false
        if (player != null) {
            player!!.playWhenReady = false
        }
        removeAllTimerAds()
    }

    private fun removeAllTimerAds() {
        try {
            removeHandlerAdsImage()
            removeHandlerAdsVideo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restarts the timer that matches the ad type. initTimerAdsImage and initTimerAdsVideo remove
     * any pending tick first, so an initial resume after initData does not double the countdown.
     */
    override fun onResume() {
        super.onResume()
        Loggers.e("PlayerAds", "onResume")
        playWhenReady = true
        if (player != null) {
            player!!.playWhenReady = true
        }
        if (itemAds?.type != null) {
            if (itemAds!!.type.equals("image")) {
                initTimerAdsImage()
            } else {
                initTimerAdsVideo()
            }
        }
    }

    /**
     * Releases the player and timers before the fragment loses its activity.
     */
    override fun onDetach() {
       releasePlayer()
        super.onDetach()
    }

    /**
     * Also stores the value, so a player built later starts in the same state.
     */
    fun playWhenReady(autoPlay: Boolean) {
        playWhenReady = autoPlay
        if (player != null) {
            player!!.playWhenReady = autoPlay
        }
    }

    /**
     * Receives the learn-more click and the skip click once skipping is allowed.
     */
    interface OnAdsButtonClick {
        fun onLearnMoreClick()
        fun onSkipClick()
    }

    /**
     * Called whenever the ad finishes, fails, or has nothing to show.
     */
    interface OnPlayerStateChangeListener {
        fun onStateEnd()
    }
}
