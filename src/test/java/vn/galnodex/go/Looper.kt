package vn.galnodex.go

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.activity.SplashActivity
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.fragment.NewsFragment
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

/** A tap on the screen at the middle of [view], through the window that shows it. */
fun touch(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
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

/** Every fragment under [fm], its children's included. */
fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The last fragment of type [T] (matching [where]) that shows its view, once there is one. */
inline fun <reified T : Fragment> MainActivity.shown(crossinline where: (T) -> Boolean = { true }): T {
    idleUntil(60_000) { all(supportFragmentManager).any { it is T && it.view != null && where(it) } }
    return all(supportFragmentManager).last { it is T && it.view != null && where(it) } as T
}

/** The home tab's feed, as a tap on the first tab shows it. */
fun MainActivity.home(): NewsFragment {
    findViewById<ViewGroup>(R.id.layoutTabMainList).getChildAt(0).performClick()
    return shown { it.parentFragment == null }
}

/** Taps the item [id] of the horizontal list inside row [row] of [list], once both are laid out. */
fun tap(list: RecyclerView, row: Int, id: String) {
    list.scrollToPosition(row)
    fun inner() = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)
    fun at() = (inner()?.adapter as? NewsAdapter)?.itemList?.indexOfFirst { it.id == id } ?: -1
    idleUntil(60_000) { at() >= 0 && inner()!!.findViewHolderForAdapterPosition(at()) != null }
    inner()!!.findViewHolderForAdapterPosition(at())!!.itemView.performClick()
}
