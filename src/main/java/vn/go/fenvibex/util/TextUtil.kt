/*
 * Helpers that render HTML strings into TextViews and WebViews and format an integer amount as
 * Vietnamese dong.
 */
package vn.go.fenvibex.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.webkit.WebView
import android.widget.TextView
import java.text.NumberFormat
import java.util.Currency

object TextUtil {

    //Convert html text to Spanned
    fun getHtmlFormat(text: String?): Spanned {
        val t = text ?: ""
        // The overload that takes flags exists only from API 24 (N); older releases use the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(t, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(t)
        }
    }


    //Set html text for TextView
    fun setHtmlTextView(text: String?, textView: TextView?) {
        textView?.let { view ->
            if (text.isNullOrEmpty()) {
                view.text = ""
                return
            }

            view.text = getHtmlFormat(text)
        }
    }


    fun setWebviewContent(message: String?, webView: WebView) {
        // A null message throws NullPointerException at the !! before anything loads.
        webView.loadDataWithBaseURL(null, message!!, "text/html", "utf-8", null)
    }

    fun formatMoney(number: Int): String {
        // Symbol placement and digit grouping follow the device's default locale; only the
        // currency is fixed, and no decimal places are shown.
        val formatter = NumberFormat.getCurrencyInstance()
        formatter.maximumFractionDigits = 0
        formatter.currency = Currency.getInstance("VND")
        return formatter.format(number)
    }
}
