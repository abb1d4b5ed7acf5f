package vn.galnodex.go.fragment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.home
import vn.galnodex.go.idleUntil
import vn.galnodex.go.model.ItemPodcastTable
import vn.galnodex.go.shown
import vn.galnodex.go.startMainActivity
import vn.galnodex.go.tap
import java.net.URL

/** On the home tab, taps the item [id] in the feed's horizontal row that holds it. */
private fun MainActivity.tapHomeItem(id: String) {
    val list = home().requireView().findViewById<RecyclerView>(R.id.recyclerView)
    idleUntil(60_000) { (list.adapter?.itemCount ?: 0) > 0 }
    val row = (list.adapter as NewsAdapter).itemList.indexOfFirst { r -> r.data?.any { it.id == id } == true }
    tap(list, row, id)
}

private fun view(id: String, type: String) = JsonParser.parseString(URL("https://tv-portal.example/api/v1/article/view?id=$id&content_type=$type")
    .readText()).asJsonObject.getAsJsonObject("result")

/** PodcastDetailFragment and NewsPaperDetailFragment, from the home feed on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class PodcastPaperTest {
    /**
     * Frames come as the looper's clock moves, as on a device. By default each frame requested moves the clock itself,
     * so while the home feed's short-video row plays (its video paced by [vn.galnodex.go.AudioOutput]), the progress
     * animation that its 250 ms poll restarts never lets the looper go idle.
     */
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    /**
     * The "Podcast" row's first item plays its audio; its waveform (read from the server's tone) is cached by
     * its URL; the playlist holds it and the server's related podcasts, and a tap on the next one plays that one;
     * forward raises the playback speed by a step.
     */
    @Test
    fun podcastPlaysCachesItsWaveformSwitchesAndChangesSpeed() {
        val main = startMainActivity()
        main.tapHomeItem("pc1")
        val detail = main.shown<PodcastDetailFragment>().requireView()
        val server = view("pc1", "podcast")
        val file = server.getAsJsonObject("data").get("file").asString
        fun player() = detail.findViewById<PlayerView>(R.id.playerControlView).player!!
        fun title() = detail.findViewById<TextView>(R.id.textTitle).text.toString()
        idleUntil(60_000) { title().isNotEmpty() }
        assertEquals(server.getAsJsonObject("data").get("title").asString, title())
        assertEquals(file, player().currentMediaItem!!.localConfiguration!!.uri.toString())
        idleUntil(60_000) { player().isPlaying && player().currentPosition > 0 }

        // the samples read from the server's tone are saved for its URL
        idleUntil(60_000) { LitePal.findAll(ItemPodcastTable::class.java).any { it.url == file } }
        assertTrue(LitePal.findAll(ItemPodcastTable::class.java).single { it.url == file }.data.split(",").any { it.toInt() > 0 })

        detail.findViewById<View>(R.id.buttonActionbarMediaList).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val playlist = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val items = (playlist.adapter as NewsAdapter).itemList
        assertEquals(listOf("pc1") + server.getAsJsonArray("relate").map { it.asJsonObject.get("id").asString }, items.map { it.id })
        idleUntil(60_000) { playlist.findViewHolderForAdapterPosition(1) != null }
        playlist.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil(60_000) { title() == items[1].title && !dialog.isShowing }
        assertEquals(items[1].file, player().currentMediaItem!!.localConfiguration!!.uri.toString())
        idleUntil(60_000) { player().playbackState == Player.STATE_READY && player().isPlaying }

        detail.findViewById<View>(R.id.buttonForward).performClick()
        assertEquals("Tốc độ 1.25x", detail.findViewById<TextView>(R.id.textSpeed).text.toString())
        assertEquals(1.25f, player().playbackParameters.speed, 0f)
    }

    /** The "Báo in" row's first e-paper opens on its first page, the server's gallery's first image. */
    @Test
    fun epaperOpensOnItsFirstPage() {
        val main = startMainActivity()
        main.tapHomeItem("e1")
        val webView = main.shown<NewsPaperDetailFragment>().requireView().findViewById<WebView>(R.id.webView)
        idleUntil(60_000) { shadowOf(webView).lastLoadedUrl != null }
        val gallery = view("e1", "epaper").getAsJsonObject("data").getAsJsonArray("gallery")
        assertEquals(gallery[0].asString, shadowOf(webView).lastLoadedUrl)
    }
}
