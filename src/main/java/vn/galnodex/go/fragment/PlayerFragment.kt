/*
 * Plays a list of candidate links in a Media3 ExoPlayer inside a fragment, moving on to the next
 * link whenever a link is empty, extraction finds nothing or playback fails. onCreate reads the
 * arguments from newInstance, and onViewCreated runs initData, which builds the player. setData
 * then picks the first link, and checkPlayLink sends ytb= links through YoutubeExtractor and all
 * others straight to addLinkPlayWithUserAgent, which gives a fresh player a source chosen by
 * buildMediaSource. releasePlayer saves the position in startPosition and the next load seeks back
 * to it, so position survives each switch. The fragment also moves the PlayerView between its
 * frame and a full-screen dialog, runs the volume, mute, quality and resize controls, shows an
 * audio visualizer once RECORD_AUDIO is granted, and reports to hosts through the listener
 * interfaces at the end.
 */
package vn.galnodex.go.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.core.app.ActivityCompat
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
import androidx.media3.ui.PlayerView
import androidx.media3.ui.PlayerView.ControllerVisibilityListener

import com.google.android.material.bottomsheet.BottomSheetDialog

import vn.goplay.ytbextractor.MediaSourceYtb
import vn.goplay.ytbextractor.VideoMeta
import vn.goplay.ytbextractor.YoutubeExtractor
import vn.galnodex.adsextension.AdViewManager
import vn.galnodex.adsextension.AdViewManager.OnPlayerAdsListener
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.FragmentPlayerBinding
import vn.galnodex.go.listener.DeviceOrientationListener
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.theme.ThemeList
import vn.galnodex.go.util.ExtendedTimeBar
import vn.galnodex.go.util.SharedPreferencesManager
import vn.galnodex.go.verticalRangeSeekBar.OnRangeChangedListener
import vn.galnodex.go.verticalRangeSeekBar.RangeSeekBar
import vn.galnodex.go.verticalRangeSeekBar.VerticalRangeSeekBar

/**
 * Implements Player.Listener so the player's callbacks land here, and ControllerVisibilityListener
 * so controller show and hide events can be forwarded to onPlayerMenuButton.
 */
class PlayerFragment : BaseFragment(), Player.Listener, ControllerVisibilityListener {

    companion object {
        /**
         * Puts every option into the arguments bundle so that onCreate can read it back, including
         * after the system recreates the fragment. Null arguments are replaced with defaults here:
         * isAudio false, startPosition 0, useController true and repeatMode 0. Null strings are
         * stored as null.
         */
        fun newInstance(
            linkList: ArrayList<ItemSimpleParam>? = null,
            imageThumbnailAudioUrl: String? = null,
            isAudio: Boolean? = false,
            startPosition: Long? = 0,
            type: String? = "",
            categoryId: String? = "",
            videoId: String? = "",
            useController: Boolean? = true,
            autoRotate: Boolean = false,
            repeatMode: Int? = null,
            bgDefault: String? = null,
            checkAds: Boolean = false,
            resizeMode: Int = 0
        ): PlayerFragment {

            val myFragment = PlayerFragment()
            val args = Bundle()
            args.putParcelableArrayList("LIST", linkList)
            args.putString("IMAGE", imageThumbnailAudioUrl)
            args.putBoolean("IS_AUDIO", isAudio ?: false)
            args.putLong("TIME_START_POSITION", startPosition ?: 0)
            args.putString("type", type)
            args.putString("CATEGORY_ID", categoryId)
            args.putString("VIDEO_ID", videoId)
            args.putBoolean("USE_CONTROLLER", useController ?: true)
            args.putBoolean("AUTO_ROTATE", autoRotate)
            args.putInt("REPEAT_MODE", repeatMode ?: 0)
            args.putString("BACKGROUND", bgDefault)
            args.putBoolean("ads", checkAds)
            args.putInt("RESIZE_MODE", resizeMode)

            myFragment.arguments = args
            return myFragment
        }
    }

    var player: ExoPlayer? = null
    /**
     * lateinit field. addLinkPlayWithUserAgent assigns it before calling buildMediaSource, and
     * every branch of buildMediaSource reads it, so it must not be read any earlier.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Used only for links whose scheme is rtmp. It carries none of the HTTP headers or timeouts
     * that the other factory gets.
     */
    private val rtmpDataSourceFactory: RtmpDataSource.Factory =
        RtmpDataSource.Factory()

    /**
     * The link being tried right now. It is taken from itemLinkList[currentServerPosition].value
     * and is cleaned up in playDirectLink before use.
     */
    private var linkPlay: String? = ""
    /**
     * The candidate links, in order. Each item's value is a URL, or a "ytb=" prefix followed by an
     * id that YoutubeExtractor resolves.
     */
    private var itemLinkList: ArrayList<ItemSimpleParam> = arrayListOf()
    private var preParam: String = ""
    private var _binding: FragmentPlayerBinding? = null
    /**
     * Throws if read while _binding is null, so callers that may run without a view use
     * playerView() instead.
     */
    private val binding get() = _binding!!
    private var imageThumbnailAudioUrl: String? = null
    private var isAudio: Boolean = false
    var startPosition: Long = 0
    /**
     * Index into itemLinkList. playOtherLink advances it and wraps to 0 past the end; the quality
     * sheet sets it directly.
     */
    private var currentServerPosition: Int = 0
    /**
     * Counts the failed links in a row. setData and STATE_READY reset it to 0, and playOtherLink
     * compares it with 8 and with the list size to decide when to stop retrying.
     */
    private var numberGetLinkError = 0
    var type: String = ""
    private var categoryId: String? = null
    private var videoId: String? = null
    private var adViewManager: AdViewManager? = null
    private var bgDefault: String? = null
    private var checkAds: Boolean = false
    private var resizeMode: Int = 0

    // Yt
    private var youTubeExtractor: YoutubeExtractor? = null
    /**
     * Source built by YoutubeExtractor. When it is non-null, addLinkPlayWithUserAgent plays it
     * instead of building one from linkPlay, so every path that changes link sets it back to null
     * first.
     */
    private var mediaSourceYtb: MediaSource? = null

    // Config
    private var useController: Boolean = true
    private var autoRotate: Boolean = false
    private var repeatMode: Int = 0

    // Orientation
    private var rotationObserver: ContentObserver? = null
    /**
     * Last orientation reported by the device sensor, compared with the current configuration to
     * decide whether to ask the activity to follow the sensor.
     */
    internal var currentOrientation: Int = Configuration.ORIENTATION_PORTRAIT
    private var deviceOrientationListener: DeviceOrientationListener? = null

    // Full Screen Dialog
    private var fullScreenDialog: Dialog? = null
    private lateinit var trackSelector: DefaultTrackSelector
    /**
     * True when the view was restored from saved state. onViewCreated then skips all setup, and
     * onConfigurationChanged does nothing.
     */
    private var savedInstance = false

    /**
     * Mirror of the player's playWhenReady, so that a player rebuilt by initializePlayer starts in
     * the last requested play state.
     */
    private var playWhenReady: Boolean = false
    private var myHttpRequest: MyHttpRequest? = null
    var isLiveStream: Boolean = false
    /**
     * Volume to restore when the mute button is toggled off. onDeviceVolumeChanged updates it only
     * while the button is not in the muted state.
     */
    private var currentVolume: Int = 0

    var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Makes sure the RECORD_AUDIO explanation dialog is shown at most once per fragment instance.
     */
    private var isShowRecordAudioPermission: Boolean = false

    /**
     * When true, the full-screen button leaves orientation alone and configuration changes do not
     * move the view into or out of the dialog, so the host must handle full screen itself.
     */
    var customFullScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The list falls back to empty, and initData and setData then return without doing
            // anything.
            itemLinkList = AppUtil.getParcelableArrayList(it, "LIST", ItemSimpleParam::class.java)
                ?: arrayListOf()
            imageThumbnailAudioUrl = it.getString("IMAGE")
            isAudio = it.getBoolean("IS_AUDIO")
            startPosition = it.getLong("TIME_START_POSITION")
            // Bundle.getString with a default returns the default for a missing key and for an
            // explicit null, so type is "" rather than null.
            type = it.getString("type", "")
            categoryId = it.getString("CATEGORY_ID", null)
            videoId = it.getString("VIDEO_ID", null)
            useController = it.getBoolean("USE_CONTROLLER", true)
            autoRotate = it.getBoolean("AUTO_ROTATE", false)
            repeatMode = it.getInt("REPEAT_MODE")
            bgDefault = it.getString("BACKGROUND")
            checkAds = it.getBoolean("ads")
            resizeMode = it.getInt("RESIZE_MODE")
        }
    }

    // Requesting permission(s) below
    private val requestPermissions =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->

            var grantedCount = 0
            result.entries.forEach {
                if (it.value) grantedCount++
            }
            // All requested permissions were granted only when the granted count equals the map
            // size. An empty result map also passes, because both counts are 0.
            if (result.size == grantedCount) {
                handleVisualizerAudio()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applies the app locale before inflating, so the layout's strings are resolved in that
        // locale.
        AppUtil.setLocale(requireContext())
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is restored from saved state, none of the setup below runs: no theme, no
        // player and no click handlers.
        savedInstanceState?.let {
            savedInstance = true
            return
        }
        savedInstance = false

        onVisibleListener?.onVisible()

        initTheme()

        binding.progressBar.visibility = View.VISIBLE

        initData()
        initControl()
    }


    var onVisibleListener: OnVisibleListener? = null
    var onPlayerStateChangeListener: OnPlayerStateChangeListener? = null
    var onPlayerMenuButton: OnPlayerMenuButton? = null
    var onPlayerAdsListener: OnPlayerAdsListener? = null

    /**
     * Replaces the content without rebuilding the view. Only the nine keys below go into the new
     * arguments bundle, so repeat mode, background, ads and resize mode are missing from it while
     * their fields keep their current values. initData then rebuilds the player and starts from
     * the first link.
     */
    fun refresh(
        linkList: ArrayList<ItemSimpleParam>? = null,
        imageThumbnailAudioUrl: String? = null,
        isAudio: Boolean? = false,
        startPosition: Long? = 0,
        type: String? = "",
        categoryId: String? = "",
        videoId: String? = "",
        useController: Boolean? = true,
        autoRotate: Boolean = false,
    ) {

        val args = Bundle()
        args.putParcelableArrayList("LIST", linkList)
        args.putString("IMAGE", imageThumbnailAudioUrl)
        args.putBoolean("IS_AUDIO", isAudio ?: false)
        args.putLong("TIME_START_POSITION", startPosition ?: 0)
        args.putString("type", type)
        args.putString("CATEGORY_ID", categoryId)
        args.putString("VIDEO_ID", videoId)
        args.putBoolean("USE_CONTROLLER", useController ?: true)
        args.putBoolean("AUTO_ROTATE", autoRotate)

        arguments = args

        this.itemLinkList = linkList ?: arrayListOf()
        this.imageThumbnailAudioUrl = imageThumbnailAudioUrl
        this.isAudio = isAudio ?: false
        this.startPosition = startPosition ?: 0
        this.type = type ?: ""
        this.categoryId = categoryId
        this.videoId = videoId
        this.useController = useController ?: true
        this.autoRotate = autoRotate

        initData()
    }


    /**
     * Safe accessor for outside callers. It returns null once the binding has been cleared or the
     * fragment is detached.
     */
    fun playerView(): PlayerView? {
        return if (_binding != null && !isDetached) binding.playerView else null
    }

    fun initTheme() {
        // init theme
        if (!bgDefault.isNullOrEmpty()) {
            try {
                binding.playerView.setBackgroundColor(Color.parseColor(bgDefault))
                binding.framePlayer.setBackgroundColor(Color.parseColor(bgDefault))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        AppUtil.setProgressBarColor(binding.progressBar)
        // Tints the volume seek bar with the colour at the current theme index, if the controller
        // layout has one.
        binding.playerView.findViewById<VerticalRangeSeekBar>(R.id.seekBarVolume)
            ?.setProgressColor(
                Color.parseColor(ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION])
            )
    }

    /**
     * Does nothing unless the autoRotate argument was set. The null checks keep a second call from
     * registering a second observer or listener, while enable() runs every time.
     */
    private fun initAutoRotate() {
        if (autoRotate) {
            currentOrientation = resources.configuration.orientation

            if (rotationObserver == null) {
                val mainHandler = Handler(Looper.getMainLooper())

                // Fires when the user switches the system auto-rotate setting. It is bound to the
                // main looper, so resetOrientationSameDevice runs on the UI thread.
                rotationObserver = object : ContentObserver(mainHandler) {
                    override fun onChange(selfChange: Boolean) {
                        resetOrientationSameDevice()
                    }
                }

                requireContext().contentResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    true,
                    rotationObserver!!
                )
            }

            if (deviceOrientationListener == null) {
                // The device orientation listener asks the activity to follow the sensor only when
                // system auto-rotate is on and the physical orientation differs from the current
                // configuration. For example, a device turned to landscape while the screen is
                // still portrait gets SCREEN_ORIENTATION_SENSOR.
                deviceOrientationListener = object : DeviceOrientationListener(requireContext()) {
                    override fun onSimpleOrientationChanged(orientation: Int) {
                        if (!isDetached) {
                            currentOrientation = orientation
                            if (autoRotation()) {
                                if (currentOrientation != resources.configuration.orientation) {
                                    activity?.requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_SENSOR
                                }
                            }
                        }
                    }
                }
            }

            deviceOrientationListener?.enable()
        }
    }

    /**
     * Reads the system accelerometer-rotation setting; 1 means on. A missing value counts as off.
     */
    fun autoRotation(): Boolean {
        return Settings.System.getInt(
            requireContext().contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

    /**
     * With system auto-rotate on, the activity follows the sensor; otherwise it is locked to
     * sensor portrait.
     */
    private fun resetOrientationSameDevice() {
        activity?.requestedOrientation =
            if (autoRotation()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * Sets up the whole playback session. The ad manager comes first so its listener exists before
     * playback, then the player, then a fresh MyHttpRequest after the previous one is cancelled,
     * then link selection, rotation handling and the visualizer. An empty link list skips all of
     * it.
     */
    private fun initData() {
        if (itemLinkList.isEmpty()) {
            return
        }

        // Init ads
        if (checkAds) {
            adViewManager = AdViewManager(requireActivity(), this).apply {
                config(
                    DBManager.validAPI("v1/advertise/index"),
                    DBManager.validAPI("v1/advertise/view")
                )
            }

            // Closes full screen before forwarding showAds, so that the host shows ads over the
            // normal layout rather than over the dialog.
            adViewManager?.onPlayerAdsListener = object : OnPlayerAdsListener {
                override fun showAds() {
                    closeFullScreenDialog()
                    onPlayerAdsListener?.showAds()
                }

                override fun hideAds() {
                    onPlayerAdsListener?.hideAds()
                }
            }
        }

        binding.playerView.setControllerVisibilityListener(this)

        // Init player
        initializePlayer()

        stopAllAsync()

        myHttpRequest = MyHttpRequest(requireContext())

        setData()

        initAutoRotate()

        initVisualizerAudio()
    }

    /**
     * Swaps in a new link list while keeping the current player and settings. The extracted source
     * is cleared so it is not replayed, and the arguments bundle ends up holding only the list.
     */
    fun refreshData(linkList: ArrayList<ItemSimpleParam>?) {
        mediaSourceYtb = null

        val args = Bundle()
        args.putParcelableArrayList("LIST", linkList)

        arguments = args

        this.itemLinkList = linkList ?: arrayListOf()

        setData()
    }

    /**
     * Starts the link list from index 0 with a zeroed error count. loadImageArtwork runs first, so
     * audio artwork appears while the link loads.
     */
    private fun setData() {
        numberGetLinkError = 0

        if (itemLinkList.isEmpty()) {
            return
        }

        loadImageArtwork()

        currentServerPosition = 0
        this.linkPlay = itemLinkList[currentServerPosition].value

        // Play link
        checkPlayLink()
    }

    /**
     * Links with the "ytb=" prefix go through extraction, and all others play directly. When
     * linkPlay is null or empty, the next link is tried, unless the list has exactly one entry, in
     * which case nothing happens.
     */
    fun checkPlayLink() {
        linkPlay?.takeIf { it.isNotEmpty() }?.let { link ->
            Loggers.e("MY_CHECK_checkPlayLink_", link)

            stopAllAsync()

            if (link.startsWith("ytb=")) {
                try {
                    getYoutube()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                playDirectLink()
            }
        } ?: run {
            if (itemLinkList.size != 1) {
                playOtherLink()
            }
        }
    }

    /**
     * Strips the four-character "ytb=" prefix, cancels any extraction still running, and starts a
     * new one. The callback checks that the fragment is still attached before using the result.
     */
    private fun getYoutube() {
        if (!isDetached) {
            mediaSourceYtb = null

            var url = linkPlay!!
            url = url.substring(4, url.length)

            youTubeExtractor?.cancel()
            youTubeExtractor = YoutubeExtractor(requireContext()).apply {
                setOnAsyncTaskListener(object : YoutubeExtractor.OnAsyncTaskListener {
                    override fun onExtractionComplete(
                        videoMeta: VideoMeta?,
                        sourceList: ArrayList<MediaSourceYtb>?
                    ) {
                        if (!isDetached && isAdded) {
                            if (!sourceList.isNullOrEmpty()) {
                                // Only the first extracted source is used. An empty or null list
                                // moves on to the next link.
                                handleGetLinkVODYoutube(sourceList[0].mediaSource)
                            } else {
                                playOtherLink()
                            }
                        }
                    }
                })
            }

            youTubeExtractor?.start(url)
        }
    }

    /**
     * A null source counts as a failed link. Otherwise the source is stored so that
     * addLinkPlayWithUserAgent picks it over linkPlay.
     */
    private fun handleGetLinkVODYoutube(mediaSource: MediaSource?) {
        if (!isDetached && isAdded) {
            if (mediaSource == null) {
                Loggers.e("handleGetLinkVODYoutube ytFiles empty: $linkPlay")
                playOtherLink()
                return
            }

            mediaSourceYtb = mediaSource

            handlePlayLinkYoutube()
        }
    }

    /**
     * Hands off to playDirectLink on the UI thread. linkPlay still holds the ytb= string there,
     * but it is non-empty, so the stored mediaSourceYtb is what gets played.
     */
    private fun handlePlayLinkYoutube() {
        if (!isDetached && isAdded) {
            activity?.runOnUiThread {
                playDirectLink()
            }
        }
    }

    /**
     * Moves to the next link, wrapping around, and reloads it. Retries stop only once failures
     * reach both 8 and the list size. With 3 links it gives up on the 8th failure, after cycling
     * 0,1,2,0,1,2,0,1; with 10 links it gives up on the 10th.
     */
    private fun playOtherLink() {
        if (!isDetached && isAdded) {
            numberGetLinkError++
            Loggers.e("playOtherLink", "numberGetLinkError = $numberGetLinkError")
            if ((numberGetLinkError >= 8) && (numberGetLinkError >= itemLinkList.size)) {
                Loggers.e(
                    "playOtherLink",
                    "numberGetLinkError = $numberGetLinkError => RETURN"
                )

                return
            }

            mediaSourceYtb = null
            preParam = ""

            // The pre-increment changes currentServerPosition before the comparison. With 3 links,
            // index 2 becomes 3, which is at least 3, so it resets to 0.
            currentServerPosition = if (++currentServerPosition >= itemLinkList.size) 0
            else currentServerPosition

            activity?.runOnUiThread {
                showProgressbar()
                prepareLink()
            }
        }
    }

    private fun playDirectLink() {
        if (!isDetached && isAdded) {
            if (!linkPlay.isNullOrEmpty()) {
                linkPlay = linkPlay!!.trim()

                linkPlay = linkPlay!!
                    .replace("\\n", "")
                    .replace("\\t", "")
                    .replace("\\r", "")
                    .replace("\\", "")
                    .trim()

                if (linkPlay!!.startsWith("//")) {
                    linkPlay = "http:$linkPlay"
                }

                activity?.runOnUiThread {
                    addLinkPlayWithUserAgent()
                }
            } else {
                playOtherLink()
            }
        }
    }

    /**
     * Each load starts from a new player. releasePlayer saves the position and sets player to
     * null, and initializePlayer then builds a new one. The seek to startPosition before prepare
     * lets a quality or link change resume where playback was.
     */
    private fun addLinkPlayWithUserAgent() {
        if (!isDetached && isAdded) {
            releasePlayer()

            if (player == null) {
                initializePlayer()
            }

            Loggers.e("MY_CHECK_addLinkPlayWithUserAgent_", linkPlay.toString())
            mediaDataSourceFactory = buildDataSourceFactoryHeader()

            val mediaSource: MediaSource = mediaSourceYtb ?: buildMediaSource(linkPlay)

            player?.setMediaSource(mediaSource)
            player?.seekTo(startPosition)
            player?.prepare()

            // The visualizer is attached only for audio and only if RECORD_AUDIO is already
            // granted. Otherwise it waits for the permission flow started in initData.
            if (isAudio && checkAudioPermission()) {
                handleVisualizerAudio()
            }

            // Expects player to be non-null, which holds here because initializePlayer ran just
            // above.
            adViewManager?.start(
                player!!,
                binding.playerView,
                type,
                categoryId,
                videoId
            )
        }
    }

    /**
     * Builds a player only when none exists. It uses 10-second seek increments, an adaptive track
     * selector, and the stored controller, resize, play-when-ready and repeat settings. prepare()
     * with no media set yet just moves the player out of the idle state.
     */
    private fun initializePlayer() {
        if (player == null) {
            trackSelector =
                DefaultTrackSelector(
                    requireContext(),
                    AdaptiveTrackSelection.Factory()
                )

            player = ExoPlayer.Builder(
                requireContext(),
                DefaultRenderersFactory(requireContext())
            )
                .setSeekBackIncrementMs(10000)
                .setSeekForwardIncrementMs(10000)
                .setTrackSelector(trackSelector)
                .build()
            player?.prepare()
            player?.addListener(this)
            binding.playerView.useController = useController
            binding.playerView.player = player
            binding.playerView.resizeMode = resizeMode
            player?.playWhenReady = playWhenReady
            onVisibleListener?.onInitedPlayer()
            player?.repeatMode = repeatMode
        }
    }

    /**
     * Chooses the source type from the URI, which Util.inferContentType judges mainly by
     * extension. A path ending in .mpd gives DASH and one ending in .m3u8 gives HLS. Types with no
     * branch of their own fall through to HLS.
     */
    @OptIn(UnstableApi::class)
    private fun buildMediaSource(link: String?): MediaSource {
        val uri: Uri = Uri.parse(link ?: "")
        return when (Util.inferContentType(uri)) {
            // For DASH and SmoothStreaming, mediaDataSourceFactory fetches the segments and a
            // fresh header factory fetches the manifest. Both carry the same headers and user
            // agent.
            C.CONTENT_TYPE_DASH -> DashMediaSource
                .Factory(DefaultDashChunkSource.Factory(mediaDataSourceFactory), buildDataSourceFactoryHeader())
                .createMediaSource(MediaItem.Builder().setUri(uri).build())

            C.CONTENT_TYPE_SS -> SsMediaSource
                .Factory(DefaultSsChunkSource.Factory(mediaDataSourceFactory), buildDataSourceFactoryHeader())
                .createMediaSource(MediaItem.Builder().setUri(uri).build())

            C.CONTENT_TYPE_HLS -> HlsMediaSource
                .Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(uri).build())

            C.CONTENT_TYPE_OTHER -> {
                if (uri.scheme != null && uri.scheme == "rtmp") {
                    ProgressiveMediaSource.Factory(rtmpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))
                } else {
                    ProgressiveMediaSource.Factory(
                        mediaDataSourceFactory
                    )
                        .createMediaSource(MediaItem.fromUri(uri))
                }
            }

            else -> {
                HlsMediaSource
                    .Factory(mediaDataSourceFactory)
                    .createMediaSource(MediaItem.Builder().setUri(uri).build())
            }
        }

    }

    /**
     * Adds every key and value from the app config's header list as a default request property. A
     * null or empty list leaves only the defaults below. Null keys or values become the text
     * "null" through toString().
     */
    private fun buildDataSourceFactoryHeader(): DataSource.Factory {
        val datasourceBuilder = buildDataSourceFactoryDefault()
        val itemLinkPlayHeaderList = DBManager.itemAppConfig?.itemLinkPlayHeaderList

        // Create headers from itemList
        if (!itemLinkPlayHeaderList.isNullOrEmpty()) {
            val headers = hashMapOf<String, String>()
            itemLinkPlayHeaderList.forEach {
                headers[it.key.toString()] = it.value.toString()
            }

            datasourceBuilder.setDefaultRequestProperties(headers)
        }

        return datasourceBuilder
    }


    /**
     * Every HTTP request sends a fixed browser-style User-Agent, waits up to 45 seconds to connect
     * and to read, and may follow redirects between http and https.
     */
    private fun buildDataSourceFactoryDefault(): DefaultHttpDataSource.Factory {
        return DefaultHttpDataSource.Factory().apply {
            setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.131 Safari/537.36")
            setConnectTimeoutMs(45000)
            setReadTimeoutMs(45000)
            setAllowCrossProtocolRedirects(true)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        onPlayerStateChangeListener?.onVideoSizeChanged(videoSize)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        onPlayerStateChangeListener?.onIsPlayingChanged(isPlaying)
    }

    /**
     * On READY the error count is reset, which restarts the retry limit for later failures. The
     * stream counts as live when the media item is dynamic or its duration is unknown
     * (C.TIME_UNSET).
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                onPlayerStateChangeListener?.onStateReady()
                // Reset link error
                numberGetLinkError = 0
                binding.progressBar.visibility = View.GONE

                validateVideoLiveStream(
                    if (player?.isCurrentMediaItemDynamic == true) {
                        true
                    } else {
                        (player?.duration == C.TIME_UNSET)
                    }
                )
                loadImageArtwork()
            }

            Player.STATE_BUFFERING -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            Player.STATE_IDLE -> {}
            Player.STATE_ENDED -> {
                onPlayerStateChangeListener?.onStateEnd()
            }

            else -> {}
        }
    }


    /**
     * Playback errors move on to the next link only while the fragment is visible. A hidden
     * fragment just logs the error.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        if (!isDetached && isAdded) {
            error.printStackTrace()
            if (isVisible) {
                playOtherLink()
                loadImageArtwork()
            }
        }
    }

    /**
     * For a live stream, the fast-forward and rewind buttons are hidden and the time bar is
     * disabled. Otherwise the buttons are shown and the time bar is enabled.
     */
    private fun validateVideoLiveStream(isLiveStream: Boolean) {
        binding.playerView.findViewById<View>(R.id.exo_ffwd)?.visibility =
            if (isLiveStream) View.GONE else View.VISIBLE
        binding.playerView.findViewById<View>(R.id.exo_rew)?.visibility =
            if (!isLiveStream) View.VISIBLE else View.GONE
        binding.playerView.findViewById<ExtendedTimeBar>(R.id.exo_progress)
            ?.setForceDisabled(isLiveStream)
    }

    /**
     * Called when a bottom sheet closes, so that the full-screen system UI mode is applied again
     * if the device is in landscape.
     */
    private fun validFullScreen() {
        if (!isDetached) {
            if (AppUtil.isLandscape(requireContext())) {
                AppUtil.showFullScreen(requireActivity(), true)
            }
        }
    }

    /**
     * The volume button's selected state means muted. The pre-mute volume is saved only while it
     * is not selected, so a drop to 0 keeps the last audible level. For example, 7 is stored, then
     * a change to 0 selects the button and keeps 7.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
        binding.playerView.findViewById<VerticalRangeSeekBar>(R.id.seekBarVolume)
            ?.setProgress(volume)

        if (binding.playerView.findViewById<View>(R.id.buttonSeekBarVolume) != null) {
            if (!binding.playerView.findViewById<View>(R.id.buttonSeekBarVolume).isSelected) {
                currentVolume = volume
            }
            binding.playerView.findViewById<View>(R.id.buttonSeekBarVolume)
                ?.isSelected = volume <= 0
        }

        onPlayerStateChangeListener?.onDeviceVolumeChanged(volume, muted)
    }


    /**
     * Sets the seek bar range to the music stream's maximum and its position to the current
     * volume. Dragging the bar writes leftValue, truncated to an int, back to the stream with no
     * system UI. It requires an attached activity, because the AudioManager cast does not accept
     * null.
     */
    private fun checkSeekBarVolume() {
        val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        val seekBarVolume =
            binding.playerView.findViewById<VerticalRangeSeekBar>(R.id.seekBarVolume)
        seekBarVolume?.setMaxProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        seekBarVolume?.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        seekBarVolume?.setCallback(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, leftValue.toInt(), 0)
            }
        })
    }

    /**
     * Saves the position before releasing, so the next load can seek back to it. Setting player to
     * null makes the next initializePlayer build a new instance. The visualizer is torn down too,
     * because its session belongs to the released player.
     */
    fun releasePlayer() {
        updateStartPosition()

        try {
            player?.release()
            player?.removeListener(this)

            // Check if player is a surface view => clear surface
            val playerView = binding.playerView
            val surfaceView = playerView.videoSurfaceView
            if (surfaceView is SurfaceView) {
                playerView.player?.clearVideoSurfaceView(surfaceView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player = null

        try {
            binding.barVisualizer.hide()
            binding.barVisualizer.release()
            binding.barVisualizer.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the link at currentServerPosition. Releasing first stores the position, so the new
     * link resumes at the same time.
     */
    private fun prepareLink() {
        if (itemLinkList.isEmpty()) {
            return
        }
        linkPlay = itemLinkList[currentServerPosition].value

        releasePlayer()
        checkPlayLink()
    }

    fun initControl() {
        binding.playerView.setOnClickListener {
            onPlayerMenuButton?.onPlayerViewClick(binding.playerView, player)
        }

        initController()
    }

    fun showMediaListButton(show: Boolean) {
        binding.playerView.findViewById<View>(R.id.buttonMediaList)
            ?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initController() {
        checkSeekBarVolume()

        binding.playerView.findViewById<View>(R.id.buttonSeekBarVolume)?.setOnClickListener {
            // A selected button means muted, so a click restores the saved volume; otherwise it
            // sets the volume to 0. The selected state is then flipped to match.
            val volume = if (it.isSelected) currentVolume else 0

            val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volume,
                0
            )

            it.isSelected = !it.isSelected
        }

        // Unlike the volume button, these lookups have no null check, so the controller layout
        // must contain the quality, media list, resize and full-screen buttons.
        binding.playerView.findViewById<View>(R.id.buttonSelectQuality)
            .setOnClickListener {
                onPlayerMenuButton?.onQualityClick()
                showQuality()
            }

        binding.playerView.findViewById<View>(R.id.buttonMediaList)
            .setOnClickListener {
                onPlayerMenuButton?.onMediaListClick()
            }

        binding.playerView.findViewById<View>(R.id.buttonResizeMode)
            .setOnClickListener {
                showResizeMode()
            }

        binding.playerView.findViewById<View>(R.id.buttonFullScreen)
            .setOnClickListener {
                onPlayerMenuButton?.onFullScreenClick()

                // The selected state means full screen is showing. Clicking asks for landscape or
                // portrait, and with autoRotate the resulting configuration change opens or closes
                // the dialog through setFullScreen.
                if (!customFullScreen) {
                    if (!binding.playerView.findViewById<View>(R.id.buttonFullScreen).isSelected) {
                        activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    } else {
                        activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                }
            }
    }

    /**
     * Landscape moves the player into the full-screen dialog, and portrait moves it back into its
     * frame.
     */
    private fun setFullScreen() {
        if (AppUtil.isLandscape(requireContext())) {
            openFullScreenDialog()
        } else {
            closeFullScreenDialog()
        }
    }

    private fun initFullscreenDialog() {
        fullScreenDialog = object : Dialog(
            requireContext(),
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        ) {
            // Back closes the dialog and restores portrait only when full screen is marked as
            // active. The default back handling always runs afterwards.
            override fun onBackPressed() {
                if (binding.playerView.findViewById<View>(R.id.buttonFullScreen).isSelected) {
                    closeFullScreenDialog()
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * Moves the PlayerView out of its current parent into the dialog, because a view can have only
     * one parent. The ad manager is pointed at the moved view so ads follow it. Nothing happens if
     * the controller has no full-screen button.
     */
    fun openFullScreenDialog() {
        if (fullScreenDialog == null) {
            initFullscreenDialog()
        }

        binding.playerView.findViewById<View>(R.id.buttonFullScreen)?.let {
            (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
            fullScreenDialog?.addContentView(
                binding.playerView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            adViewManager?.updatePlayerView(fullScreenDialog!!.findViewById(R.id.playerView))
            binding.playerView.findViewById<View>(R.id.buttonFullScreen).isSelected = true

            fullScreenDialog?.show()
        }
    }

    /**
     * Always requests sensor portrait, even when the view is not in the dialog. It then puts the
     * PlayerView back into framePlayer, re-targets ads and dismisses the dialog.
     */
    fun closeFullScreenDialog() {
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        if (fullScreenDialog == null) {
            initFullscreenDialog()
        }

        binding.playerView.findViewById<View>(R.id.buttonFullScreen) ?: return

        (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
        binding.framePlayer.addView(binding.playerView)
        adViewManager?.updatePlayerView(binding.playerView)
        fullScreenDialog?.dismiss()
        binding.playerView.findViewById<View>(R.id.buttonFullScreen).isSelected = false
    }

    /**
     * Opens a bottom sheet of the links with the current one preselected. Picking one sets the
     * index and reloads through prepareLink, which resumes at the saved position.
     */
    private fun showQuality() {
        if (itemLinkList.isEmpty()) {
            AppUtil.showToast(
                requireContext(),
                R.string.msg_empty_data
            )
            return
        }

        AppUtil.showBottomSheetList(
            requireActivity(),
            getString(R.string.select_quality),
            itemLinkList,
            currentServerPosition,
            object : AppUtil.OnItemSimpleSelected {
                override fun onSelected(
                    itemObj: ItemSimpleParam,
                    position: Int,
                    dialog: BottomSheetDialog
                ) {
                    currentServerPosition = position
                    dialog.dismiss()
                    prepareLink()
                }

                override fun onDismiss() {
                    validFullScreen()
                    onPlayerMenuButton?.onShowDialog(false)
                }
            }
        )
    }

    /**
     * Offers two modes whose values are parsed and assigned to PlayerView.resizeMode; they match
     * the library's fit and fill constants. If the current mode is neither of them, for example
     * after a pinch zoom, the first entry is preselected.
     */
    private fun showResizeMode() {
        val list = arrayListOf<ItemSimpleParam>()
        list.add(ItemSimpleParam(getString(R.string.resize_mode_fit), "0"))
        list.add(ItemSimpleParam(getString(R.string.resize_mode_fill), "3"))

        val currentResizeModel = binding.playerView.resizeMode

        var currentPosition = 0
        for (i in 0 until list.size) {
            if (currentResizeModel.toString() == list[i].value) {
                currentPosition = i
                break
            }
        }

        AppUtil.showBottomSheetList(
            requireActivity(),
            getString(R.string.select_resize_mode),
            list,
            currentPosition,
            object : AppUtil.OnItemSimpleSelected {
                override fun onSelected(
                    itemObj: ItemSimpleParam,
                    position: Int,
                    dialog: BottomSheetDialog
                ) {
                    binding.playerView.resizeMode = itemObj.value!!.toInt()
                }

                override fun onDismiss() {
                    validFullScreen()
                    onPlayerMenuButton?.onShowDialog(false)
                }
            }
        )
    }

    /**
     * Keeps the full-screen button's selected state in step with orientation. The dialog is only
     * managed here when autoRotate is on and the host has not taken over full screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!savedInstance) {
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            binding.playerView.findViewById<View>(R.id.buttonFullScreen)?.isSelected = isLandscape

            if (autoRotate && !customFullScreen) {
                setFullScreen()
            }
        }
    }

    override fun broadcastData(type: String?) {}

    override fun changeTheme() {}

    /**
     * Cancels any request that MyHttpRequest has in flight. It is called before starting a new
     * link so that a late response from the old one cannot arrive during the new load.
     */
    private fun stopAllAsync() {
        myHttpRequest?.cancel()
    }

    fun showProgressbar() {
        activity?.runOnUiThread {
            binding.progressBar?.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the current position unless it is at the end, comparing whole seconds. Position 59,500
     * ms with duration 60,000 ms gives 59 against 60 and is kept; 60,000 against 60,000 resets to
     * 0. An unknown duration (C.TIME_UNSET) is hugely negative, so the position also resets to 0.
     */
    private fun updateStartPosition() {
        player?.run {
            startPosition = this.currentPosition
            val duration = this.duration

            if ((startPosition / 1000) >= (duration / 1000)) {
                startPosition = 0
            }
        }
    }


    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    /**
     * Returns -1 when there is no player.
     */
    fun getCurrentPosition(): Long {
        return player?.currentPosition ?: -1
    }

    /**
     * Both arrays are passed on to PlayerView.setExtraAdGroupMarkers, which requires them to have
     * the same length.
     */
    fun addTimeMarker(timeGroup: LongArray, extraPlayedAdGroups: BooleanArray) {
        binding.playerView.setExtraAdGroupMarkers(timeGroup, extraPlayedAdGroups)
    }

    fun seekToPosition(timePosition: Long) {
        player?.seekTo(timePosition)
    }

    /**
     * Runs only for audio with a non-empty thumbnail URL. The loaded image becomes both the
     * default artwork and the content of the artwork view. The view is checked again in the
     * callback, because loading is asynchronous.
     */
    fun loadImageArtwork() {
        if (!isDetached && isAdded && isAudio) {
            if (imageThumbnailAudioUrl.isNullOrEmpty()) {
                return
            }

            binding.playerView.setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_FIT)

            AppUtil.loadImageListener(
                requireContext(),
                imageThumbnailAudioUrl!!,
                object : AppUtil.OnLoadImageListener {
                    override fun onResourceReady(resource: Drawable?) {
                        if (!isDetached) {
                            if (resource != null) {
                                binding.playerView.defaultArtwork = resource
                                binding.playerView.findViewById<ImageView>(R.id.exo_artwork)?.run {
                                    this.visibility = View.VISIBLE
                                    this.setImageDrawable(resource)
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    fun releaseAdViewManager() {
        adViewManager?.release()
    }

    /**
     * Updates the stored flag as well as the live player, so a player built later also starts
     * playing. It also keeps the screen on while the fragment is added.
     */
    fun resume() {
        autoPlay = true
        playWhenReady = true
        player?.playWhenReady = true
        if (isAdded) {
            AppUtil.keepScreenOn(requireActivity())
        }
    }

    fun pause() {
        playWhenReady = false
        player?.playWhenReady = false
        if (isAdded) {
            AppUtil.removeKeepScreenOn(requireActivity())
        }
    }

    /**
     * Read by onResume to decide whether to resume playback; resume() sets it to true.
     */
    var autoPlay = true
    override fun onPause() {
        deviceOrientationListener?.disable()
        super.onPause()
        // When the preference allows background radio and this is a radio item, playback continues
        // after onPause. Everything else pauses and lets the screen turn off.
        if (SharedPreferencesManager.isBackgroundRadio(requireContext())
            && type == "radio"
        ) {
        } else {
            pause()
        }
    }

    override fun onResume() {
        deviceOrientationListener?.enable()
        super.onResume()
        if (autoPlay) {
            resume()
        }
    }

    override fun onDetach() {
        releasePlayer()
        releaseAdViewManager()

        onVisibleListener?.onHide()

        // The observer is unregistered whenever it exists. With autoRotate, sensor portrait is
        // restored.
        if (rotationObserver != null) {
            requireContext().contentResolver.unregisterContentObserver(rotationObserver!!)
            rotationObserver = null
        }
        if (autoRotate) {
            deviceOrientationListener?.disable()
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        super.onDetach()
    }

    /**
     * Sets both the stored flag and the live player, so a player rebuilt later keeps the same
     * state.
     */
    fun playWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        player?.playWhenReady = playWhenReady
    }

    /**
     * Flips only the live player. The stored playWhenReady field is unchanged, so a rebuilt player
     * uses the last value set through playWhenReady(), resume() or pause().
     */
    fun togglePlayPause() {
        player?.playWhenReady = !(player?.playWhenReady ?: false)
    }

    /**
     * Writes the size into the frame's existing RelativeLayout params. If the frame's parent uses
     * another params type, the cast throws and the size is left as it was.
     */
    fun setPlayerSize(width: Int, height: Int) {
        try {
            val params = binding.framePlayer.layoutParams as RelativeLayout.LayoutParams
            params.width = width
            params.height = height
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the scale factor from the gesture's last scale event. Above 1 (fingers spreading, for
     * example 1.05) the player switches to zoom; otherwise, for example 0.97, or 0 when no scale
     * event came, it switches to fit.
     */
    private class CustomOnScaleGestureListener(private val player: PlayerView) :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var scaleFactor = 0f
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor = detector.scaleFactor
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (scaleFactor > 1) {
                player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }

    /**
     * Every method has an empty default, so hosts override only the events they need.
     */
    interface OnVisibleListener {
        fun onVisible() {}
        fun onHide() {}
        fun onInitedPlayer() {}
    }

    interface OnPlayerStateChangeListener {
        fun onStateEnd() {}
        fun onStateReady() {}
        fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

        fun onVideoSizeChanged(videoSize: VideoSize) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
    }

    interface OnPlayerMenuButton {
        fun onVisibilityControllerChange(visibility: Int) {}
        fun onPlayerViewClick(playerView: PlayerView, player: ExoPlayer?) {}
        fun onQualityClick() {}
        fun onMediaListClick() {}
        fun onMinimizeClick() {}
        fun onFullScreenClick() {}
        fun onLockRotateClick(buttonLockRotate: ImageView) {}
        fun onMoreClick() {}
        fun onShowDialog(show: Boolean) {}
    }

    /**
     * Only audio items get a visualizer.
     */
    private fun initVisualizerAudio() {
        if (!isAudio) {
            return
        }
        showRecordAudioPermissionDialog()
    }

    /**
     * Attaches at once if RECORD_AUDIO is already granted. Otherwise an explanation dialog is
     * shown once, and only the right-hand button goes on to request the permission.
     */
    private fun showRecordAudioPermissionDialog() {
        if (checkAudioPermission()) {
            handleVisualizerAudio()
        } else {
            if (isShowRecordAudioPermission) {
                return
            }
            isShowRecordAudioPermission = true

            AppUtil.showDialog(
                requireContext(),
                true,
                null,
                R.string.msg_permission_record_audio,
                R.string.close,
                R.string.ok,
                object : OnDialogButtonListener {
                    override fun onRightButtonClick() {
                        requestAudioPermission()
                    }

                    override fun onLeftButtonClick() {}
                }
            )
        }
    }

    private fun requestAudioPermission() {
        if (AppUtil.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)) {
            handleVisualizerAudio()
        } else {
            requestPermissions.launch(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            )
        }
    }

    /**
     * Attaches the visualizer to the player's audio session. This needs RECORD_AUDIO, which is why
     * it is reached only after a RECORD_AUDIO check.
     */
    private fun handleVisualizerAudio() {
        binding.barVisualizer.visibility = View.VISIBLE

        // Requires a non-null player. A session id of -1 leaves the visualizer visible but not
        // attached to anything.
        val audioSessionId = player!!.audioSessionId
        Loggers.e("My_Check", "audioSessionId = $audioSessionId")
        if (audioSessionId != -1) {
            try {
                binding.barVisualizer.show()
                binding.barVisualizer.setAudioSessionId(audioSessionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkAudioPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Forwards the controller's show and hide events unchanged.
     */
    override fun onVisibilityChanged(visibility: Int) {
        onPlayerMenuButton?.onVisibilityControllerChange(visibility)
    }
}
