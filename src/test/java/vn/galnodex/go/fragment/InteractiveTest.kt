package vn.galnodex.go.fragment

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.galnodex.go.R
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.home
import vn.galnodex.go.idleUntil
import vn.galnodex.go.shown
import vn.galnodex.go.startMainActivity
import vn.galnodex.go.tap

/** The interactive (voucher) row of the home feed, from the interactive server's data. */
@RunWith(RobolectricTestRunner::class)
class InteractiveTest {
    /** A voucher of the home feed's "Triệu phú Voucher" row opens its detail page; a voucher related to it, its web page. */
    @Test
    fun voucherOpensItsDetailAndARelatedVoucherItsWebPage() {
        val main = startMainActivity()
        val list = main.home().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil(60_000) { (list.adapter?.itemCount ?: 0) > 0 }
        // the row's first chip, "Ưu đãi ăn uống", lists the vouchers of type 1: iv1 and iv2
        tap(list, (list.adapter as NewsAdapter).itemList.indexOfFirst { it.title == "Triệu phú Voucher" }, "iv1")
        val detail = main.shown<NewsDetailFragment>().requireView()
        idleUntil(60_000) { detail.findViewById<TextView>(R.id.textName).text.isNotEmpty() }
        assertEquals("Giảm 30% món nướng", detail.findViewById<TextView>(R.id.textName).text.toString())
        assertEquals("https://interactive.example/web/voucher?id=iv1&theme=dark", shadowOf(detail.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        tap(detail.findViewById(R.id.recyclerView), 0, "iv2")
        val web = main.shown<WebViewInAppFragment>().requireView()
        idleUntil(60_000) { shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        assertEquals("https://interactive.example/web/voucher?id=iv2", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
