package vn.galnodex.adsextension

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.adapter.ShortVideoAdapter
import vn.galnodex.go.databinding.ItemShortVideoPlayerBinding
import vn.galnodex.go.fragment.ShortVideoPlayerFragment
import vn.galnodex.go.home
import vn.galnodex.go.idleUntil
import vn.galnodex.go.shown
import vn.galnodex.go.startMainActivity
import vn.galnodex.go.tap
import vn.galnodex.go.touch
import java.net.URL

/** Ads inside the player of the video the user opens, from the stand-in server (v1/advertise/index, type app_view_video). */
@RunWith(RobolectricTestRunner::class)
class PlayerAdsTest {
    /** The server's counts of an ad's events. */
    private fun counts(id: String) =
        JSONObject(URL("https://tv-portal.example/api/v1/advertise/view?id=$id").readText()).getJSONObject("result")

    /**
     * The home feed's first video (v1, 8 s) opens in the video sheet; its player stops at 3 s for the video ad, whose
     * "learn more" opens the ad's link and whose skip works once its countdown is over, and at 5 s for the image ad,
     * which ends after its duration; each ad covers the player, which took the decoded video's size, and its buttons are
     * tapped on the screen; each time the content goes on from where it stopped, with the row's info and buttons where
     * they were; the server counted each event.
     */
    @Test
    fun theOpenedVideoRunsItsAdsAtTheirTimesAndGoesOnWhereItStopped() {
        val main = startMainActivity()
        val before = listOf("ad2", "ad4").associateWith { counts(it) }
        val feed = main.home().requireView().findViewById<RecyclerView>(vn.galnodex.go.R.id.recyclerView)
        idleUntil(30_000) { (feed.adapter?.itemCount ?: 0) > 0 }
        tap(feed, (feed.adapter as NewsAdapter).itemList.indexOfFirst { it.data?.firstOrNull()?.contentType == "video" }, "v1")
        val pager = main.shown<ShortVideoPlayerFragment>().requireView().findViewById<ViewPager2>(vn.galnodex.go.R.id.viewPager)
        idleUntil(30_000) { (pager.adapter as ShortVideoAdapter?)?.playerFragment != null }
        val content = (pager.adapter as ShortVideoAdapter).playerFragment!!
        val row = ItemShortVideoPlayerBinding.bind((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
        /** Where the row's info and buttons show in the window. */
        fun places() = listOf(row.layoutInfo, row.layoutButtonRight).map { v -> IntArray(2).also { v.getLocationInWindow(it) }.toList() + v.height + v.isShown }
        idleUntil(30_000) { (content.player?.currentPosition ?: 0) > 500 }
        val shownBefore = places()
        fun ad() = content.childFragmentManager.fragments.filterIsInstance<PlayerAdsShortFragment>().singleOrNull()
        fun PlayerAdsShortFragment.adId() = requireArguments().getParcelable<ItemAds>("result")!!.id
        val seeks = ArrayList<Long>()   // where the content was sought to
        val seeking = object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
            }
        }
        /** Waits for the ad [id], checks that the content stopped at its start time and returns where it stopped. */
        fun adAt(id: String, startMs: Long): Long {
            idleUntil(60_000) { ad() != null }
            assertEquals(id, ad()!!.adId())
            val player = content.player!!
            val stopped = player.currentPosition
            assertTrue("$id at $stopped", stopped in startMs until startMs + 1000)
            assertEquals(Player.STATE_IDLE, player.playbackState)
            player.removeListener(seeking)
            player.addListener(seeking)
            return stopped
        }
        fun goesOnFrom(stopped: Long) {
            idleUntil(30_000) { ad() == null && content.player!!.isPlaying }
            assertTrue("$seeks", seeks.single() in stopped - 300..stopped)
            seeks.clear()
        }

        /** The ad covers the player, which has taken the video's size (the whole screen's width) from the decoded video. */
        fun coversThePlayer(ad: View) {
            val player = ad.parent as View
            idleUntil { ad.width == player.width && ad.height == player.height && ad.height > 1 && player.width == main.window.decorView.width }
        }

        val first = adAt("ad2", 3_000)
        val video = ad()!!.requireView()
        coversThePlayer(video)
        touch(video.findViewById(R.id.buttonLearnMore))
        assertEquals("https://tv-portal.example/web/article?id=n4", shadowOf(main).nextStartedActivity.dataString)
        val skip = video.findViewById<TextView>(R.id.buttonSkipAds)
        idleUntil(30_000) { skip.text.startsWith("Bỏ qua (") }
        touch(skip)
        assertEquals("ad2", ad()?.adId())
        idleUntil(30_000) { skip.text.toString() == "Bỏ qua" }
        touch(skip)
        goesOnFrom(first)

        val second = adAt("ad4", 5_000)
        coversThePlayer(ad()!!.requireView())
        assertEquals(View.VISIBLE, ad()!!.requireView().findViewById<View>(R.id.imageAds).visibility)
        goesOnFrom(second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shownBefore, places())

        fun added(id: String, event: String) = counts(id).optInt(event) - before.getValue(id).optInt(event)
        idleUntil(30_000) { added("ad4", "view") == 1 && added("ad2", "click_skip") == 1 }
        assertEquals(listOf(1, 1, 1, 0), listOf(added("ad2", "view"), added("ad2", "click"), added("ad2", "click_skip"), added("ad4", "click_skip")))
    }
}
