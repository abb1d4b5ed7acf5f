/*
 * Plays one ad, either an image shown for a set number of seconds or a video played through
 * ExoPlayer, and calls onPlayerStateChangeListener when the ad should end. onViewCreated sets up
 * the UI and then initData picks a path. The image path loads the picture and starts a one-second
 * countdown. The video path goes setData → checkPlayLink → YouTube extraction or playDirectLink →
 * addLinkPlayWithUserAgent, and a failed link goes through playOtherLink, which ends the ad after
 * the last link. A main-looper Handler drives the skip-button countdown and a java.util.Timer
 * drives the progress bar. onPause stops both, onResume restarts them, and releasePlayer removes
 * the player and every timer.
 */
package vn.galnodex.adsextension

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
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
import androidx.media3.common.util.UnstableApi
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
import java.util.Timer
import java.util.TimerTask
import vn.goplay.ytbextractor.MediaSourceYtb
import vn.goplay.ytbextractor.VideoMeta
import vn.goplay.ytbextractor.YoutubeExtractor
import vn.galnodex.adsextension.app.AppUtil
import vn.galnodex.adsextension.app.Loggers
import vn.galnodex.adsextension.databinding.FragmentPlayerAdsShortBinding
import vn.galnodex.adsextension.service.ItemSimpleParam
import vn.galnodex.adsextension.service.MyHttpRequest

@UnstableApi
class PlayerAdsShortFragment : BaseFragment(), Player.Listener {
    /**
     * onStateEnd is called when the ad has no data, when an image ad's duration has passed, when
     * every link has failed, when playback reaches STATE_ENDED, or on a player error while the
     * fragment is visible.
     */
    var onPlayerStateChangeListener: OnPlayerStateChangeListener? = null
    var onAdsButtonClick: OnAdsButtonClick? = null
    var isLiveStream = false
    private var _binding: FragmentPlayerAdsShortBinding? = null
    private val binding get() = _binding!!
    private var itemAds: ItemAds? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var player: ExoPlayer? = null
    private var timerAds: Timer? = null
    /**
     * Index into itemLinkList of the link being tried. setData resets it to 0 and playOtherLink
     * advances it.
     */
    private var currentServerPosition = 0
    /**
     * Elapsed progress-bar time in milliseconds, advanced by 100 on each Timer tick; it is never
     * reset.
     */
    private var currentPosition: Long = 0
    /**
     * Seconds counted so far for an image ad, advanced by one on each handler tick.
     */
    private var currentPositionAdsImage: Long = 0
    private var myHttpRequest: MyHttpRequest? = null
    private val rtmpDataSourceFactory = RtmpDataSource.Factory()
    private var imageThumbnailUrl: String? = null
    /**
     * Link currently being tried. playDirectLink rewrites it in place before it is played.
     */
    private var linkPlay: String? = ""
    private var itemLinkList = ArrayList<ItemSimpleParam>()
    private var preParam = ""
    /**
     * Stored so that a player built later by initializePlayer starts in the state last set by
     * onPause, onResume or playWhenReady().
     */
    private var playWhenReady = true
    private var adCounterLabel = ""
    /**
     * When non-null, addLinkPlayWithUserAgent plays this extracted source instead of building one
     * from linkPlay. It is cleared before each new link.
     */
    private var mediaSourceYtb: MediaSource? = null
    /**
     * Both countdown runnables post to this one handler, so each is removed by its own
     * removeCallbacks without touching the other.
     */
    private val handlerTimerAds: Handler = Handler(Looper.getMainLooper())
    /**
     * Tick period in milliseconds; the image countdown counts one second per tick.
     */
    private val INTERVAL: Long = 1000

    private var youTubeExtractor: YoutubeExtractor? = null

    companion object {
        /**
         * The ad and label are stored under "result" and "TITLE" and read back in onCreate. A null
         * label comes back as "" because getString with a default also returns the default for a
         * null value.
         */
        fun newInstance(
            itemAds: ItemAds,
            adCounterLabel: String? = null
        ): PlayerAdsShortFragment {
            val fragment = PlayerAdsShortFragment()
            val bundle = Bundle()
            bundle.putParcelable("result", itemAds)
            bundle.putString("TITLE", adCounterLabel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemAds = AppUtil.getParcelable(it, "result", ItemAds::class.java)
            adCounterLabel = it.getString("TITLE", "")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayerAdsShortBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an ad or a type there is nothing to show, so the ad ends at once and none of the
        // init steps run.
        if (itemAds == null || itemAds?.type.isNullOrEmpty()) {
            onPlayerStateChangeListener?.onStateEnd()
            return
        }
        initUI()
        initControl()
        initData()
    }


    private fun initUI() {
        AppUtil.setRound(requireContext(), binding.buttonSkipAds, R.dimen.dimen_2)
        AppUtil.setRound(requireContext(), binding.buttonLearnMore, R.dimen.dimen_15)
        // Learn more is shown only when the ad has a link; otherwise the layout's own visibility
        // stays.
        if (!itemAds?.link.isNullOrEmpty()) {
            binding.buttonLearnMore.visibility = View.VISIBLE
        }
    }

    /**
     * One-second tick for image ads. The duration is taken in seconds, and an unparseable value
     * becomes 0. With duration 5 the ticks show positions 0 to 5, and the seventh tick sees 6 > 5
     * and ends the ad. An empty duration stops the ticking without ending the ad.
     */
    private val runnableTimerAdsImage = Runnable {
        if (!this@PlayerAdsShortFragment.isDetached) {
            if (itemAds?.duration.isNullOrEmpty()) {
                return@Runnable
            }
            val duration = try {
                itemAds?.duration!!.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }

            if (duration < 0 || currentPositionAdsImage > duration) {
                onPlayerStateChangeListener?.onStateEnd()
                return@Runnable
            }
            // The remaining time is only logged; the button shows the skip countdown instead.
            val timer = DateUtils.formatElapsedTime(duration - currentPositionAdsImage)
            Loggers.e(
                "timerDurationPosition",
                "duration = " + duration + ", currentPosition = " + currentPositionAdsImage + ", " + timer
            )
            updateButtonSkipTime(currentPositionAdsImage)
            currentPositionAdsImage += 1
            initTimerAdsImage()
        }
    }

    private fun initTimerAdsImage() {
        removeHandlerAdsImage()
        handlerTimerAds.postDelayed(runnableTimerAdsImage, INTERVAL)
    }

    /**
     * Video tick that reads the player's duration and position in milliseconds. While the duration
     * is still unknown (negative), it keeps polling. With no player both values are 0, so it goes
     * on to update the button. It never ends the ad itself; STATE_ENDED does that.
     */
    private val runnableTimerAdsVideo = Runnable {
        val duration = player?.duration ?: 0L
        val currentPosition = player?.currentPosition ?: 0L

        if (duration < 0 || currentPosition < 0) {
            Loggers.e("PlayerAds", "runnableTimerAdsVideo 1")
            initTimerAdsVideo()
        } else {
            val timer = DateUtils.formatElapsedTime((duration - currentPosition) / 1000)
            // Returning without reposting stops the loop once the fragment is detached.
            if (this@PlayerAdsShortFragment.isDetached) {
                Loggers.e("PlayerAds", "runnableTimerAdsVideo 2")
                return@Runnable
            }
            Loggers.e("PlayerAds", "runnableTimerAdsVideo 3")
            Loggers.e(
                "timerDurationPosition",
                "duration = " + duration + ", currentPosition = " + currentPosition + ", " + timer
            )
            // Milliseconds become whole seconds for the skip countdown, so 4300 ms counts as 4.
            updateButtonSkipTime(currentPosition / 1000)
            initTimerAdsVideo()
        }
    }

    private fun initTimerAdsVideo() {
        removeHandlerAdsVideo()
        Loggers.e("PlayerAds", "initTimerAdsVideo")
        handlerTimerAds.postDelayed(runnableTimerAdsVideo, INTERVAL)
    }

    private fun removeHandlerAdsImage() {
        handlerTimerAds.removeCallbacks(runnableTimerAdsImage)
    }

    private fun removeHandlerAdsVideo() {
        handlerTimerAds.removeCallbacks(runnableTimerAdsVideo)
    }

    private fun initData() {
        stopAllAsync()

        // updateButtonSkipTime only writes to the button while it is visible, so when skip is
        // false no countdown is shown.
        binding.buttonSkipAds.visibility = if (itemAds?.skip == true) View.VISIBLE else View.GONE
        if (itemAds?.type == "image") {
            binding.imageAds.visibility = View.VISIBLE
            AppUtil.loadImage(requireContext(), binding.imageAds, itemAds?.fileLink)
            initTimerAdsImage()
        } else {
            if (itemAds?.fileLink.isNullOrEmpty()) {
                onPlayerStateChangeListener?.onStateEnd()
                return
            }
            itemLinkList.clear()
            // A single link labelled "HD". Since the list has one entry, the first failure that
            // reaches playOtherLink ends the ad.
            itemLinkList.add(ItemSimpleParam("HD", itemAds?.fileLink))
            initializePlayer()
            myHttpRequest = MyHttpRequest(requireContext())
            setData()
        }
    }

    /**
     * currentPosition is in seconds. With skipTime 5 and position 2 the value is 3, so the button
     * shows the label with "(3)". From position 5 on it shows the bare label, which is the only
     * text initControl's click handler accepts. A null skipTime leaves the text as it is; an empty
     * or unparseable one becomes 0 and shows the bare label at once.
     */
    private fun updateButtonSkipTime(currentPosition: Long) {
        if (!this@PlayerAdsShortFragment.isDetached) {
            if (binding.buttonSkipAds.visibility == View.VISIBLE) {
                val skipTimeText = itemAds?.skipTime
                if (skipTimeText != null) {
                    val skipTime = if (skipTimeText.isEmpty()) 0L else try {
                        skipTimeText.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                    val value = skipTime - currentPosition
                    var buttonText = "Bỏ qua"
                    if (value > 0) {
                        buttonText =
                            String.format(Locale.getDefault(), "Bỏ qua (%s)", value)
                    }
                    binding.buttonSkipAds.text = buttonText
                }
                // Clickable is set on every tick, but a click only acts when the text is the bare
                // label.
                binding.buttonSkipAds.isClickable = true
            }
        }
    }

    /**
     * Replaces the link list and restarts from its first link. For a null or empty list it only
     * clears mediaSourceYtb and returns. The arguments bundle is replaced with one holding just
     * "LIST", while the itemAds field keeps its value.
     */
    fun refreshData(
        linkList: ArrayList<ItemSimpleParam>?,
        videoTitle: String? = null
    ) {
        mediaSourceYtb = null
        if (linkList.isNullOrEmpty()) {
            return
        }
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", linkList)
        arguments = bundle
        this.itemLinkList = linkList

        setData()
    }

    private fun setData() {
        if (itemLinkList.isEmpty()) {
            return
        }
        loadImageArtwork()
        // Each new list is tried from its first entry.
        currentServerPosition = 0
        linkPlay = itemLinkList[currentServerPosition].value
        checkPlayLink()
    }

    /**
     * Picks the route by prefix. An empty link goes straight on to the next one.
     */
    private fun checkPlayLink() {
        if (linkPlay.isNullOrEmpty()) {
            playOtherLink()
            return
        }

        Loggers.e("MY_CHECK_checkPlayLink_", linkPlay!!)
        stopAllAsync()
        if (linkPlay!!.startsWith("ytb=")) {
            getYoutube()
        } else {
            playDirectLink()
        }
    }

    /**
     * Assigned in addLinkPlayWithUserAgent just before buildMediaSource reads it. Calling
     * buildMediaSource before the first assignment would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory

    // Links prefixed with "ytb=" carry a YouTube id that has to be extracted first
    private fun getYoutube() {
        mediaSourceYtb = null

        // Drops the four-character "ytb=" prefix, so "ytb=abc123" gives "abc123".
        val youtubeId = linkPlay!!.substring(4, linkPlay!!.length)
        // Any earlier extractor is cancelled before a new one replaces it.
        youTubeExtractor?.cancel()

        youTubeExtractor = YoutubeExtractor(requireContext())

        youTubeExtractor?.setOnAsyncTaskListener(object : YoutubeExtractor.OnAsyncTaskListener {
            override fun onExtractionComplete(
                videoMeta: VideoMeta?,
                sourceList: ArrayList<MediaSourceYtb>?
            ) {
                // The result may arrive after the fragment has gone, so it is dropped then.
                if (isDetached || !isAdded) return

                if (sourceList.isNullOrEmpty()) {
                    playOtherLink()
                    return
                }
                // Only the first extracted source is used; the others are ignored.
                handleGetLinkVODYoutube(sourceList.get(0).mediaSource)
            }

        })
        youTubeExtractor?.start(youtubeId)
    }

    private fun handleGetLinkVODYoutube(mediaSource: MediaSource?) {
        if (isDetached || !isAdded) return

        if (mediaSource == null) {
            Loggers.e("handleGetLinkVODYoutube ytFiles empty: $linkPlay")
            playOtherLink()
            return
        }
        mediaSourceYtb = mediaSource
        handlePlayLinkYoutube()
    }

    private fun handlePlayLinkYoutube() {
        if (isDetached || !isAdded) return

        // Runs playDirectLink through runOnUiThread, so it runs on the main thread whichever
        // thread delivered the extraction result.
        requireActivity().runOnUiThread {
            playDirectLink()
        }
    }

    /**
     * Moves to the next link. When every link has failed the ad ends, so the content goes on.
     */
    private fun playOtherLink() {
        if (isDetached || !isAdded) return

        // mediaSourceYtb is cleared so the next link is built from its own URL and not from an
        // earlier extraction.
        preParam = ""
        mediaSourceYtb = null
        currentServerPosition += 1
        // With one link, the first failure lands here and ends the ad.
        if (currentServerPosition >= itemLinkList.size) {
            onPlayerStateChangeListener?.onStateEnd()
            return
        }
        requireActivity().runOnUiThread {
            showProgressbar()
            prepareLink()
        }
    }

    private fun playDirectLink() {
        if (isDetached || !isAdded) return

        if (linkPlay.isNullOrEmpty()) {
            playOtherLink()
            return
        }
        linkPlay = linkPlay!!.trim().toString()
        linkPlay = linkPlay!!.replace("\\n", "")
            .replace("\\t", "").replace("\\r", "")
            .replace("\\", "").trim().toString()

        if (linkPlay!!.startsWith("//")) {
            linkPlay = "http:".plus(linkPlay)
        }
        requireActivity().runOnUiThread {
            addLinkPlayWithUserAgent()
        }
    }

    private fun addLinkPlayWithUserAgent() {
        if (isDetached || !isAdded) return

        // Each link gets a fresh player. releasePlayer also stops every timer, which is why
        // initTimerAdsVideo, and while resumed runSeekbarTimeAds, are started again after prepare.
        releasePlayer()
        if (player == null) {
            initializePlayer()
        }

        Loggers.e("MY_CHECK_addLinkPlayWithUserAgent_", linkPlay.toString())
        mediaDataSourceFactory = buildDataSourceFactoryHeader()
        // An extracted YouTube source takes priority. Otherwise the source type is inferred from
        // linkPlay.
        val mediaSource = if (mediaSourceYtb == null) {
            buildMediaSource(linkPlay)
        } else mediaSourceYtb

        player?.setMediaSource(mediaSource!!)
        player?.prepare()
        initTimerAdsVideo()
        if (isResumed) {
            runSeekbarTimeAds()
        }
    }

    /**
     * Does nothing if a player exists. The listener registration routes playback events to
     * onPlaybackStateChanged and onPlayerError, and the player is attached to the view before
     * play-when-ready is applied.
     */
    private fun initializePlayer() {
        if (player != null) {
            return
        }
        trackSelector = DefaultTrackSelector(requireContext(), AdaptiveTrackSelection.Factory())

        val renderersFactory = DefaultRenderersFactory(requireContext())

        player = ExoPlayer.Builder(requireContext(), renderersFactory)
            .setTrackSelector(trackSelector!!)
            .build()
        player!!.prepare()
        player!!.addListener(this)
        binding.playerViewAds.player = player
        binding.playerViewAds.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        player!!.setPlayWhenReady(playWhenReady)
    }

    /**
     * Util.inferContentType chooses the source from the URI: ".mpd" gives DASH, ".m3u8" gives HLS,
     * ".ism" gives SmoothStreaming, and anything else non-adaptive plays as progressive. A null
     * link is parsed as an empty URI. DASH and SmoothStreaming get a second fresh HTTP factory for
     * their manifests.
     */
    private fun buildMediaSource(link: String?): MediaSource {
        val uri = Uri.parse(link ?: "")
        val type = Util.inferContentType(uri)
        val mediaItem =
            MediaItem.Builder().setUri(uri)
                .build()
        return when (type) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                buildDataSourceFactoryHeader()
            ).createMediaSource(mediaItem)

            C.CONTENT_TYPE_OTHER -> if (uri.scheme != null && uri.scheme == "rtmp") ProgressiveMediaSource.Factory(
                rtmpDataSourceFactory
            )
                .createMediaSource(mediaItem)
            else ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                mediaItem
            )

            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                buildDataSourceFactoryHeader()
            ).createMediaSource(mediaItem)

            C.CONTENT_TYPE_HLS -> {
                HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(mediaItem)
            }

            else -> HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(mediaItem)
        }
    }

    /**
     * Only wraps the default factory; every HTTP request is built the same way.
     */
    private fun buildDataSourceFactoryHeader(): DataSource.Factory {
        return buildDataSourceFactoryDefault()
    }

    /**
     * Sends a fixed desktop-browser user agent, waits up to 45 s to connect and 45 s per read, and
     * follows redirects between http and https.
     */
    private fun buildDataSourceFactoryDefault(): DefaultHttpDataSource.Factory {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        dataSourceFactory.setUserAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.2.3986.149 Safari/517.32")
        dataSourceFactory.setConnectTimeoutMs(45 * 1000)
        dataSourceFactory.setReadTimeoutMs(45 * 1000)
        dataSourceFactory.setAllowCrossProtocolRedirects(true)

        return dataSourceFactory
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Fit mode is set again each time the video size changes.
        binding.playerViewAds.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    override fun onPlaybackStateChanged(newState: Int) {
        when (newState) {
            Player.STATE_BUFFERING -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                binding.progressBar.visibility = View.GONE
                // Artwork is reloaded once playback is ready.
                loadImageArtwork()
            }

            Player.STATE_IDLE -> {
            }

            Player.STATE_ENDED -> {
                // The video finished on its own, which ends the ad just as a skip would.
                onPlayerStateChangeListener?.onStateEnd()
            }
        }
    }

    /**
     * Errors do not go through playOtherLink. A visible fragment ends the ad, while a hidden one
     * only logs and stays on the failed link.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        if (isDetached || !isAdded) return
        error.printStackTrace()
        if (!this.isVisible) {
            Loggers.e("onPlayerError", "isHidden")
            return
        }
        Loggers.e("onPlayerError", "isVisible")
        onPlayerStateChangeListener?.onStateEnd()
    }

    /**
     * Also called by prepareLink, addLinkPlayWithUserAgent and onDetach. Timers are stopped even
     * when there is no player, and the field is nulled even if release throws.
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
        // Reads the entry that playOtherLink has just moved to; the bounds check there keeps the
        // index in range.
        linkPlay = itemLinkList[currentServerPosition].value
        releasePlayer()
        checkPlayLink()
    }

    fun initControl() {
        binding.buttonLearnMore.setOnClickListener {
            onAdsButtonClick?.onLearnMoreClick()
        }
        // During the countdown the label carries a number, so clicks are ignored until the skip
        // time is reached.
        binding.buttonSkipAds.setOnClickListener {
            if (binding.buttonSkipAds.text == "Bỏ qua") {
                onAdsButtonClick?.onSkipClick()
            }
        }
    }

    /**
     * Cancels a pending request if one was created; before initData creates it, this does nothing.
     */
    private fun stopAllAsync() {
        myHttpRequest?.cancel()
    }

    fun showProgressbar() {
        requireActivity().runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early when detached or when there is no thumbnail URL. When the image loads, it
     * becomes the view's default artwork and is also set on the exo_artwork view directly.
     */
    fun loadImageArtwork() {
        if (isDetached) {
            return
        }
        if (imageThumbnailUrl.isNullOrEmpty()) {
            return
        }

        binding.playerViewAds.setUseArtwork(true)
        AppUtil.loadImageListener(
            requireContext(),
            imageThumbnailUrl!!,
            object : AppUtil.OnLoadImageListener {
                override fun onResourceReady(resource: Drawable?) {
                    if (isDetached) {
                        return
                    }
                    if (resource != null) {
                        binding.playerViewAds.setDefaultArtwork(resource)
                        val imageView =
                            binding.playerViewAds.findViewById<ImageView>(R.id.exo_artwork)
                        imageView?.let {
                            it.visibility = View.VISIBLE
                            it.setImageDrawable(resource)
                        }
                    }
                }
            })
    }

    /**
     * Drives the progress bar from the ad's duration in seconds. Every 100 ms it adds 100 to
     * currentPosition (ms). With duration 10, durationMs is 10000 and after 2500 ms progress is 25. The
     * value is capped at 100. currentPosition is not reset, so after a pause the bar resumes where
     * it stopped. onResume, and each new link while resumed, creates a new Timer; the one before it
     * was cancelled by onPause or releasePlayer.
     */
    private fun runSeekbarTimeAds() {
        if (itemAds == null) return
        if (itemAds?.duration.isNullOrEmpty()) {
            binding.seekBarTime.visibility = View.GONE
            return
        }
        val duration = try {
            itemAds?.duration!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (duration <= 0) {
            binding.seekBarTime.visibility = View.GONE
            return
        }
        val durationMs = duration * 1000
        binding.seekBarTime.visibility = View.VISIBLE
        // A new Timer is created on every call, so callers stop the old one first through onPause
        // or releasePlayer.
        timerAds = Timer()
        timerAds?.schedule(object : TimerTask() {
            override fun run() {
                // Once the bar is full, the timer cancels itself, and later calls find
                // currentPosition already at the end.
                if (currentPosition >= durationMs) {
                    removeTimerAds()
                    return
                }
                currentPosition += 100
                val progress =
                    currentPosition * 1.0f / durationMs * 100
                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    binding.seekBarTime.setProgress(
                        if (progress.toInt() > 100) 100 else progress.toInt(),
                        true
                    )
                else
                    binding.seekBarTime.progress =
                        if (progress.toInt() > 100) 100 else progress.toInt()
            }
        }, 100, 100)

    }

    /**
     * purge drops the cancelled task from the timer queue. timerAds is nulled so a new Timer is
     * created on resume or for the next link.
     */
    private fun removeTimerAds() {
        try {
            timerAds?.cancel()
            timerAds?.purge()
            timerAds = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onSkipClick fires only after the skip countdown has run out. onLearnMoreClick fires whenever
     * the learn-more button is tapped, and that button is shown only when the ad has a link.
     */
    interface OnAdsButtonClick {
        fun onSkipClick()
        fun onLearnMoreClick()
    }

    /**
     * Single signal that the ad is over, for whatever reason.
     */
    interface OnPlayerStateChangeListener {
        fun onStateEnd()
    }

    override fun onPause() {
        super.onPause()
        Loggers.e("PlayerAds", "onPause")
        // Stored so that a player created while paused does not start playing.
        playWhenReady = false
        player?.setPlayWhenReady(false)
        removeAllTimerAds()
    }

    /**
     * Stops both handler ticks and the progress Timer. Counters are kept, so both resume where
     * they stopped.
     */
    private fun removeAllTimerAds() {
        try {
            removeHandlerAdsImage()
            removeHandlerAdsVideo()
            removeTimerAds()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also runs on first start after onViewCreated. initTimerAds* remove any pending tick first,
     * so only one tick stays queued. An image countdown continues from currentPositionAdsImage
     * because it is not reset.
     */
    override fun onResume() {
        super.onResume()
        Loggers.e("PlayerAds", "onResume")
        playWhenReady = true
        player?.setPlayWhenReady(true)
        // A null type skips restarting the timers.
        itemAds?.type?.let {
            if (itemAds?.type == "image") {
                initTimerAdsImage()
            } else {
                initTimerAdsVideo()
            }
            runSeekbarTimeAds()
        }
    }

    override fun onDetach() {
        // The player and timers are released before the fragment leaves its host.
        releasePlayer()
        super.onDetach()
    }

    /**
     * Lets the host pause or resume playback. The value is also kept for any player built later.
     */
    fun playWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        player?.setPlayWhenReady(playWhenReady)
    }

}
