/*
 * Handles deep-link URIs by turning their id and content_type query parameters into an ItemNews,
 * handing it on, and finishing at once. If the app is not running, SplashActivity is started with
 * the item. If it is running, the item goes out in an ACTION_OPEN_NOTIFICATION broadcast limited
 * to this package.
 */
package vn.galnodex.go.activity

import android.content.Intent
import android.os.Bundle
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.model.ItemNews

class DeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        handleData()
        // Finishing right after handling means the splash layout shows only briefly and this
        // activity does not stay on the back stack.
        finish()
    }

    private fun handleData() {
        val intent = intent
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                val id = data.getQueryParameter("id")
                val content_type = data.getQueryParameter("content_type")
                // Either parameter is enough. content_type fills both type and contentType.
                if (!id.isNullOrEmpty() || !content_type.isNullOrEmpty()) {
                    // For example, a URI with only content_type=abc gives an item with a null id,
                    // and both type and contentType set to "abc".
                    val itemObj = ItemNews(
                        type = content_type,
                        id = id,
                        contentType = content_type
                    )

                    val bundle = Bundle()
                    bundle.putParcelable("result", itemObj)
                    if (!DBManager.appIsRunning) {
                        AppUtil.gotoActivity(this, SplashActivity::class.java, bundle)
                        return
                    }

                    val intent = Intent("ACTION_OPEN_NOTIFICATION")
                        .putExtras(bundle)
                        .setPackage(packageName)
                    sendBroadcast(intent)
                }
            }
        }
    }
}
