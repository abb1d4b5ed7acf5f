/*
 * RecyclerView that adjusts touch interception on each down event. If the down interrupts a fling,
 * it lets the parent intercept again. At either vertical end, it stops scrolling and declines to
 * intercept.
 */
package vn.go.fenvibex.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecycleViewScrollTouch : RecyclerView {


    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Read before super, which can change the scroll state while handling a down event.
        val isScrollColl = scrollState == SCROLL_STATE_SETTLING
        val consumed = super.onInterceptTouchEvent(e)
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            if (isScrollColl) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            // True when the list is at its top, at its bottom, or cannot scroll at all.
            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                stopScroll()
                return false
            }
        }

        return consumed
    }

}
