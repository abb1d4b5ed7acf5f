package vn.galnodex.go

import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.activity.SplashActivity
import vn.galnodex.go.util.SharedPreferencesManager
import java.time.Duration

/**
 * Runs the main looper until [done] holds: the network answers on other threads in real time, while the
 * looper's clock runs five times faster so that the app's timers and delayed posts come soon.
 */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/**
 * Starts the app as the launcher does, with the welcome pages already seen: SplashActivity loads the config
 * from the stand-in server and shows its app-open ad, then opens MainActivity, which is returned once its tabs
 * are built.
 */
fun startMainActivity(): MainActivity {
    StubServer.start()
    val app = RuntimeEnvironment.getApplication()
    SharedPreferencesManager.setWelcomeScreen(app, false)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    var next: Intent? = null
    idleUntil(30_000) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    idleUntil { main.findViewById<ViewPager2>(R.id.viewPager).adapter != null }
    return main
}
