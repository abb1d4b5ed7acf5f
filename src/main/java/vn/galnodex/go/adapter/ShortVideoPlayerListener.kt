/*
 * Links the play/pause button and the periodic position update to the player's playing state.
 */
package vn.galnodex.go.adapter

import androidx.media3.common.Player

class ShortVideoPlayerListener(private val holder: NewsAdapter.ShortVideoHolder) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // The button is selected while playing.
        holder.binding.buttonPlayPause.isSelected = isPlaying
        if (isPlaying) {
            if (holder.runnablePlayerPosition != null) {
                // Removing before reposting keeps one pending copy of the position runnable, so
                // ticks are not doubled after repeated play events.
                holder.handlerPlayerPosition.removeCallbacks(holder.runnablePlayerPosition!!)
                holder.handlerPlayerPosition.postDelayed(
                    holder.runnablePlayerPosition!!,
                    holder.INTERVAL
                )
            }
        } else {
            if (holder.runnablePlayerPosition != null) {
                // Pausing or stopping cancels the pending update, so the position stops
                // refreshing.
                holder.handlerPlayerPosition.removeCallbacks(holder.runnablePlayerPosition!!)
            }
        }
    }
}
