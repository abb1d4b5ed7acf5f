package vn.galnodex.go.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.all
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.home
import vn.galnodex.go.idleUntil
import vn.galnodex.go.shown
import vn.galnodex.go.startMainActivity
import vn.galnodex.go.touch
import vn.galnodex.go.util.SharedPreferencesManager
import java.net.URL

/** An article opened from the home feed, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun article(id: String) = JsonParser.parseString(URL("https://tv-portal.example/api/v1/article/view?id=$id&content_type=news")
        .readText()).asJsonObject.getAsJsonObject("result")

    /** The user answers the system's permission dialog that [activity] showed last; returns the permissions asked. */
    private fun answerPermissionDialog(activity: Activity, allow: Boolean): List<String> {
        val request = shadowOf(activity).lastRequestedPermission
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result }))
        return request.requestedPermissions.toList()
    }

    /**
     * The home feed's first "Tin mới" row opens n1: its title and page, the server's related items, the viewed list;
     * save (a touch at the action bar's save button), share (counted by the server); a tap on an image zooms it among
     * the article's gallery; "Lưu ảnh" on an image asks for storage, and once the user grants it the image is saved;
     * a touch at the back button closes the page.
     */
    @Test
    fun articleFromTheHomeFeed() {
        val main = startMainActivity()
        // the notification permission the app asks for at start: the user declines it
        answerPermissionDialog(main, allow = false)
        val list = main.home().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil(60_000) { (list.adapter?.itemCount ?: 0) > 0 }
        val position = (list.adapter as NewsAdapter).itemList.indexOfFirst { it.title == "Tin mới" } + 1
        list.scrollToPosition(position)
        idleUntil(60_000) { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val detail = main.shown<NewsDetailFragment>().requireView()
        idleUntil(60_000) { detail.findViewById<TextView>(R.id.textName).text.isNotEmpty() }
        val server = article("n1")
        assertEquals(server.getAsJsonObject("data").get("title").asString, detail.findViewById<TextView>(R.id.textName).text.toString())
        val webView = detail.findViewById<WebView>(R.id.webView)
        assertEquals("https://tv-portal.example/web/article?id=n1&theme=dark", shadowOf(webView).lastLoadedUrl)
        val related = (detail.findViewById<RecyclerView>(R.id.recyclerView).adapter as NewsAdapter).itemList[0].data!!
        assertEquals(server.getAsJsonArray("relate").map { it.asJsonObject.get("id").asString }, related.map { it.id })
        assertTrue(SharedPreferencesManager.getSavedNewsList(app, 4)!!.contains("n1"))

        touch(detail.findViewById(R.id.buttonActionbarSave))
        assertTrue(DBManager.existItemSavedFromDB("n1", "news"))
        val shares = server.getAsJsonObject("data").get("shares")?.asInt ?: 0
        detail.findViewById<View>(R.id.buttonShare).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        idleUntil(60_000) { article("n1").getAsJsonObject("data").get("shares")?.asInt == shares + 1 }

        // the page's engine reports the second gallery image under the finger
        val image = "https://tv-portal.example/files/t3.png"
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image))
        val now = SystemClock.uptimeMillis()
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val zoom = main.shown<ImageZoomPagerBottomSheetDialog>().requireView()
        assertEquals("2 / 2", zoom.findViewById<TextView>(R.id.textCurrentPosition).text.toString())
        zoom.findViewById<View>(R.id.buttonClose).performClick()
        idleUntil(60_000) { all(main.supportFragmentManager).none { it is ImageZoomPagerBottomSheetDialog } }

        // a long press's menu on the image: "Lưu ảnh", then the system's permission dialog, granted
        webView.showContextMenu()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), answerPermissionDialog(main, allow = true))
        idleUntil(60_000) { ShadowToast.getTextOfLatestToast() == "Đã lưu ảnh" }
        assertTrue(app.getExternalFilesDir("")!!.listFiles()!!.any { it.name.endsWith(".jpg") && it.length() > 0 })
        // it gets one gallery row
        val rows = { shadowOf(app.contentResolver).insertStatements.filter { it.uri.authority == MediaStore.AUTHORITY } }
        idleUntil(60_000) { rows().isNotEmpty() }
        Thread.sleep(500)
        assertEquals(1, rows().size)

        touch(detail.findViewById(R.id.buttonActionbarBack))
        idleUntil(60_000) { all(main.supportFragmentManager).none { it is NewsDetailFragment } }
    }
}
