package vn.galnodex.go.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import vn.galnodex.go.R
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.fragment.NewsDetailFragment
import vn.galnodex.go.idleUntil
import vn.galnodex.go.startMainActivity
import vn.galnodex.go.util.SharedPreferencesManager

/** A galnodexgo://open link opens its item, in the running app or through the splash when it is not running. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("galnodexgo://open?id=n5&content_type=news"))

    /**
     * Polls for up to 15 s until the first NewsDetailFragment directly under the activity's
     * fragment manager shows title in its textName view; idleUntil throws if that never happens.
     */
    private fun opened(activity: FragmentActivity, title: String) = idleUntil(15_000) {
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().firstOrNull()
        detail?.view?.findViewById<TextView>(R.id.textName)?.text == title
    }

    @Test
    fun linkOpensItsItemInTheRunningApp() {
        val main = startMainActivity()
        val app = RuntimeEnvironment.getApplication()
        // The manifest must route the link to DeepLinkActivity; otherwise the test would pass on
        // an activity the system never picks for it.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        opened(main, "Đội bóng địa phương giành vé vào chung kết")
    }

    @Test
    fun linkStartsTheAppThroughTheSplash() {
        StubServer.start()
        SharedPreferencesManager.setWelcomeScreen(RuntimeEnvironment.getApplication(), false)
        DBManager.reset()
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val splash = shadowOf(deepLink).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        val next = Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get()
        var main: Intent? = null
        // The splash starts its next activity later on the looper, so the started intent is
        // captured inside the check and then built as MainActivity.
        idleUntil(30_000) { shadowOf(next).nextStartedActivity?.also { main = it } != null }
        opened(Robolectric.buildActivity(MainActivity::class.java, main).setup().get(), "Đội bóng địa phương giành vé vào chung kết")
    }
}
