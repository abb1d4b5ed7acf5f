package vn.galnodex.go.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.media3.common.Timeline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.idleUntil
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.startMainActivity
import java.time.LocalDate

/** The start tab plays the first channel, on past its first segments, with its channel strip and today's schedule under the player. */
@RunWith(RobolectricTestRunner::class)
class LiveTabTest {
    @Test
    fun channelsAndScheduleShowUnderThePlayerAndAChannelTapSwitchesBoth() {
        val main = startMainActivity()
        val live = main.supportFragmentManager.fragments.first { it is TabLiveFragment } as TabLiveFragment
        val root = live.requireView()
        val schedule = root.findViewById<RecyclerView>(R.id.recyclerView)
        val strip = root.findViewById<LinearLayout>(R.id.layoutChannelListItem)
        idleUntil { schedule.childCount > 0 }
        assertEquals(3, strip.childCount)
        assertTrue(strip.isShown && schedule.isShown)
        assertEquals(10, schedule.adapter!!.itemCount)
        val player = { live.playerFragment!!.player?.currentMediaItem?.localConfiguration?.uri.toString() }
        idleUntil { player().endsWith("/media/live/101.m3u8") }
        // the stream goes on past the three segments of its first playlist (12 s) as the server's clock brings new ones
        val played = { live.playerFragment!!.player!!.run { if (currentTimeline.isEmpty) 0L else currentPosition - currentTimeline.getPeriod(0, Timeline.Period()).positionInWindowMs } }
        idleUntil(60_000) { played() >= 24_000 }

        strip.getChildAt(1).performClick()
        idleUntil { schedule.adapter!!.itemCount == 7 && player().endsWith("/media/live/102.m3u8") }
        // the chip of two days ago, then the next day: yesterday, whose programs have all ended
        root.findViewById<LinearLayout>(R.id.layoutListDate).getChildAt(5).performClick()
        idleUntil { schedule.adapter!!.itemCount == 7 }
        root.findViewById<View>(R.id.buttonNextDate).performClick()
        val episode = LocalDate.now().minusDays(1).toEpochDay() % 300 + 1
        idleUntil {
            live.scheduleCacheList.getOrNull(2)?.program == "Phim hoạt hình, tập $episode" && schedule.findViewHolderForAdapterPosition(0) != null
        }
        // a tap on an ended program plays the replay link the server gives for it
        schedule.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { player().contains("/media/tone.wav") }

        // another tab releases the player; a live item opened through the app's router brings the tab back playing
        main.findViewById<LinearLayout>(R.id.layoutTabMainList).getChildAt(0).performClick()
        assertNull(live.playerFragment!!.player)
        AppUtil.handleOnItemClick(main, ItemNews(contentType = "live"))
        idleUntil { live.playerFragment!!.player != null }
        assertEquals(2, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }
}
