package vn.galnodex.adsextension

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import vn.goplay.ytbextractor.MediaSourceYtb
import vn.goplay.ytbextractor.VideoMeta
import vn.goplay.ytbextractor.YoutubeExtractor
import java.net.URL
import java.time.Duration

/** Stands where PlayerFragment stands: a fragment whose view is the content's PlayerView. */
class HostFragment : Fragment() {
    lateinit var playerView: PlayerView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerView(requireContext()).apply { id = View.generateViewId() }.also { playerView = it }
}

/** Ads inside the player (J9): AdViewManager on the stand-in server's ads, PlayerAdsShortFragment, a failing YouTube ad. */
@RunWith(RobolectricTestRunner::class)
class PlayerAdsTest {
    private val api = "https://tv-portal.example/api/"
    private lateinit var activity: FragmentActivity
    private val host = HostFragment()
    private lateinit var player: ExoPlayer
    private val seeks = ArrayList<Long>()   // where the content is sought to after it stood at its start position
    private val ended = ArrayList<String>() // the ads whose view went, in order, and whether their video played to its end

    @Before
    fun setUp() {
        StubServer.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                val video = f.requireView().findViewById<PlayerView>(R.id.playerViewAds).player
                ended += (f as PlayerAdsShortFragment).adId() + if (video?.playbackState == Player.STATE_ENDED) " played to its end" else ""
            }
        }, false)
    }

    /** Video v3 (category 22) paused at [positionMs], with ads started on it as PlayerFragment starts them. */
    private fun startContent(positionMs: Long) {
        player = ExoPlayer.Builder(activity).build()
        host.playerView.player = player
        player.setMediaItem(MediaItem.fromUri("https://tv-portal.example/media/tone.wav?s=20"))
        player.prepare()
        player.seekTo(positionMs)
        idleUntil("content ready") { (player.playbackState == Player.STATE_READY).takeIf { it } }
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
            }
        })
        AdViewManager(activity, host).apply {
            config(api + "v1/advertise/index", api + "v1/advertise/view")
            start(player, host.playerView, "app_view_video", "22", "v3")
        }
    }

    private fun shownAd() = host.childFragmentManager.fragments.singleOrNull() as PlayerAdsShortFragment?

    private fun PlayerAdsShortFragment.adId() = requireArguments().getParcelable<ItemAds>("result")!!.id

    /** The server's counts of an ad's events. */
    private fun counts(id: String) = JSONObject(URL(api + "v1/advertise/view?id=$id").readText()).getJSONObject("result")

    private fun <T : Any> idleUntil(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            get()?.let { return it }
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * At 12 s both ads of v3 are due: the video ad (from 3 s) plays to its end, the image ad (from 10 s) follows
     * at once and skips only when its countdown is over; the content goes on at 12 s; the server counted both
     * views and the skip.
     */
    @Test
    fun videoAndImageAdsEndWithStatistics() {
        val before = listOf("ad2", "ad4").associateWith { counts(it) }
        startContent(12_000)
        val image = idleUntil("image ad") { shownAd()?.takeIf { it.adId() == "ad4" } }
        assertEquals(listOf("ad2 played to its end"), ended)
        assertTrue(seeks.isEmpty())
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(View.VISIBLE, image.requireView().findViewById<View>(R.id.imageAds).visibility)
        val skip = image.requireView().findViewById<TextView>(R.id.buttonSkipAds)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Bỏ qua (2)", skip.text.toString())
        skip.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(image, shownAd())
        assertEquals("Bỏ qua", skip.text.toString())
        skip.performClick()
        assertEquals(listOf(12_000L), seeks)
        assertTrue(player.playWhenReady)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ad2 played to its end", "ad4"), ended)
        fun added(id: String, event: String) = counts(id).optInt(event) - before.getValue(id).optInt(event)
        idleUntil("statistics") { (added("ad2", "view") == 1 && added("ad4", "view") == 1 && added("ad4", "click_skip") == 1).takeIf { it } }
        assertEquals(0, added("ad2", "click_skip"))
    }

    /** At 4 s only the ad due from 3 s shows, not the one from 10 s; when it ends the content is prepared again at 4 s and plays. */
    @Test
    fun dueAdShowsAndContentResumesWhereItStopped() {
        startContent(4_000)
        idleUntil("content") { seeks.firstOrNull() }
        assertEquals(listOf("ad2 played to its end"), ended)
        assertEquals(listOf(4_000L), seeks)
        assertTrue(player.playWhenReady)
    }

    /**
     * A YouTube ad whose id the server doesn't know: the extractor calls back with the failure and the ad ends
     * (so the content would go on); an extraction cancelled right after its start never calls back.
     */
    @Test
    fun youtubeAdThatCannotBeExtractedEnds() {
        var cancelledAnswered = false
        YoutubeExtractor(activity).apply {
            setOnAsyncTaskListener(object : YoutubeExtractor.OnAsyncTaskListener {
                override fun onExtractionComplete(videoMeta: VideoMeta?, sourceList: ArrayList<MediaSourceYtb>?) {
                    cancelledAnswered = true
                }
            })
            start("yt-v1")
            cancel()
        }
        var ended = false
        val ad = PlayerAdsShortFragment.newInstance(ItemAds("ad9", "video", null, false, null, "ytb=yt-gone", null, "5", 0, null, null))
        ad.onPlayerStateChangeListener = object : PlayerAdsShortFragment.OnPlayerStateChangeListener {
            override fun onStateEnd() {
                ended = true
            }
        }
        host.childFragmentManager.beginTransaction().add(host.playerView.id, ad).commitNow()
        idleUntil("ad end") { ended.takeIf { it } }
        assertFalse(cancelledAnswered)
    }
}
