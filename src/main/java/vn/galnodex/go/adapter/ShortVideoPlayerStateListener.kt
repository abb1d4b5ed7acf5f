/*
 * Moves to the next video when playback ends and keeps the mute button in step with the device
 * volume.
 */
package vn.galnodex.go.adapter

import vn.galnodex.go.fragment.PlayerFragment
import vn.galnodex.go.model.ItemNews

class ShortVideoPlayerStateListener(
    private val holder: NewsAdapter.ShortVideoHolder,
    private val list: ArrayList<ItemNews>,
    private val adapter: NewsAdapter
) : PlayerFragment.OnPlayerStateChangeListener {
    override fun onStateEnd() {
        holder.nextVideo(list)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // The volume is remembered only while unmuted, so a 0 reported during mute never replaces
        // it.
        if (!holder.binding.buttonMute.isSelected) {
            adapter.currentVolume = volume
        }
        // The muted flag is not used. Any volume of 0 or below selects the mute button.
        holder.binding.buttonMute.isSelected = volume <= 0
    }
}
