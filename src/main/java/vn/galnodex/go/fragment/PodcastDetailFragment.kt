/*
 * Shows one audio item in a full-height bottom sheet. It fetches the item's details and related
 * items from the server, plays the item's file in an ExoPlayer and draws a waveform seek bar for
 * it. onViewCreated runs initUI, then initData, which loads cached waveform rows from LitePal and
 * starts the detail request, then initControl, which wires the buttons. handleData builds
 * relateList with the fetched item at index 0. setData then renders itemObj, rebuilds the player
 * through playLink and loads the waveform, either from cached comma-separated samples or by
 * decoding the file and saving the result. itemObj, currentPosition and relateList are shared by
 * next, previous, shuffle, repeat and the list sheet; a 100 ms main-looper loop moves the waveform
 * while playing, and onDetach tears everything down.
 */
package vn.galnodex.go.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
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
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.masoudss.lib.DrawCompletionListener
import com.masoudss.lib.OnGetDataListener
import com.masoudss.lib.SeekBarOnProgressChanged
import com.masoudss.lib.WaveformSeekBar

import it.sephiroth.android.library.xtooltip.Tooltip

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.litepal.LitePal

import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentPodcastDetailBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemPodcastTable
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.ToastType
import vn.galnodex.go.util.blur.Blurry

class PodcastDetailFragment : BaseBottomSheetDialogFragment() {
    /**
     * Item id taken from the arguments; setData later replaces it with the displayed item's id, so
     * the save button and the favorite lookup always refer to the item on screen.
     */
    private var id: String? = null
    /**
     * Sent to the server only when it is non-empty.
     */
    private var cardType: String? = null
    /**
     * Read from the "type" argument and overwritten in setData; initFavoriteState does nothing
     * while it is null or empty.
     */
    private var contentType: String? = null
    private var _binding: FragmentPodcastDetailBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Keeps getData from starting a second request. It is set in onPreRequest and cleared in
     * handleData and again after each response.
     */
    private var isLoading: Boolean = false
    private var myHttpRequest: MyHttpRequest? = null
    /**
     * Cached waveform rows, filled asynchronously by getWaveCacheFromDB. While it is still null,
     * setWaveFormData finds no cache and decodes the file instead.
     */
    private var podcastTableList: ArrayList<ItemPodcastTable>? = null
    private var jobWaveForm: Job? = null
    /**
     * Playback speed, stepped by 0.25 within 0.25 to 2 by changeSpeed; playLink applies it again
     * to every newly prepared source.
     */
    private var speed = 1.0f
    /**
     * This handler and the runnable below form the position-polling loop: handleWaveForm reposts
     * itself every 100 ms through runHandlerContent.
     */
    private val handlerPlayerPosition = Handler(Looper.getMainLooper())
    private val runnablePlayerPosition = Runnable {
        handleWaveForm()
    }
    /**
     * URL of the current item's file; setData assigns it just before calling playLink.
     */
    private var linkPlay: String? = null
    /**
     * Repeat choice kept by the fragment itself, not set on the player; checkRepeat acts on it
     * when playback reaches STATE_ENDED.
     */
    private var repeatMode = Player.REPEAT_MODE_OFF
    /**
     * Playlist shown by the list sheet and walked by next and previous. It holds the fetched item
     * at index 0 followed by the related items, and NewsAdapter receives this same list.
     */
    private var relateList = ArrayList<ItemNews>()
    private var containerId: Int = 0
    /**
     * Index into relateList of the item on screen; it starts at 0, which is the fetched item.
     */
    var currentPosition: Int = 0
    /**
     * Item currently rendered; setData dereferences it with !!, so it must be set before setData
     * runs.
     */
    var itemObj: ItemNews? = null
    /**
     * Exists only after showList has been opened once; setData updates its selection only when it
     * is non-null.
     */
    private var adapter: NewsAdapter? = null
    private var statusBarMargin = false
    private var player: ExoPlayer? = null
    /**
     * Assigned in playLink before buildMediaSource reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys match those written by newInstance.
        arguments?.let {
            id = it.getString("id")
            contentType = it.getString("type")
            cardType = it.getString("card_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applies AppUtil's locale to the context before the layout is inflated below.
        AppUtil.setLocale(requireContext())

        _binding = FragmentPodcastDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once shown, the sheet is forced fully expanded with no collapsed state and cannot be
        // dragged, so a swipe cannot collapse or dismiss it during playback.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = false
            }
        }

        // Without an id there is nothing to request, so the sheet closes before any UI, data or
        // listeners are set up.
        if (id.isNullOrEmpty()) {
            AppUtil.showToast(requireContext(), R.string.msg_empty_data)
            dismiss()
            return
        }

        // initUI shows the progress bar before initData starts the request; initControl also
        // installs the waveform listeners before the first setData.
        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        with(binding) {
            layoutActionbar.textActionbarTitle.text = "Chi tiết Audio"
            layoutActionbar.layoutActionbarRightButton.visibility = View.VISIBLE
            layoutActionbar.layoutButtonComment.visibility = View.VISIBLE
            layoutActionbar.buttonActionbarSave.visibility = View.VISIBLE

            AppUtil.setProgressBarColor(progressBar)
            AppUtil.setProgressBarColor(progressBarWaveForm)
            progressBar.visibility = View.VISIBLE

            AppUtil.setRound(requireContext(), imageThumbnail, R.dimen.dimen_10)

            // The blurred splash image serves as the background until setData loads the item's own
            // thumbnail.
            loadImageBlurDefault()
        }
    }

    private fun loadImageBlurDefault() {
        AppUtil.loadImageBitmapListener(
            requireContext(),
            R.drawable.img_splash,
            object : AppUtil.OnLoadImageBitmapListener {
                override fun onResourceReady(bitmap: Bitmap?) {
                    // The bitmap can arrive after the fragment has been removed; this check avoids
                    // calling requireContext and binding at that point.
                    if (isDetached || !isAdded) return

                    if (bitmap != null) {
                        Blurry.with(requireContext()).from(bitmap).into(binding.imageBg)
                    }
                }
            })

    }

    /**
     * Same as loadImageBlurDefault, but blurs the item's thumbnail into imageBg.
     */
    private fun loadImageBlur(thumbnail: String?) {
        AppUtil.loadImageBitmapListener(
            requireContext(),
            thumbnail,
            object : AppUtil.OnLoadImageBitmapListener {
                override fun onResourceReady(bitmap: Bitmap?) {
                    if (isDetached || !isAdded) return

                    if (bitmap != null) {
                        Blurry.with(requireContext()).from(bitmap).into(binding.imageBg)
                    }
                }
            })
    }

    private fun initData() {
        // Both loads below are asynchronous, so the cache may or may not be ready by the time the
        // first waveform is requested.
        relateList.clear()

        getWaveCacheFromDB()
        getData()
    }

    private fun getWaveCacheFromDB() {
        // Reads every ItemPodcastTable row through AppUtil.executeAsyncTask and stores the list in
        // podcastTableList; the other three callbacks are empty.
        with(AppUtil) { lifecycleScope.executeAsyncTask<Unit, ArrayList<ItemPodcastTable>?>({

        }, {
            podcastTableList = LitePal.findAll(ItemPodcastTable::class.java) as ArrayList<ItemPodcastTable>

            podcastTableList
        }, {

        }, {

        }) }
    }

    /**
     * Sets the save button's selected state and red tint from DBManager for the current id and
     * contentType.
     */
    private fun initFavoriteState() {
        if (contentType.isNullOrEmpty()) {
            return
        }

        // contentType is non-null here because of the check above.
        val isSelected = DBManager.existItemSavedFromDB(id, contentType!!)
        with(binding) {
            layoutActionbar.buttonActionbarSave.isSelected = isSelected
            if (isSelected) {
                AppUtil.setTintImage(layoutActionbar.buttonActionbarSave, "#F5101E")
            } else {
                AppUtil.clearColorFilter(layoutActionbar.buttonActionbarSave)
            }

            layoutActionbar.buttonActionbarSave.visibility = View.VISIBLE
        }
    }

    // region Get Data
    private fun getData() {
        // Drops the call while a request is in flight, for example a second tap on the retry text.
        if (isLoading) {
            return
        }

        if (isDetached) {
            return
        }

        // Called before the network check, so it runs even when the device is offline.
        DBManager.addViewedNews(requireContext(), id, true)

        if (!AppUtil.isNetworkConnect(requireContext())) {
            // The offline message goes to textNotify, which initControl turns into a retry button
            // that calls getData again.
            isLoading = false
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }

        val requestParams = RequestParams()
        // id and content_type are always sent; card_type is added only when present.
        requestParams.put("id", id.toString())
        requestParams.put("content_type", contentType.toString())

        if (!cardType.isNullOrEmpty()) {
            requestParams.put("card_type", cardType)
        }

        ServiceManager.getNewsDetail(
            requireContext(),
            DBManager.validAPI("v1/article/view"),
            requestParams,
            object : ServiceManager.OnNewsDetailRequestListener {
                // The request is kept so onDetach can cancel it. isLoading becomes true only here,
                // after the request exists.
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@PodcastDetailFragment.myHttpRequest = myHttpRequest

                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    status: Int?,
                    total: Int?,
                    itemObj: ItemNews?,
                    relateList: ArrayList<ItemNews>?,
                    relateProductList: ArrayList<ItemNews>?
                ) {
                    // The response is ignored once the fragment is detached or removed, because
                    // handleData touches binding.
                    if (isDetached || !this@PodcastDetailFragment.isAdded) return

                    handleData(isSuccess, message, errorCode, total, itemObj, relateList)

                    isLoading = false
                    // Hidden on the UI thread because the code does not assume this callback runs
                    // on the main thread.
                    activity?.runOnUiThread {
                        try {
                            binding.progressBar.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })
    }

    /**
     * Shows the server message on failure or an empty-data message when there is no item;
     * otherwise it builds the playlist and renders the first entry.
     */
    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        errorCode: Int?,
        total: Int?,
        itemObj: ItemNews?,
        relateList: ArrayList<ItemNews>?
    ) {
        isLoading = false
        if (!isSuccess) {
            showMessage(message)
            return
        }

        if (itemObj == null) {
            showMessage(activity?.getString(R.string.msg_empty_data))
            return
        }

        this@PodcastDetailFragment.itemObj = itemObj

        this.relateList.clear()

        // Previous starts disabled because the fetched item is at index 0; next is also disabled
        // when there are no related items.
        binding.buttonPrevious.enableMediaButton(false)
        if (!relateList.isNullOrEmpty()) {
            // Takes the server's list object itself, so the fetched item inserted next is added to
            // that same list.
            this.relateList = relateList
        } else {
            binding.buttonNext.enableMediaButton(false)
        }

        // Example: related items [A, B] become [X, A, B], and currentPosition 0 points at the
        // fetched item X.
        this.relateList.add(0, itemObj)

        for (item in this.relateList) {
            // With style "media_list", the span lookup in showList gives each non-header row both
            // grid columns.
            item.style = "media_list"
        }

        try {
            // setData touches views and starts the player, so it is posted to the UI thread.
            activity?.runOnUiThread {
                binding.layoutActionbar.buttonActionbarMediaList.visibility = View.VISIBLE

                setData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Renders itemObj and restarts playback and the waveform for it. It runs after the first load
     * and after every next, previous, repeat-all or list selection, and needs itemObj to be
     * non-null.
     */
    fun setData() {
        binding.layoutContent.visibility = View.VISIBLE

        loadImageBlur(itemObj?.thumbnail)

        // Keeps id and contentType on the displayed item so the save button and favorite state
        // follow it.
        this@PodcastDetailFragment.id = itemObj?.id
        this@PodcastDetailFragment.contentType = itemObj?.contentType

        binding.textTitle.text = itemObj!!.title ?: ""
        binding.textCategoryTitle.text = itemObj?.itemCategory?.title ?: ""

        initFavoriteState()

        try {
            // If timeAgo throws on the publish date, the server-provided timeAgo text is shown
            // instead.
            binding.textTime.text = AppUtil.timeAgo(itemObj?.publishDate)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.textTime.text = itemObj?.timeAgo ?: ""
        }

        AppUtil.loadImage(
            requireContext(),
            binding.imageThumbnail,
            itemObj!!.thumbnail,
            isRoundedCorner = false
        )

        // Clears the previous item's rotation and starts the infinite one again for this item.
        binding.imageThumbnail.clearAnimation()
        val rotateAnim =
            AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_infinite)
        binding.imageThumbnail.startAnimation(rotateAnim)

        linkPlay = itemObj!!.file

        // playLink releases the old player and builds a new one for linkPlay.
        playLink()

        setWaveFormData()

        // Passes the new position to the list sheet's adapter, if that sheet has been opened.
        adapter?.positionSelected = currentPosition
        adapter?.notifyDataSetChanged()
    }

    // region Wave Form
    private fun setWaveFormData() {
        // Items without a file get no waveform, and the spinner below is not shown for them.
        if (itemObj!!.file.isNullOrEmpty()) {
            return
        }

        binding.progressBarWaveForm.visibility = View.VISIBLE

        // Cancels the job started for a previous item before a new one is started.
        jobWaveForm?.cancel()

        var data = ""
        // Cache hit: the first row whose url equals this file and whose data is non-empty.
        podcastTableList?.firstOrNull {
            it.url == itemObj!!.file && it.data.isNotEmpty()
        }?.let {
            data = it.data
        }

        if (data.isNotEmpty()) {
            try {
                // Example: data "3,10,7" gives samples [3, 10, 7]. A number that fails to parse is
                // logged, and the code falls through to decoding the file.
                val list = data.split(",").map {
                    Integer.parseInt(it)
                }

                binding.waveForm.setSampleFrom(list.toIntArray())

                // The return skips decoding; the spinner is hidden by the draw-completion listener
                // set in initWaveForm.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The URL is copied locally so the samples are saved under the file that was decoded, even
        // if itemObj changes before they arrive.
        val file = itemObj!!.file!!
        // The inner launch is a child of jobWaveForm, so cancelling jobWaveForm also cancels it.
        jobWaveForm = CoroutineScope(Dispatchers.IO).launch {
            launch {
                try {
                    // The listener is registered before setSampleFrom so the decoded samples can
                    // be caught and cached.
                    binding.waveForm.setOnGetDataListener(object : OnGetDataListener {
                        override fun onPostExecute(samples: IntArray?) {
                            if (isDetached || !this@PodcastDetailFragment.isAdded) return

                            if (samples == null) return

                            // Joins the samples with commas, the same format the cache read above
                            // splits. For example, [3, 10, 7] becomes "3,10,7".
                            val dataString = samples.map { it.toString() }.reduce { acc, v ->
                                acc + "," + v
                            }

                            val obj = ItemPodcastTable()
                            obj.url = file
                            obj.data = dataString

                            // Each decode saves a new row; the lookup above uses the first
                            // matching row.
                            obj.save()
                        }
                    })

                    binding.waveForm.setSampleFrom(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initWaveForm() {
        // Waveform progress is a percentage. A user drag to 25 on a 200000 ms track pauses
        // playback and seeks to 50000 ms.
        binding.waveForm.setOnProgressChanged(object : SeekBarOnProgressChanged {
            override fun onProgressChanged(
                waveformSeekBar: WaveformSeekBar,
                progress: Float,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    try {
                        player?.playWhenReady = false
                        val currentDuration = progress * (player?.duration ?: 0) / 100

                        player?.seekTo(currentDuration.toLong())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })


        // Hides the waveform spinner once drawing has finished; handleWaveForm waits for
        // onCompleteCalled before moving progress.
        binding.waveForm.setOnCompletionListener(object : DrawCompletionListener {
            override fun onDrawComplete() {
                if (!isDetached && isAdded) {
                    binding.progressBarWaveForm.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Removing pending callbacks first keeps at most one runnable queued, however often playback
     * toggles.
     */
    private fun runHandlerContent() {
        removeHandlerContent()

        handlerPlayerPosition.postDelayed(runnablePlayerPosition, 100)
    }

    private fun removeHandlerContent() {
        handlerPlayerPosition.removeCallbacks(runnablePlayerPosition)
    }

    /**
     * One tick of the polling loop. The loop stops when onIsPlayingChanged(false) removes the
     * callbacks or the fragment is detached.
     */
    private fun handleWaveForm() {
        if (isDetached) {
            removeHandlerContent()
            return
        }

        // Until the waveform has finished drawing, the tick only reschedules itself and leaves
        // progress unchanged.
        if (!binding.waveForm.onCompleteCalled) {
            runHandlerContent()
            return
        }

        // Converts the position to a percentage. Example: 30000 ms of 120000 ms gives 25.
        val progress = (player?.currentPosition ?: 0) * 1f / (player?.duration ?: 0) * 100

        binding.waveForm.progress = progress

        runHandlerContent()
    }
    // endregion

    // region List
    private fun showList() {
        // The list needs loaded data; before that, a please-wait toast is shown instead.
        if (itemObj == null || relateList.isEmpty()) {
            AppUtil.showToast(requireContext(), "Đang tải dữ liệu. Vui lòng chờ")
            return
        }

        // Opens a separate bottom sheet that lists relateList in a grid.
        val view = layoutInflater.inflate(R.layout.layout_podcast_detail_list, null)
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(view)

        view.findViewById<TextView>(R.id.textActionbarTitle).text = "Danh sách audio"
        view.findViewById<View>(R.id.buttonActionbarBack).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        AppUtil.setDefaultBackground(
            requireContext(),
            view.findViewById<ImageView>(R.id.imageBg),
            view.findViewById<View>(R.id.viewRoot)
        )

        // Two columns: headers and items whose style is not "gridview" take both columns, and
        // gridview items take one.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = relateList[position]

                if (item.isHeader == true) {
                    return 2
                } else {
                    if (item.style == "gridview") {
                        return 1
                    }

                    return 2
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(false)
        view.findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        // The adapter shares relateList and receives currentPosition as positionSelected; the
        // field is kept so setData can update the selection later.
        adapter = NewsAdapter(requireContext(), relateList, this).apply {
            positionSelected = currentPosition
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            layoutManager
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Ignores further taps for 800 ms after a tap. The chosen item is applied 100 ms later,
        // which also dismisses the sheet.
        var clicked = false

        adapter?.onItemClickListener = object : NewsAdapter.OnItemClickListener {
            override fun onClick(itemObj: ItemNews, position: Int) {
                if (clicked) return
                clicked = true

                Handler(Looper.getMainLooper()).postDelayed({
                    this@PodcastDetailFragment.itemObj = itemObj
                    this@PodcastDetailFragment.currentPosition = position

                    setData()

                    // Updates the previous and next buttons for the chosen position.
                    validateButtonPreviousNext()

                    bottomSheetDialog.dismiss()
                }, 100)

                Handler(Looper.getMainLooper()).postDelayed({
                    clicked = false
                }, 800)
            }
        }

        bottomSheetDialog.show()

        // Scrolls to the playing item after the sheet is shown.
        view.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(currentPosition)

        // Opens the list sheet fully expanded with no collapsed state, like the main sheet.
        val bottomSheet: View? =
            bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }
    // endregion

    private fun showMessage(message: String?) {
        // Shows the message in textNotify and hides the spinner on the UI thread; exceptions from
        // the view access are only logged.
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

    private fun initControl() {
        with(binding) {
            layoutActionbar.buttonActionbarBack.setOnClickListener {
                dismiss()
            }

            // textNotify doubles as a retry button; it is disabled for 500 ms so a burst of taps
            // starts only one getData.
            textNotify.setOnClickListener {
                it.isEnabled = false

                textNotify.visibility = View.GONE
                progressBar.visibility = View.VISIBLE

                getData()

                // Debounce
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (isDetached) {
                        return@Runnable
                    }

                    it.isEnabled = true
                }, 500)
            }

            layoutActionbar.buttonActionbarMediaList.setOnClickListener {
                showList()
            }

            // Each tap cycles OFF to ONE to ALL and back to OFF; only ONE is tinted, while ALL and
            // OFF clear the tint.
            buttonRepeat.setOnClickListener {
                var iconRes: Int = R.drawable.ic_media_repeat
                var mode = Player.REPEAT_MODE_OFF
                var color = ""

                when (repeatMode) {
                    Player.REPEAT_MODE_OFF -> {
                        iconRes = R.drawable.ic_media_repeat_one
                        mode = Player.REPEAT_MODE_ONE
                        color = "#FF1212"
                    }

                    Player.REPEAT_MODE_ONE -> {
                        iconRes = R.drawable.ic_media_repeat_all
                        mode = Player.REPEAT_MODE_ALL
                    }

                    Player.REPEAT_MODE_ALL -> {
                        iconRes = R.drawable.ic_media_repeat
                        mode = Player.REPEAT_MODE_OFF
                    }
                }

                repeatMode = mode
                buttonRepeat.setImageResource(iconRes)
                if (color.isEmpty()) {
                    AppUtil.clearColorFilter(buttonRepeat)
                } else {
                    AppUtil.setTintImage(buttonRepeat, color)
                }
            }

            // With shuffle on, next and previous pick a random index, so both buttons stay
            // enabled; turning it off recomputes them from currentPosition.
            buttonShuffle.setOnClickListener {
                if (itemObj == null || relateList.isEmpty()) {
                    AppUtil.showToast(requireContext(), "Đang tải dữ liệu. Vui lòng chờ")
                    return@setOnClickListener
                }

                it.isSelected = !it.isSelected

                if (it.isSelected) {
                    AppUtil.setTintImage(buttonShuffle, "#FF1212")

                    buttonPrevious.enableMediaButton(true)
                    buttonNext.enableMediaButton(true)
                } else {
                    AppUtil.clearColorFilter(buttonShuffle)

                    validateButtonPreviousNext()
                }
            }

            buttonPrevious.setOnClickListener {
                previousPost()
            }

            buttonRewind.setOnClickListener {
                changeSpeed(false)
            }

            // If playback has ended, it seeks to 1 ms and plays; otherwise it toggles between play
            // and pause.
            buttonPlay.setOnClickListener {
                player?.let {
                    if (it.playbackState == Player.STATE_ENDED) {
                        it.seekTo(1)
                        it.playWhenReady = true
                    } else {
                        it.playWhenReady = !it.playWhenReady
                    }
                }
            }

            // Rewind and forward change the playback speed, not the position.
            buttonForward.setOnClickListener {
                changeSpeed(true)
            }

            buttonNext.setOnClickListener {
                nextPost()
            }

            // Shows the full title in a tooltip for 4 seconds.
            textTitle.setOnClickListener {
                val text = binding.textTitle.text.toString()

                if (text.isNotEmpty()) {
                    AppUtil.showTooltip(
                        requireContext(),
                        binding.textTitle,
                        text,
                        gravity = Tooltip.Gravity.TOP,
                        duration = 4000L
                    )
                }
            }

            // Flips the saved state and writes or removes the DB entry for the current id and
            // contentType; the button is disabled for 500 ms as a debounce.
            layoutActionbar.buttonActionbarSave.setOnClickListener {
                it.isEnabled = false
                it.isSelected = !it.isSelected

                if (it.isSelected) {
                    AppUtil.setTintImage(layoutActionbar.buttonActionbarSave, "#F5101E")
                    DBManager.addItemSavedToDB(id, contentType)
                } else {
                    AppUtil.clearColorFilter(layoutActionbar.buttonActionbarSave)
                    DBManager.removeItemSavedDB(id, contentType)
                }

                // Debounce
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (isDetached) {
                        return@Runnable
                    }

                    it.isEnabled = true
                }, 500)
            }

            // Registered here, before any setData, so the first waveform draw and the first drag
            // are handled.
            initWaveForm()

            layoutActionbar.buttonActionbarComment.setOnClickListener {
                it.isEnabled = false

                valShowCommentList()

                // Debounce
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isDetached) {
                        return@postDelayed
                    }

                    it.isEnabled = true
                }, 500)
            }
        }
    }

    /**
     * Opens the comment list for the displayed item, using itemObj's id and contentType.
     */
    private fun valShowCommentList() {
        AppUtil.showBottomSheetDialog(
            this@PodcastDetailFragment,
            CommentListFragment.newInstance(
                id = itemObj?.id,
                contentType = itemObj?.contentType
            )
        )
    }

    /**
     * Steps by 0.25 and clamps to 0.25 to 2. Example: increasing from 1.75 sets and applies 2.0
     * and disables forward; at 2 a further increase changes nothing. Each real step re-enables the
     * opposite button and updates the label.
     */
    private fun changeSpeed(isIncrease: Boolean) {
        if (isIncrease) {
            if (speed >= 2f) {
                speed = 2f
            } else {
                speed += 0.25f

                binding.textSpeed.text = String.format(getString(R.string.playback_speed), "$speed")

                binding.buttonRewind.enableMediaButton(true)
                player?.setPlaybackSpeed(speed)

                if (speed >= 2f) {
                    speed = 2f

                    binding.buttonForward.enableMediaButton(false)
                }
            }
        } else {
            if (speed <= 0.25f) {
                speed = 0.25f
            } else {
                speed -= 0.25f

                binding.textSpeed.text = String.format(getString(R.string.playback_speed), "$speed")

                binding.buttonForward.enableMediaButton(true)
                player?.setPlaybackSpeed(speed)

                if (speed <= 0.25f) {
                    speed = 0.25f

                    binding.buttonRewind.enableMediaButton(false)
                }
            }
        }
    }

    /**
     * Runs on the UI thread; a disabled button gets a grey tint, and enabling it clears the tint.
     */
    private fun ImageView.enableMediaButton(enable: Boolean) {
        activity?.runOnUiThread {
            isEnabled = enable

            if (enable) {
                clearColorFilter()
            } else {
                AppUtil.setTintImage(this, "#CDCACA")
            }
        }
    }

    /**
     * A one-item list replays it through setData. Shuffle picks a random index in [0, size), which
     * may be the current one. Otherwise the index wraps: with 3 items, position 2 goes to -1 and
     * then to 0.
     */
    private fun nextPost() {
        if (relateList.size == 1) {
            setData()
            return
        }

        if (binding.buttonShuffle.isSelected) {
            currentPosition = Random.nextInt(0, relateList.size)
        } else {
            if (currentPosition >= relateList.size - 1) {
                currentPosition = -1
            }

            currentPosition = currentPosition + 1

            validateButtonPreviousNext()
        }

        itemObj = relateList[currentPosition]

        setData()
    }

    /**
     * Mirror of nextPost. With 3 items, position 0 goes to 3 and then to 2; shuffle picks a random
     * index.
     */
    private fun previousPost() {
        if (relateList.size == 1) {
            setData()
            return
        }

        if (binding.buttonShuffle.isSelected) {
            currentPosition = Random.nextInt(0, relateList.size)
        } else {
            if (currentPosition <= 0) {
                currentPosition = relateList.size
            }

            currentPosition = currentPosition - 1

            validateButtonPreviousNext()
        }

        itemObj = relateList[currentPosition]

        setData()
    }

    /**
     * Disables previous at index 0 and next at the last index; wrapping is still reached through
     * repeat-all or shuffle.
     */
    fun validateButtonPreviousNext() {
        binding.buttonPrevious.enableMediaButton(currentPosition > 0)

        binding.buttonNext.enableMediaButton(currentPosition < relateList.size - 1)
    }

    /**
     * Called on STATE_ENDED: ONE replays from 0, ALL moves to the next item and wraps after the
     * last, and OFF leaves the player ended.
     */
    private fun checkRepeat() {
        if (player == null) {
            return
        }

        when (repeatMode) {
            Player.REPEAT_MODE_ONE -> {
                player?.seekTo(0)
                player?.playWhenReady = true
            }

            Player.REPEAT_MODE_ALL -> {
                nextPost()
            }
        }
    }

    /**
     * Every call releases and rebuilds the player, so each item gets a fresh ExoPlayer.
     * initializePlayer sets playWhenReady, so playback starts once the source is prepared; with no
     * link, the new player stays idle and an error toast is shown.
     */
    private fun playLink() {
        releasePlayer()

        if (player == null) {
            initializePlayer()
        }

        if (linkPlay.isNullOrEmpty()) {
            if (!isDetached && isAdded) {
                AppUtil.showToastMessage(
                    requireContext(),
                    "Không tìm thấy file",
                    ToastType.ERROR
                )
            }
            return
        }

        // Must be assigned before buildMediaSource, which reads the field.
        mediaDataSourceFactory = buildDataSourceFactory()
        val uri = Uri.parse(linkPlay)
        val mediaSource = buildMediaSource(uri)

        player?.apply {
            // Passing false keeps the player's current position, which is the start for a freshly
            // built player.
            setMediaSource(mediaSource, false)
            prepare()
            setPlaybackSpeed(speed)
        }
    }

    /**
     * Picks the source type from Util.inferContentType on the URI. SS and DASH pair a chunk source
     * with a separate manifest factory, C.TYPE_OTHER plays progressively, and any other type is
     * treated as HLS.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return when (Util.inferContentType(uri)) {
            C.TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                buildDataSourceFactory()
            )
                .createMediaSource(MediaItem.Builder().setUri(uri).build())

            C.TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                buildDataSourceFactory()
            )
                .createMediaSource(MediaItem.Builder().setUri(uri).build())

            C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(uri).build())

            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(uri).build())

            else -> HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(uri).build())
        }
    }

    /**
     * HTTP source with a fixed User-Agent, 45 s connect and read timeouts, and redirects allowed
     * between http and https.
     */
    private fun buildDataSourceFactory(): DataSource.Factory {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.131 Safari/537.36")
            setConnectTimeoutMs(45000)
            setReadTimeoutMs(45000)
            setAllowCrossProtocolRedirects(true)
        }
        return httpDataSourceFactory
    }

    /**
     * Nulling the field makes playLink build a new player; exceptions from release are only
     * logged.
     */
    private fun releasePlayer() {
        try {
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the player with adaptive track selection, hooks the listeners that drive repeat and
     * the polling loop, and attaches it to playerControlView.
     */
    private fun initializePlayer() {
        val trackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(requireActivity(), trackSelectionFactory)
        val renderersFactory = DefaultRenderersFactory(requireActivity())

        player = ExoPlayer.Builder(requireActivity(), renderersFactory)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)

                        when (playbackState) {
                            // The end of playback is handed to checkRepeat.
                            Player.STATE_ENDED -> {
                                checkRepeat()
                            }
                        }
                    }

                    override fun onPlayWhenReadyChanged(
                        playWhenReady: Boolean,
                        reason: Int
                    ) {
                        super.onPlayWhenReadyChanged(playWhenReady, reason)
                    }

                    // The play button is selected while playing, and the waveform polling runs
                    // only during playback.
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)

                        binding.buttonPlay.isSelected = isPlaying

                        if (isPlaying) {
                            runHandlerContent()
                        } else {
                            removeHandlerContent()
                        }
                    }
                })
            }

        binding.playerControlView.player = player
        binding.playerControlView.showController()

        // Playback starts as soon as a prepared source is ready.
        player?.playWhenReady = true
    }

    /**
     * Cancels the request, stops polling, releases the player and cancels the waveform job; the
     * try block ensures super.onDetach still runs if any step throws.
     */
    override fun onDetach() {
        try {
            myHttpRequest?.cancel()

            removeHandlerContent()
            releasePlayer()

            jobWaveForm?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDetach()
    }

    companion object {
        /**
         * Writes the argument keys that onCreate reads: "id", "type" and "card_type".
         */
        fun newInstance(id: String?, contentType: String?, cardType: String? = null) =
            PodcastDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("type", contentType)
                    putString("card_type", cardType)
                }
            }
    }
}
