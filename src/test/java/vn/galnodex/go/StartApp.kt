package vn.galnodex.go

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The start (`mvn -B test -Pstart`, not run by the plain tests): does the host's part. It starts the stand-in
 * server, launches the manifest's launcher activity, runs the main looper, follows every activity that is
 * started, writes a PNG of each screen to target/screens/ and prints which activity and fragments show.
 * On a first run the welcome pages wait for the user: the start taps their Skip button as the user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var step = 1
        while (intent != null) {
            val component = intent.component
            if (component == null) {
                println("start: the app asks for ${intent.action} (handled outside the app)")
                break
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            run(activity)
            val skip = activity.findViewById<View>(R.id.buttonSkip)
            if (skip != null && skip.isShown) {
                shoot(activity, "$step-${type.simpleName}-welcome")
                println("start: the user taps Skip on the welcome pages")
                skip.performClick()
                run(activity)
            }
            shoot(activity, "$step-${type.simpleName}")
            println("start: $step ${type.name}" + (if (activity.isFinishing) " (finished)" else ""))
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { show(it, "  ") }
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(context).nextStartedActivity
            step++
        }
    }

    /**
     * Runs the main looper in real time, so that network answers and delayed posts arrive: 3 s, and on up to
     * 20 s while the activity is showing and has started no other.
     */
    private fun run(activity: Activity) {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < 3000 || (System.currentTimeMillis() - start < 20000
                && !activity.isFinishing && shadowOf(activity).peekNextStartedActivity() == null)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun show(fragment: Fragment, indent: String) {
        println("start: $indent${fragment.javaClass.name}" + if (fragment.isVisible) "" else " (hidden)")
        fragment.childFragmentManager.fragments.forEach { show(it, "$indent  ") }
    }

    private fun shoot(activity: Activity, name: String) {
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
