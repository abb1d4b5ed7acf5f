// Stand-in for the device's audio output (Robolectric's AudioTrack takes every byte at once and counts it played, so
// media would play to its end in an instant): while the track plays, its head moves on with the clock (the looper's),
// as a device's output plays its samples, so that a player's position moves at the media's pace.
// robolectric.properties installs it for the tests and the start.
package vn.galnodex.go

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

@Implements(AudioTrack::class)
class AudioOutput : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedMs = 0L   // played before the last play()
    private var since = -1L     // the clock at the last play(), -1 while paused

    @Implementation
    override fun play() {
        super.play()
        since = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        if (since >= 0) playedMs += SystemClock.uptimeMillis() - since
        since = -1
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedMs = 0
        if (since >= 0) since = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val ms = playedMs + if (since >= 0) SystemClock.uptimeMillis() - since else 0
        return minOf(super.getPlaybackHeadPosition().toLong(), ms * track.sampleRate / 1000).toInt()
    }
}
