package vn.galnodex.go.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemShortVideoBinding
import vn.galnodex.go.databinding.ItemShortViewBinding
import vn.galnodex.go.fragment.PlayerFragment
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSimpleParam

// Holders for the short-video and short-view rows, and the click listener interface.
// itemList and removeShortVideoPlayer() are declared with the rest of the adapter.
class NewsAdapter(_context: Context, _fragment: Fragment?, _activity: FragmentActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = _context
    var fragment: Fragment? = _fragment
    val activity: FragmentActivity? = _activity
    var playerFragment: PlayerFragment? = null

    private var currentVolume: Int = 0
    var onItemClickListener: OnItemClickListener? = null

    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
        /**
         * Empty default bodies let listeners implement only onClick.
         */
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    private inner class ShortViewHolder(val binding: ItemShortViewBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {

                onItemClickListener?.let {
                    val itemObj = itemList[absoluteAdapterPosition]
                    it.onClick(itemObj, absoluteAdapterPosition)
                }
            }

            // Sizes are applied once at holder creation, so later changes to imageWidth or
            // imageHeight reach only new holders.
            binding.root.layoutParams.width = imageWidth
            (binding.imageThumbnail.layoutParams as LinearLayout.LayoutParams).height = imageHeight

            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            val item = itemList[position]

            if (item.style == "horizontal_vertical") {
                binding.textTitle.visibility = View.VISIBLE
                AppUtil.setHtmlTextView(item.title, binding.textTitle)

                // INVISIBLE keeps the time row's space when there is no date, unlike GONE in the
                // other style.
                binding.textTime.visibility = View.INVISIBLE
                if (!item.publishDate.isNullOrEmpty()) {
                    binding.textTime.text = AppUtil.timeAgo(item.publishDate)
                    binding.textTime.visibility = View.VISIBLE
                }

            } else {
                binding.textTitle.visibility = View.GONE
                binding.textTime.visibility = View.GONE
            }

            AppUtil.loadImage(context, binding.imageThumbnail, item.thumbnail, roundRadius = R.dimen.dimen_5)
        }
    }

    inner class ShortVideoHolder(private val binding: ItemShortVideoBinding) : RecyclerView.ViewHolder(binding.root) {

        private var currentVideoPosition: Int = 0

        private var animatorProgressBarShortVideo: ObjectAnimator? = null
        private val MAX_DURATION_PLAY_SHORT_VIDEO = 16000L
        internal val INTERVAL = 250L
        internal val handlerPlayerPosition: Handler = Handler(Looper.getMainLooper())
        var runnablePlayerPosition: Runnable? = null

        fun bindData(position: Int) {

            // A recycled holder may still host the player of an earlier row, so it is removed
            // before rebinding.
            removeShortVideoPlayer()

            val item: ItemNews = itemList[position]

            binding.textTitle.text = ""
            binding.textTime.visibility = View.GONE
            binding.layoutDurationList.removeAllViews()

            if (item.data.isNullOrEmpty()) {
                // A row with no videos collapses to zero height instead of showing empty controls.
                itemView.layoutParams.height = 0
            } else {

                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (i in item.data!!.indices) {

                    val view: View = inflater.inflate(R.layout.item_short_video_progressbar, null, false)
                    // Zero width with weight 1 gives each segment an equal share of the row, one
                    // per video.
                    view.layoutParams = LinearLayout.LayoutParams(0, context.resources.getDimensionPixelSize(R.dimen.dimen_1), 1f)

                    if (i == 0) {
                        // Only the first segment loses its left padding, so the bar row starts
                        // flush with the edge.
                        view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
                    }

                    // Scaling the 1 dp view vertically makes the segment bar thicker without
                    // changing its layout height.
                    view.scaleY = 10f
                    AppUtil.setRound(context, view, R.dimen.dimen_15)
                    binding.layoutDurationList.addView(view)
                }

                currentVideoPosition = 0
                addPlayer(item.data!!, item.data!![currentVideoPosition])

                val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Volume is read once per bind and stored adapter-wide; unmuting restores this
                // value.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

                binding.buttonMute.setOnClickListener {
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        if (it.isSelected) {
                            currentVolume
                        } else {
                            0
                        },
                        0
                    )

                    it.isSelected = !it.isSelected
                }

                binding.buttonPlayPause.setOnClickListener {
                    playerFragment?.getPlayer()?.let { player ->
                        player.playWhenReady = !player.playWhenReady
                    }
                }

                binding.buttonPrevious.setOnClickListener {
                    if (playerFragment != null) {
                        nextVideo(item.data!!, true)
                    }
                }

                binding.buttonNext.setOnClickListener {
                    if (playerFragment != null) {
                        nextVideo(item.data!!)
                    }
                }

                AppUtil.setRoundRight(context, binding.buttonPrevious, R.dimen.dimen_200)
                AppUtil.setRoundLeft(context, binding.buttonNext, R.dimen.dimen_200)
            }
        }

        private fun addPlayer(list: ArrayList<ItemNews>, itemObj: ItemNews) {

            updateInfo(itemObj)

            // The previous player is released before a new PlayerFragment replaces it, so only one
            // plays at a time.
            playerFragment?.releasePlayer()

            removeShortVideoPlayer()

            val arr: ArrayList<ItemSimpleParam> = ArrayList()
            if (itemObj.file != null && itemObj.file!!.isNotEmpty())
                arr.add(ItemSimpleParam("HD", itemObj.file!!))
            if (itemObj.youtubeUrl != null && itemObj.youtubeUrl!!.isNotEmpty())
                // The YouTube source goes to index 0, ahead of the HD file, and gets the "ytb="
                // prefix.
                arr.add(0, ItemSimpleParam("YT", "ytb=" + itemObj.youtubeUrl!!))

            playerFragment = PlayerFragment.newInstance(
                arr, itemObj.thumbnail, false, itemObj.timeStartPosition,
                isShowControl = false, resizeMode = 2
            )

            playerFragment?.setOnPlayerStateChangeListener(object : PlayerFragment.OnPlayerStateChangeListener() {
                override fun onEnded() {
                    nextVideo(list)
                }
            })
            playerFragment?.setOnVisibleListener(object : PlayerFragment.OnVisibleListener() {
                override fun onVisible() {
                    handleRunProgress(list)
                }
            })
            try {
                // The fragment transaction is deferred to the view's message queue rather than run
                // during binding.
                binding.frameLayoutPlayer.post {
                    if (fragment != null) {
                        AppUtil.showFragment(fragment!!, binding.frameLayoutPlayer.id, playerFragment!!, null, true)
                    } else if (activity != null) {
                        AppUtil.showFragment(activity!!, binding.frameLayoutPlayer.id, playerFragment!!, null, true)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Moves to the previous or next video, wrapping around at both ends of the list.
        private fun nextVideo(list: ArrayList<ItemNews>, isPrev: Boolean = false) {
            // Removes the pending poll first so a tick for the old player cannot fill the wrong
            // segment or call nextVideo() twice.
            if (runnablePlayerPosition != null) handlerPlayerPosition.removeCallbacks(runnablePlayerPosition!!)

            // Wraps at both ends. With 3 items, previous from 0 goes to 2 and next from 2 goes to
            // 0.
            currentVideoPosition = when {
                isPrev -> {
                    if (currentVideoPosition == 0) list.size - 1
                    else currentVideoPosition - 1
                }
                currentVideoPosition < list.size - 1 -> currentVideoPosition + 1
                else -> 0
            }

            for (i in 0 until binding.layoutDurationList.childCount) {
                val p: ProgressBar = binding.layoutDurationList.getChildAt(i) as ProgressBar
                var progress = 0

                // Segments before the new position are shown full, while the current and later
                // ones reset to 0, which also clears them after a wrap to 0.
                if (i < currentVideoPosition) progress = p.max

                // Cancels the running animation so it cannot overwrite the reset value afterwards.
                if (animatorProgressBarShortVideo != null) animatorProgressBarShortVideo!!.cancel()
                p.clearAnimation()
                p.progress = progress
            }

            addPlayer(list, list[currentVideoPosition])
        }

        private fun setProgressAnimate(progressBar: ProgressBar, progressTo: Int) {

            if (animatorProgressBarShortVideo != null) animatorProgressBarShortVideo!!.cancel()
            // The target is 500 times the percent, so 25 becomes 12500. The 290 ms animation
            // outlasts the 250 ms poll, so each tick cancels the previous animation mid-way.
            animatorProgressBarShortVideo = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, 500 * progressTo)
            animatorProgressBarShortVideo?.duration = 290
            animatorProgressBarShortVideo?.setAutoCancel(true)
            animatorProgressBarShortVideo?.interpolator = DecelerateInterpolator()
            animatorProgressBarShortVideo?.start()
        }

        // Polls the player position to fill the current segment bar and skips on once the play limit is reached.
        internal fun handleRunProgress(list: ArrayList<ItemNews>) {
            runnablePlayerPosition = Runnable {
                if (playerFragment != null && playerFragment?.playerView() != null && playerFragment?.getPlayer() != null) {

                    val currentPosition = if (playerFragment != null && playerFragment?.getPlayer() != null) playerFragment?.getPlayer()?.currentPosition else 0L
                    val duration = if (playerFragment != null && playerFragment?.getPlayer() != null) playerFragment?.getPlayer()?.duration!! else 0L

                    // Percent of the capped length: duration is limited to
                    // MAX_DURATION_PLAY_SHORT_VIDEO, so at 4000 ms into a 30000 ms video the
                    // result is 4000 / 16000 * 100 = 25, not 13.
                    val progress = (currentPosition!!.toFloat() * 1.0f / (if (duration >= MAX_DURATION_PLAY_SHORT_VIDEO) MAX_DURATION_PLAY_SHORT_VIDEO else duration) * 100.0f).toInt()
                    setProgressAnimate(binding.layoutDurationList.getChildAt(currentVideoPosition) as ProgressBar, progress)

                    // Videos longer than 16 s are cut off here: reaching the cap advances to the
                    // next item even though the player has not ended.
                    if (currentPosition >= MAX_DURATION_PLAY_SHORT_VIDEO) {
                        nextVideo(list)
                    } else {
                        // The runnable re-posts itself every INTERVAL ms. It stops only when
                        // nextVideo() removes it or when the player or its view is gone.
                        handlerPlayerPosition.postDelayed(runnablePlayerPosition!!, INTERVAL)
                    }

                } else {
                    if (runnablePlayerPosition != null) handlerPlayerPosition.removeCallbacks(runnablePlayerPosition!!)
                }
            }

            playerFragment?.getPlayer()?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {

                    // Polling starts only once the player is ready and set to play. A paused or
                    // buffering start does not advance the segment bar.
                    if (state == Player.STATE_READY && playerFragment?.playWhenReady()!!) {
                        handlerPlayerPosition.postDelayed(runnablePlayerPosition!!, 0)
                    }
                }
            })
        }

        private fun updateInfo(item: ItemNews) {
            AppUtil.setHtmlTextView(item.title, binding.textTitle)

            binding.textCategoryTitle.visibility = View.GONE
            binding.textTime.visibility = View.GONE

            if (!item.publishDate.isNullOrEmpty()) {
                binding.textTime.text = AppUtil.timeAgo(item.publishDate)
                binding.textTime.visibility = View.VISIBLE
            }

            item.itemCategory?.apply {
                if (!title.isNullOrEmpty()) {
                    binding.textCategoryTitle.text = title
                    binding.textCategoryTitle.visibility = View.VISIBLE
                    AppUtil.setTextColorTheme(binding.textCategoryTitle)
                }
            }
        }
    }
}
