/*
 * Handles notification taps. It applies the app locale and reports a "read" statistic for the id
 * of the ItemNews in the "result" extra. It then passes the whole extras bundle to SplashActivity,
 * or to an in-package ACTION_OPEN_NOTIFICATION broadcast if the app is already running, and
 * finishes.
 */
package vn.galnodex.go.activity

import android.content.Intent
import android.os.Bundle
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.service.ServiceManager

class HandleNotificationActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtil.setLocale(this)
        setContentView(R.layout.activity_splash)
        initData()
        finish()
    }

    private fun initData() {
        val bundle = intent.extras
        // With no extras nothing is reported or routed, though onCreate still finishes the
        // activity.
        if (bundle == null) return

        var itemObj = AppUtil.getParcelable(bundle, "result", ItemNews::class.java)
        itemObj?.let { obj ->
            val newsId = obj.id
            newsId?.let {
                ServiceManager.requestNotificationStatistic(this, "read", it)
            }
        }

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
