/*
 * Shows a full-height bottom-sheet dialog listing video items that are fetched page by page, and
 * plays one item at a time inside its own row by hosting a child PlayerFragment there. Data flows
 * from onViewCreated through initData and getData to ServiceManager.getVideoBoxList, then into
 * handleData, which appends to itemList; setData builds the adapter and listeners on the first
 * page and only notifies on later ones. The scroll listener requests more pages near the bottom
 * and, when scrolling stops, calls playVideo to choose a row. removePlayerView tears down the
 * current player and saves its position into the item; initPlayerView then builds a player for
 * itemList[playPosition]. When a video ends, the listener moves to the next row. The shared state
 * that ties these steps together is playPosition, playingViewHolder, playerFragment, itemList,
 * isLoading and loadMoreAble.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.adapter.VideoBoxAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentVideoBoxDetailBinding
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.SharedPreferencesManager

class VideoBoxDetailFragment : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * Stores the values under the keys "id" and "type", which onCreate reads back; either
         * value may be null, and onViewCreated dismisses the dialog when id is null or empty.
         */
        fun newInstance(id: String?, contentType: String?): VideoBoxDetailFragment {
            val frag = VideoBoxDetailFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("type", contentType)
            frag.arguments = args
            return frag
        }
    }

    private var _binding: FragmentVideoBoxDetailBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var adapter: VideoBoxAdapter? = null
    private var myHttpRequest: MyHttpRequest? = null

    /**
     * Both values are sent with every page request, and initPlayerView overwrites them with the
     * playing item's values, so requests made after playback starts carry that item's id and type.
     */
    private var id: String? = null
    private var contentType: String? = null

    internal var playerFragment: PlayerFragment? = null

    /**
     * Set to true in onPreRequest and back to false once a response is handled; getData and the
     * scroll listener both return early while it is true, so only one page request runs at a time.
     */
    internal var isLoading = false
    internal var itemList = ArrayList<ItemNews>()

    internal var layoutManager: GridLayoutManager? = null
    /**
     * Size of the first non-empty page; any later page smaller than this turns paging off. For
     * example, a first page of 10 items sets limit to 10, and a next page of 7 gives 7 >= 10,
     * which is false.
     */
    private var limit = 0
    internal var loadMoreAble = true
    private var itemObj: ItemNews? = null
    /**
     * Adapter position of the row that currently hosts the player; -1 means no player has been
     * placed yet, and that value is what the delayed first-play check in setData looks for.
     */
    internal var playPosition = -1
    /**
     * Every holder that receives a player is appended here, so the same holder can appear more
     * than once.
     */
    private val viewHolderList = ArrayList<VideoBoxAdapter.ViewBoxHolder>()
    private var playingViewHolder: VideoBoxAdapter.ViewBoxHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            id = bundle.getString("id")
            contentType = bundle.getString("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentVideoBoxDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        if (null != dialog) {
            // Runs each time the dialog is shown: it opens the sheet fully expanded, skips the
            // collapsed state and turns off dragging, so vertical drags are not taken by the sheet
            // itself.
            dialog.setOnShowListener { dialog1 ->
                val d = dialog1 as BottomSheetDialog
                val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
            }
        }

        // Without an id there is nothing to request, so the dialog closes before initData can show
        // the progress bar.
        if (id.isNullOrEmpty()) {
            AppUtil.showToast(requireContext(), R.string.msg_empty_data)
            dismiss()
            return
        }

        initData()
        initControl()
    }

    private fun initData() {
        AppUtil.setProgressBarColor(binding.progressBar)
        binding.progressBar?.visibility = View.VISIBLE
        getData()
    }

    internal fun getData() {
        // This guard stops overlapping requests and stops requireContext from being called on a
        // detached fragment.
        if (isLoading || isDetached) {
            return
        }

        // When offline, showMessage only displays text if nothing is loaded yet; an existing list
        // stays as it is.
        if (!AppUtil.isNetworkConnect(requireContext())) {
            isLoading = false
            showMessage(activity?.getString(R.string.msg_network_error))
            return
        }

        val params = RequestParams()
        params.put("id", id.toString())
        params.put("content_type", contentType.toString())
        params.put("style", "2")
        // Sends the publishDate of the last loaded item as the paging cursor; the first request
        // has no items yet and omits it.
        if (itemList.size > 0) {
            params.put("update_at", itemList[itemList.size - 1].publishDate.toString())
        }

        ServiceManager.getVideoBoxList(
            requireContext(),
            params,
            object : ServiceManager.OnNewsRequestListener {
                override fun onPreRequest(request: MyHttpRequest?) {
                    myHttpRequest = request
                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    errorCode: Int?,
                    statusCode: Int?,
                    list: ArrayList<ItemNews>?
                ) {
                    // The progress bar is hidden through runOnUiThread, so the view is touched on
                    // the UI thread whichever thread delivers the response.
                    handleData(isSuccess, message, errorCode, list)
                    isLoading = false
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

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        errorCode: Int?,
        itemList: ArrayList<ItemNews>?
    ) {
        // A response can arrive after the fragment has been removed; using binding or
        // requireContext at that point would fail.
        if (isDetached || !isAdded) {
            return
        }

        isLoading = false

        if (!isSuccess) {
            showMessage(message)
            return
        }

        // When items are already loaded, an empty page ends paging. When the list is still empty,
        // loadMoreAble stays true and the message is shown, so tapping textNotify can retry.
        if (itemList.isNullOrEmpty()) {
            showMessage(activity?.getString(R.string.msg_empty_data))
            if (this.itemList.size > 0) {
                loadMoreAble = false
            }
            return
        }

        if (limit == 0) {
            limit = itemList.size
        }

        // Decides whether to keep paging by comparing the page size with the first page's size.
        // With limit 10, a full page of 10 keeps paging on, and a page of 9 stops it.
        loadMoreAble = itemList.size >= limit

        this.itemList.addAll(itemList)
        try {
            setData()
            activity?.runOnUiThread {
                binding.layoutButtonInfo.visibility = View.VISIBLE
                binding.textNotify.visibility = if (this.itemList.isEmpty()) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setData() {
        // After the first page the adapter already exists, so later pages only need a
        // notifyDataSetChanged on the UI thread.
        if (null != adapter) {
            activity?.runOnUiThread { adapter!!.notifyDataSetChanged() }
            return
        }

        // A span count of 1 makes this a single-column list; the paging check below also reads
        // spanCount.
        layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        activity?.runOnUiThread {
            adapter = VideoBoxAdapter(requireContext(), itemList)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            adapter!!.setOnItemClickListener(object : VideoBoxAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemNews, position: Int) {
                    try {
                        // Clicks on positions at or after the playing row scroll one item further.
                        // With playPosition 2, tapping row 2 scrolls to 3 and tapping row 1
                        // scrolls to 1; while playPosition is -1, every click is shifted.
                        var pos = position
                        if (pos >= playPosition) {
                            pos += 1
                        }

                        if (pos < itemList.size) {
                            val smoothScroller: RecyclerView.SmoothScroller =
                                object : LinearSmoothScroller(binding.recyclerView.context) {
                                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                        // Tripling the time per pixel makes these scrolls three
                                        // times slower than the default LinearSmoothScroller.
                                        return super.calculateSpeedPerPixel(displayMetrics) * 3
                                    }
                                }
                            smoothScroller.targetPosition = pos
                            layoutManager?.startSmoothScroll(smoothScroller)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onLongClick(itemObj: ItemNews, position: Int) {}
            })

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (isLoading || !loadMoreAble) {
                        return
                    }
                    val v = layoutManager!!.itemCount
                    if (v == 0) {
                        return
                    }

                    // Requests the next page when the visible rows reach near the end. Example:
                    // itemCount 10, spanCount 1, first visible row 7 and 2 children give 9 >= 8,
                    // so getData runs.
                    if (layoutManager!!.childCount + layoutManager!!.findFirstVisibleItemPosition() >= v - (layoutManager!!.spanCount + 1)) {
                        getData()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging pauses the current player. When scrolling stops, the row to play is
                    // chosen; if the list cannot scroll further down, the last item is chosen.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (playerFragment != null) {
                            playerFragment!!.onPause()
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!recyclerView.canScrollVertically(1)) {
                            playVideo(true)
                        } else {
                            playVideo(false)
                        }
                    }
                }
            })
        }

        // After 500 ms, starts playback on row 0, but only if no row has been chosen yet.
        // findViewHolderForAdapterPosition returns null when that row isn't laid out, and in that
        // case nothing plays until a scroll stops.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (!isDetached && playPosition == -1) {
                    playingViewHolder = binding.recyclerView
                        .findViewHolderForAdapterPosition(0) as VideoBoxAdapter.ViewBoxHolder?
                    if (null != playingViewHolder) {
                        playPosition = 0
                        viewHolderList.add(playingViewHolder!!)
                        initPlayerView()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 500)
    }

    internal fun playVideo(isEndOfList: Boolean) {
        var targetPosition: Int
        if (!isEndOfList) {
            // Only the first visible row and the row right after it are compared, because
            // endPosition is clamped to startPosition + 1.
            val startPosition = layoutManager!!.findFirstVisibleItemPosition()
            var endPosition = layoutManager!!.findLastVisibleItemPosition()
            if (endPosition - startPosition > 1) {
                endPosition = startPosition + 1
            }

            if (startPosition < 0 || endPosition < 0) {
                return
            }

            // The row with the larger visible estimate wins. For example, with screen width 1080
            // and height 2000, a first row at y = -300 scores 780 and the next row at y = 900
            // scores 1100, so the second row plays.
            targetPosition = if (startPosition != endPosition) {
                val startPositionVideoHeight = getVisibleVideoSurfaceHeight(startPosition)
                val endPositionVideoHeight = getVisibleVideoSurfaceHeight(endPosition)

                if (startPositionVideoHeight > endPositionVideoHeight) startPosition else endPosition
            } else {
                startPosition
            }
        } else {
            targetPosition = itemList.size - 1
        }

        // If the chosen row is already playing, the paused player resumes instead of being
        // rebuilt.
        if (targetPosition == playPosition) {
            if (null != playerFragment) {
                playerFragment!!.onResume()
            }
        } else {
            removePlayerView()
            playPosition = targetPosition
            // getChildAt indexes attached children, so the adapter position is turned into a child
            // index by subtracting the first visible position. If there is no such child, the
            // method returns after the old player was removed and playPosition was updated, and no
            // player is created.
            val currentPosition =
                targetPosition - layoutManager!!.findFirstVisibleItemPosition()
            val child = binding.recyclerView.getChildAt(currentPosition) ?: return

            // Expects each row's tag to be its ViewBoxHolder; the cast throws for any other tag.
            playingViewHolder = child.tag as VideoBoxAdapter.ViewBoxHolder
            viewHolderList.add(playingViewHolder!!)
            initPlayerView()
        }
    }

    private fun removePlayerView() {
        if (isDetached) {
            return
        }

        if (playingViewHolder != null) {
            // Passing true fades the dimmer back in over the row that is losing the player.
            fadeInOutView(
                playingViewHolder!!.itemView.findViewById(R.id.viewDimmer),
                true
            )

            playerFragment?.let {
                it.releasePlayer()
                // The player's start position is stored on the item, and initPlayerView passes it
                // to PlayerFragment.newInstance when that row plays again.
                val startTime = it.startPosition
                val trans = childFragmentManager.beginTransaction()
                trans.remove(it)
                // commitAllowingStateLoss lets the removal go ahead even after the host has saved
                // its state, instead of throwing.
                trans.commitAllowingStateLoss()

                if (playPosition >= 0) {
                    itemList[playPosition].timeStartPosition = startTime
                }
            }

            playingViewHolder!!.itemView?.findViewById<View>(R.id.frameLayoutPlayer)?.visibility =
                View.GONE
            playingViewHolder!!.itemView?.findViewById<FrameLayout>(R.id.frameLayoutPlayer)
                ?.removeAllViews()
        }
    }

    /**
     * isOut = true animates alpha from 0 to 1 and leaves the view VISIBLE; false animates from 1
     * to 0 and leaves it GONE. Each direction lasts 150 ms.
     */
    private fun fadeInOutView(v: View, isOut: Boolean) {
        val anim: AlphaAnimation
        if (isOut) {
            anim = AlphaAnimation(0F, 1F)
            anim.interpolator = DecelerateInterpolator()
        } else {
            anim = AlphaAnimation(1F, 0F)
            anim.interpolator = AccelerateInterpolator()
        }
        anim.duration = 150
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                v.visibility = if (isOut) View.VISIBLE else View.GONE
            }
        })

        v.animation = anim
    }

    private fun initPlayerView() {
        if (isDetached || null == playingViewHolder) {
            return
        }

        // itemObj still holds the item from the previous call, so this records the item whose
        // playback just ended; on the first call it is null and nothing is recorded.
        itemObj?.let {
            DBManager.addViewedNews(requireContext(), it.id, true)
        }

        fadeInOutView(
            playingViewHolder!!.itemView.findViewById(R.id.viewDimmer),
            false
        )

        playingViewHolder!!.frameLayoutPlayer.visibility = View.VISIBLE

        // The previous player is released before the field is replaced by the new instance below.
        playerFragment?.releasePlayer()

        itemObj = itemList[playPosition]
        id = itemObj?.id
        contentType = itemObj?.contentType
        // Runs after id is updated, so the favorite button reflects the item that is now playing.
        initFavoriteState()

        val videoList = ArrayList<ItemSimpleParam>()
        if (!itemObj?.file.isNullOrEmpty()) {
            videoList.add(ItemSimpleParam("HD", itemObj?.file))
        }

        // A YouTube source, prefixed with "ytb=", is inserted at index 0 so it comes before the HD
        // file when both exist.
        itemObj?.youtubeUrl?.let {
            if (it.isNotEmpty()) {
                videoList.add(0, ItemSimpleParam("YT", "ytb=$it"))
            }
        }

        // The player is put in audio mode only when contentType equals "audio"; the saved
        // timeStartPosition lets it resume where this item stopped.
        playerFragment = PlayerFragment.newInstance(
            videoList,
            itemObj?.thumbnail,
            itemObj?.contentType == "audio",
            itemObj?.timeStartPosition, "video", itemObj?.itemCategory?.id, itemObj?.id
        )

        playerFragment!!.onPlayerStateChangeListener = object :
            PlayerFragment.OnPlayerStateChangeListener {
            override fun onStateEnd() {
                // Playback stops after the last loaded item; no new page is requested from here.
                if (isDetached || playPosition + 1 >= itemList.size) {
                    return
                }

                removePlayerView()
                playPosition += 1
                playingViewHolder = binding.recyclerView
                    .findViewHolderForAdapterPosition(playPosition) as VideoBoxAdapter.ViewBoxHolder?
                playingViewHolder?.let { viewHolderList.add(it) }

                val smoothScroller: RecyclerView.SmoothScroller =
                    object : LinearSmoothScroller(binding.recyclerView.context) {
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            return super.calculateSpeedPerPixel(displayMetrics) * 3
                        }
                    }
                // Scrolls to the row after the new one so the new row comes fully into view.
                smoothScroller.targetPosition = playPosition + 1
                layoutManager!!.startSmoothScroll(smoothScroller)

                // If the next row's holder wasn't laid out yet, it is looked up again after 500
                // ms. initPlayerView returns early if the holder is still null.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isDetached && null == playingViewHolder) {
                        playingViewHolder = binding.recyclerView
                            .findViewHolderForAdapterPosition(playPosition) as VideoBoxAdapter.ViewBoxHolder?
                        playingViewHolder?.let { viewHolderList.add(it) }
                    }
                    initPlayerView()
                }, 500)
            }
        }

        AppUtil.showFragment(
            this,
            playingViewHolder!!.frameLayoutPlayer.id,
            playerFragment!!
        ) // Show player fragment
    }

    /**
     * Estimates how much of a row is visible. For a row whose top is above the window, the
     * estimate is top + screen width, so -200 with width 1080 gives 880. Otherwise it is screen
     * height minus top, so 1500 with height 2200 gives 700. A row that is not attached scores 0.
     */
    private fun getVisibleVideoSurfaceHeight(playPosition: Int): Int {
        val currentPosition =
            playPosition - layoutManager!!.findFirstVisibleItemPosition()
        val child = binding.recyclerView.getChildAt(currentPosition) ?: return 0
        val location = IntArray(2)
        child.getLocationInWindow(location)
        val screenSize = ScreenSize(requireContext())
        val screenWidth: Int = screenSize.getWidth()
        val screenHeight: Int = screenSize.getHeight()
        return if (location[1] < 0) {
            location[1] + screenWidth
        } else {
            screenHeight - location[1]
        }
    }

    private fun showMessage(msg: String?) {
        // Messages appear only while the list is empty, so errors during paging never cover loaded
        // items.
        if (itemList.size <= 0) {
            activity?.runOnUiThread {
                try {
                    binding.textNotify.text = msg ?: ""
                    binding.textNotify.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initFavoriteState() {
        // Reads the saved state for the current id, which initPlayerView keeps in line with the
        // playing item.
        val isFavorite =
            SharedPreferencesManager.existSavedNews(requireContext(), id, 3)

        val tintColor: String = if (isFavorite) {
            "#F31010"
        } else {
            "#FFFFFF"
        }

        binding.buttonFavorite.isSelected = isFavorite
        AppUtil.setTintImage(binding.buttonFavorite, tintColor)
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }

        binding.textNotify.setOnClickListener {
            // Tapping the notice retries the request and shows the spinner again.
            binding.textNotify.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            getData()
        }

        binding.buttonComment.setOnClickListener {
            val newsView = itemObj

            // Each action button is disabled for 500 ms to ignore repeated taps; if the fragment
            // detaches first, it is not re-enabled.
            it.isEnabled = false
            AppUtil.showBottomSheetDialog(this@VideoBoxDetailFragment,
                CommentListFragment.newInstance(itemObj?.id, itemObj?.contentType)
            )

            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) {
                    return@postDelayed
                }

                it.isEnabled = true
            }, 500)
        }

        binding.buttonFavorite.setOnClickListener {
            it.isEnabled = false
            // isSelected holds the favorite state. It is flipped and saved, and then
            // initFavoriteState reads the stored value back to set the selection and tint.
            val isStore = binding.buttonFavorite.isSelected
            binding.buttonFavorite.isSelected = !isStore
            if (isStore) {
                SharedPreferencesManager.removeSavedNews(
                    requireContext(),
                    itemObj?.id,
                    3
                )
            } else {
                SharedPreferencesManager.addSavedNews(
                    requireContext(), itemObj?.id,
                    3
                )
            }

            initFavoriteState()

            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) {
                    return@postDelayed
                }

                it.isEnabled = true
            }, 500)
        }

        binding.buttonShare.setOnClickListener {
            it.isEnabled = false

            AppUtil.shareApp(requireContext(), itemObj)

            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) {
                    return@postDelayed
                }

                it.isEnabled = true

            }, 500)
        }
    }

    override fun onDetach() {
        try {
            // Cancels any request still running; handleData also ignores responses that arrive
            // after detachment.
            if (myHttpRequest != null) {
                myHttpRequest!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDetach()
    }
}
