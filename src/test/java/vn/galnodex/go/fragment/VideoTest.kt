package vn.galnodex.go.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.ItemShortVideoAdsBinding
import vn.galnodex.go.databinding.ItemShortVideoPlayerBinding
import vn.galnodex.go.idleUntil
import vn.galnodex.go.startMainActivity
import java.net.URL
import java.time.Duration

private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The home tab's feed, as a tap on the first tab shows it. */
private fun MainActivity.home(): NewsFragment {
    findViewById<ViewGroup>(R.id.layoutTabMainList).getChildAt(0).performClick()
    return shown { it.parentFragment == null }
}

private inline fun <reified T : Fragment> MainActivity.shown(crossinline where: (T) -> Boolean = { true }): T {
    idleUntil(60_000) { all(supportFragmentManager).any { it is T && it.view != null && where(it) } }
    return all(supportFragmentManager).last { it is T && it.view != null && where(it) } as T
}

/** A count the server keeps for an item, as its own API answers it. */
private fun server(path: String, key: String): Int =
    JsonParser.parseString(URL("https://tv-portal.example/api/$path").readText()).asJsonObject
        .getAsJsonObject("result").let { r -> (r.getAsJsonObject("data") ?: r).get(key)?.asInt ?: 0 }

/** J6 (VideoDetailFragment) and J7 (the short-video sheet), from the app's start on the stand-in server's data. */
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

    /** The first page's row, as soon as it is laid out: its player is added only 300 ms after the page shows. */
    private fun firstRow(pager: ViewPager2): ItemShortVideoPlayerBinding {
        val page = pager.getChildAt(0) as RecyclerView
        fun row() = (0 until page.childCount).map { page.getChildAt(it) }.firstOrNull { page.getChildViewHolder(it).layoutPosition == 0 }
        idleUntil(60_000) { row() != null }
        return ItemShortVideoPlayerBinding.bind(row()!!)
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * J7: the sheet shows the tapped video first with the server's counts; like and share reach the server, save the
     * saved list, comment opens the video's comments; the feed's ad page links on and the server counts the click;
     * closed right after a page change, a little later, or before its data came, the sheet runs none of its queued
     * callbacks (no row is driven while its player plays: the row is tapped before its player is added).
     */
    @Test
    fun shortVideoSheetCountsAdsAndClosingAtAnyMoment() {
        main = startMainActivity()
        val sheet = openVideoRow()
        val pager = pager(sheet)
        val adapter = pager.adapter as ShortVideoAdapter
        val row = firstRow(pager)
        assertEquals("v1", adapter.itemList[0].id)
        assertEquals("Phóng sự: Một ngày trên tàu cá xa bờ", row.textTitle.text.toString())
        val likes = server("v1/article/view?id=v1&content_type=video", "likes")
        val shares = server("v1/article/view?id=v1&content_type=video", "shares")
        assertEquals(likes.toString(), row.textLike.text.toString())
        assertEquals(server("v1/article/view?id=v1&content_type=video", "comment").toString(), row.textComment.text.toString())
        row.buttonLike.performClick()
        row.buttonSave.performClick()
        row.buttonShare.performClick()
        row.buttonComment.performClick()
        assertEquals((likes + 1).toString(), row.textLike.text.toString())
        assertTrue(DBManager.existItemSavedFromDB("v1", "video"))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        main.shown<CommentListFragment> { it.arguments?.getString("id") == "v1" }
        idleUntil(60_000) { server("v1/article/view?id=v1&content_type=video", "likes") == likes + 1 }
        idleUntil(60_000) { server("v1/article/view?id=v1&content_type=video", "shares") == shares + 1 }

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

    /** J6: a video the signed-in user commented on, opened from "my comments" as the code routes it, plays in VideoDetailFragment. */
    @Test
    fun myCommentOnAVideoOpensItsDetailThatPlays() {
        main = startMainActivity()
        main.home().requireView().findViewById<View>(R.id.buttonUser).performClick()
        val user = main.shown<UserFragment>()
        user.requireView().findViewById<TextView>(R.id.textFullName).performClick()
        main.shown<LoginFragment>().requireView().findViewById<View>(R.id.buttonLoginGoogle).performClick()
        idleUntil(60_000) { DBManager.itemUser != null }
        // the user comments on the "Video" row's first video (v1), from its sheet
        val sheet = openVideoRow()
        firstRow(pager(sheet)).buttonComment.performClick()
        val comment = main.shown<CommentListFragment>().requireView()
        comment.findViewById<EditText>(R.id.editMessage).setText("Xem xong muốn đi biển ngay.")
        comment.findViewById<View>(R.id.buttonSendComment).performClick()
        idleUntil(60_000) { URL("https://tv-portal.example/api/v1/user/comment").readText().contains("\"news_id\":\"v1\"") }
        sheet.requireView().findViewById<View>(R.id.buttonActionbarBack).performClick()

        user.requireView().findViewById<View>(R.id.buttonComment).performClick()
        val comments = main.shown<MyCommentListFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil(60_000) { comments.childCount > 0 }
        val onVideo = (comments.adapter as MyCommentAdapter).itemList.indexOfFirst { it.newsId == "v1" }
        comments.findViewHolderForAdapterPosition(onVideo)!!.itemView.performClick()
        val detail = main.shown<VideoDetailFragment>()
        idleUntil(60_000) { detail.requireView().findViewById<TextView>(R.id.textName).text.isNotEmpty() }
        assertEquals("Phóng sự: Một ngày trên tàu cá xa bờ", detail.requireView().findViewById<TextView>(R.id.textName).text.toString())
        idleUntil(60_000) { detail.playerFragment?.player?.isPlaying == true }
    }
}
