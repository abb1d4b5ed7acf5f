package vn.galnodex.go.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.MyCommentAdapter
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.adapter.ShortVideoAdapter
import vn.galnodex.go.all
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.ItemShortVideoAdsBinding
import vn.galnodex.go.databinding.ItemShortVideoPlayerBinding
import vn.galnodex.go.home
import vn.galnodex.go.idleUntil
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.shown
import vn.galnodex.go.startMainActivity
import java.net.URL
import java.time.Duration

/** A count the server keeps for an item, as its own API answers it. */
private fun server(path: String, key: String): Int =
    JsonParser.parseString(URL("https://tv-portal.example/api/$path").readText()).asJsonObject
        .getAsJsonObject("result").let { r -> (r.getAsJsonObject("data") ?: r).get(key)?.asInt ?: 0 }

/** VideoDetailFragment and the short-video sheet, from the app's start on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private lateinit var main: MainActivity

    /** Taps the first item of the home feed's "Video" row, as a user does, and returns the sheet it opens. */
    private fun openVideoRow(): ShortVideoPlayerFragment {
        val list = main.home().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil(60_000) { (list.adapter?.itemCount ?: 0) > 0 }
        val row = (list.adapter as NewsAdapter).itemList.indexOfFirst { it.title == "Video" && it.isHeader != true }
        list.scrollToPosition(row)
        idleUntil(60_000) { list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        return main.shown<ShortVideoPlayerFragment>()
    }

    private fun pager(sheet: ShortVideoPlayerFragment): ViewPager2 {
        val pager = sheet.requireView().findViewById<ViewPager2>(R.id.viewPager)
        idleUntil(60_000) { pager.adapter != null }
        return pager
    }

    /**
     * A video row of the sheet as soon as it is laid out, with its item.
     */
    private fun videoRow(pager: ViewPager2): Pair<ItemShortVideoPlayerBinding, ItemNews> {
        val page = pager.getChildAt(0) as RecyclerView
        val items = (pager.adapter as ShortVideoAdapter).itemList
        fun at(view: View) = page.getChildViewHolder(view).absoluteAdapterPosition
        fun row() = (0 until page.childCount).map { page.getChildAt(it) }.firstOrNull { at(it) >= 0 && !items[at(it)].isAds }
        idleUntil(60_000) { row() != null }
        return row()!!.let { ItemShortVideoPlayerBinding.bind(it) to items[at(it)] }
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The sheet shows the tapped video first with the server's counts; like and share reach the server, save the
     * saved list, comment opens the video's comments; the feed's ad page links on and the server counts the click;
     * closed right after a page change, a little later, or before its data came, the sheet runs none of its queued
     * callbacks (a row is tapped as soon as it is laid out, before its player is added).
     */
    @Test
    fun shortVideoSheetCountsAdsAndClosingAtAnyMoment() {
        main = startMainActivity()
        val sheet = openVideoRow()
        val pager = pager(sheet)
        val adapter = pager.adapter as ShortVideoAdapter
        val (row, item) = videoRow(pager)
        assertEquals("v1", adapter.itemList[0].id)
        assertEquals(item.title, row.textTitle.text.toString())
        val view = "v1/article/view?id=${item.id}&content_type=${item.contentType}"
        val likes = server(view, "likes")
        val shares = server(view, "shares")
        assertEquals(likes.toString(), row.textLike.text.toString())
        assertEquals(server(view, "comment").toString(), row.textComment.text.toString())
        row.buttonLike.performClick()
        row.buttonSave.performClick()
        row.buttonShare.performClick()
        row.buttonComment.performClick()
        assertEquals((likes + 1).toString(), row.textLike.text.toString())
        assertTrue(DBManager.existItemSavedFromDB(item.id, item.contentType!!))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        main.shown<CommentListFragment> { it.arguments?.getString("id") == item.id }
        idleUntil(60_000) { server(view, "likes") == likes + 1 }
        idleUntil(60_000) { server(view, "shares") == shares + 1 }

        // the feed's ad (one after every "advertise" = 3 videos) on its page (back to it if a video played on past it):
        // "learn more" opens its link and the server counts the click
        idleUntil(60_000) { adapter.itemList.any { it.isAds } }
        val ad = adapter.itemList.indexOfFirst { it.isAds }
        assertEquals(3 to "ad1", ad to adapter.itemList[ad].itemAds?.id)
        val clicks = server("v1/advertise/view?id=ad1", "click")
        val page = pager.getChildAt(0) as RecyclerView
        idleUntil(60_000) { if (pager.currentItem != ad) pager.setCurrentItem(ad, false); page.findViewHolderForAdapterPosition(ad) != null }
        val adRow = ItemShortVideoAdsBinding.bind(page.findViewHolderForAdapterPosition(ad)!!.itemView)
        assertEquals("Khuyến mãi gói cước truyền hình", adRow.textTitle.text.toString())
        adRow.buttonLearnMore.performClick()
        idleUntil(60_000) { server("v1/advertise/view?id=ad1", "click") == clicks + 1 }
        sheet.requireView().findViewById<View>(R.id.buttonActionbarBack).performClick()
        idleUntil(60_000) { !sheet.isAdded }

        // closed right after a page change (a retry pending), 350 ms later (the player's post pending), before its data
        for (wait in listOf(0L, 350L, -1L)) {
            val again = openVideoRow()
            if (wait >= 0) {
                pager(again).setCurrentItem(2, false)
                idleFor(wait)
            }
            again.requireView().findViewById<View>(R.id.buttonActionbarBack).performClick()
            idleUntil(60_000) { !again.isAdded }
            idleFor(3_000)
        }
        assertTrue(all(main.supportFragmentManager).none { it is ShortVideoPlayerFragment })
    }

    /** A video the signed-in user commented on, opened from "my comments" as the code routes it, plays in VideoDetailFragment's player area. */
    @Test
    fun myCommentOnAVideoOpensItsDetailThatPlays() {
        main = startMainActivity()
        main.home().requireView().findViewById<View>(R.id.buttonUser).performClick()
        val user = main.shown<UserFragment>()
        user.requireView().findViewById<TextView>(R.id.textFullName).performClick()
        main.shown<LoginFragment>().requireView().findViewById<View>(R.id.buttonLoginGoogle).performClick()
        idleUntil(60_000) { DBManager.itemUser != null }
        // the user comments on a video of the "Video" row's sheet
        val sheet = openVideoRow()
        val (row, item) = videoRow(pager(sheet))
        row.buttonComment.performClick()
        val comment = main.shown<CommentListFragment>().requireView()
        comment.findViewById<EditText>(R.id.editMessage).setText("Xem xong muốn đi biển ngay.")
        comment.findViewById<View>(R.id.buttonSendComment).performClick()
        idleUntil(60_000) { URL("https://tv-portal.example/api/v1/user/comment").readText().contains("\"news_id\":\"${item.id}\"") }
        sheet.requireView().findViewById<View>(R.id.buttonActionbarBack).performClick()

        user.requireView().findViewById<View>(R.id.buttonComment).performClick()
        val comments = main.shown<MyCommentListFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun onVideo() = (comments.adapter as? MyCommentAdapter)?.itemList?.indexOfFirst { it.newsId == item.id } ?: -1
        idleUntil(60_000) { onVideo() >= 0 && comments.findViewHolderForAdapterPosition(onVideo()) != null }
        comments.findViewHolderForAdapterPosition(onVideo())!!.itemView.performClick()
        val detail = main.shown<VideoDetailFragment>()
        idleUntil(60_000) { detail.requireView().findViewById<TextView>(R.id.textName).text.isNotEmpty() }
        assertEquals(item.title, detail.requireView().findViewById<TextView>(R.id.textName).text.toString())
        // it plays the video in its player area
        idleUntil(60_000) { (detail.playerFragment?.player?.currentPosition ?: 0) > 0 }
        val area = detail.requireView().findViewById<View>(R.id.frameLayoutPlayer)
        assertTrue(area.isShown && area.width > 0 && area.height > 0)
    }
}
