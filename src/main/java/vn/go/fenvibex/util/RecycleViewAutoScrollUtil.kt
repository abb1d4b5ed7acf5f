package vn.go.fenvibex.util

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a horizontal list by one item every interval and starts again from the first item once the
 * end is reached, until cancel().
 */
class RecycleViewAutoScrollUtil(private val recyclerView: RecyclerView) {
    private val handler = Handler(Looper.getMainLooper())
    private var interval = 0L

    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (recyclerView.canScrollHorizontally(1)) {
                recyclerView.smoothScrollBy(recyclerView.getChildAt(0)?.width ?: 0, 0)
            } else {
                recyclerView.scrollToPosition(0)
            }
            handler.postDelayed(this, interval)
        }
    }

    fun startScroll(intervalMs: Int) {
        cancel()
        interval = intervalMs.toLong()
        handler.postDelayed(scrollRunnable, interval)
    }

    fun cancel() {
        handler.removeCallbacks(scrollRunnable)
    }
}
