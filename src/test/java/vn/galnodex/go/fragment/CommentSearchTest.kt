package vn.galnodex.go.fragment

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.CommentAdapter
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.adapter.ShortVideoAdapter
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.ItemShortVideoPlayerBinding
import vn.galnodex.go.home
import vn.galnodex.go.idleUntil
import vn.galnodex.go.shown
import vn.galnodex.go.startMainActivity
import java.net.URL
import java.net.URLEncoder

/** The result of the server's answer to `GET api/<path>`. */
private fun server(path: String): JsonElement =
    JsonParser.parseString(URL("https://tv-portal.example/api/$path").readText()).asJsonObject.get("result")

/** In the home feed, the first item of the row titled [key] when [inner], else the feed's item [key], tapped. */
private fun MainActivity.tapRow(key: String, inner: Boolean) {
    val list = home().requireView().findViewById<RecyclerView>(R.id.recyclerView)
    idleUntil(60_000) { (list.adapter?.itemCount ?: 0) > 0 }
    val items = (list.adapter as NewsAdapter).itemList
    val row = if (inner) items.indexOfFirst { it.title == key && it.isHeader != true } else items.indexOfFirst { it.id == key }
    list.scrollToPosition(row)
    fun view() = list.findViewHolderForAdapterPosition(row)?.itemView?.let { if (inner) it.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) else it }
    idleUntil(60_000) { view() != null }
    view()!!.performClick()
}

/** Like, share, comments and search, from the app's start on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class CommentSearchTest {
    /** In the video sheet a second tap on like takes the like back on the server; the user page shares the app. */
    @Test
    fun unlikeAVideoAndShareTheApp() {
        val main = startMainActivity()
        main.tapRow("Video", inner = true)
        val pager = main.shown<ShortVideoPlayerFragment>().requireView().findViewById<ViewPager2>(R.id.viewPager)
            .also { idleUntil(60_000) { it.adapter != null } }
        val id = (pager.adapter as ShortVideoAdapter).itemList[0].id
        fun likes() = server("v1/article/view?id=$id&content_type=video").asJsonObject.getAsJsonObject("data").get("likes").asInt
        // the first video's row, back on its page if the feed moved on
        fun row(): ItemShortVideoPlayerBinding {
            val page = pager.getChildAt(0) as RecyclerView
            idleUntil(60_000) { if (pager.currentItem != 0) pager.setCurrentItem(0, false); page.findViewHolderForAdapterPosition(0) != null }
            return ItemShortVideoPlayerBinding.bind(page.findViewHolderForAdapterPosition(0)!!.itemView)
        }
        val likes = likes()
        row().buttonLike.performClick()
        idleUntil(60_000) { likes() == likes + 1 }
        row().buttonLike.performClick()
        idleUntil(60_000) { likes() == likes }

        main.home().requireView().findViewById<View>(R.id.buttonUser).performClick()
        fun shares() = server("v1/article/share?type=share_app").asJsonObject.get("shares")?.asInt ?: 0
        val shares = shares()
        main.shown<UserFragment>().requireView().findViewById<View>(R.id.buttonShare).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        idleUntil(60_000) { shares() == shares + 1 }
    }

    /**
     * An article's comments are the server's; a guest's comment asks for a login first, and once signed in with
     * Google the comment is sent, stored by the server, and its answer shown as a toast.
     */
    @Test
    fun commentOnAnArticleAsAGuestThenSignedIn() {
        val main = startMainActivity()
        main.tapRow("n5", inner = false)
        val detail = main.shown<NewsDetailFragment>().requireView()
        idleUntil(60_000) { detail.findViewById<TextView>(R.id.textName).text.isNotEmpty() }
        detail.findViewById<View>(R.id.buttonActionbarComment).performClick()
        val sheet = main.shown<CommentListFragment>().requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView).also { idleUntil(60_000) { it.adapter != null } }
        fun messages() = server("v1/comment?article_id=n5&content_type=news").asJsonObject.getAsJsonArray("data").map { it.asJsonObject.get("message").asString }
        assertEquals(messages(), (list.adapter as CommentAdapter).itemList.map { it.message })

        assertNull(DBManager.itemUser)
        val message = "Mong sớm được đi trên con đường mới."
        sheet.findViewById<EditText>(R.id.editMessage).setText(message)
        sheet.findViewById<View>(R.id.buttonSendComment).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Vui lòng đăng nhập để sử dụng chức năng này", dialog.findViewById<TextView>(R.id.textMessage).text.toString())
        dialog.findViewById<View>(R.id.buttonRight).performClick()
        main.shown<LoginFragment>().requireView().findViewById<View>(R.id.buttonLoginGoogle).performClick()
        idleUntil(60_000) { DBManager.itemUser != null }

        ShadowToast.reset()
        sheet.findViewById<View>(R.id.buttonSendComment).performClick()
        idleUntil(60_000) { ShadowToast.getTextOfLatestToast() == "Thành công" }
        assertEquals(message, messages()[0])
    }

    /**
     * The home action bar's search opens the search sheet with the server's featured keywords; a typed query
     * lists the server's results, and a sort asks them again in its order.
     */
    @Test
    fun featuredKeywordsAndSearchResults() {
        val main = startMainActivity()
        main.home().requireView().findViewById<View>(R.id.buttonSearch).performClick()
        val search = main.shown<SearchFragment>()
        val chips = search.requireView().findViewById<ChipGroup>(R.id.chipGroupSearchHint).also { idleUntil(60_000) { it.childCount > 0 } }
        val featured = server("v1/article/keysearchfeatured").asJsonArray[0].asJsonObject.getAsJsonArray("items").map { it.asString }
        assertEquals(featured, (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })

        val query = "đường"
        val results = main.shown<NewsFragment> { it.parentFragment == search }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun shown() = (results.adapter as? NewsAdapter)?.itemList?.mapNotNull { it.id }.orEmpty()
        fun answer(filter: String) = server("v1/article/search?keyword=${URLEncoder.encode(query, "UTF-8")}&page=1$filter").asJsonArray
            .map { it.asJsonObject.get("id").asString }
        search.requireView().findViewById<EditText>(R.id.editSearch).run { setText(query); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        idleUntil(60_000) { shown().isNotEmpty() }
        assertEquals(answer(""), shown())
        // Z to A puts n2 before n1, the other way from the newest first
        val sorted = answer("&filter=za")
        search.requireView().findViewById<View>(R.id.buttonSortDecrease).performClick()
        idleUntil(60_000) { shown() == sorted }
    }
}
