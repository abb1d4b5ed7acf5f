/*
 * WebView subclass that carries top and bottom scroll flags and a slot for one scroll listener;
 * its scroll overrides pass straight through to WebView. The listener interface pairs the two
 * flags with the raw positions from onScrollChanged and onOverScrolled.
 */
package vn.galnodex.go.util

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class MyWebView : WebView {
    var isTopReached = false
    var isBottomReached = false
        /**
         * Only the bottom flag's setter is private; isTopReached can be written from outside.
         */
        private set
    private var onScrollChangeListener: OnScrollChangeListener? = null

    /**
     * A null context fails with a NullPointerException before the WebView is built.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context!!, attrs, defStyleAttr, defStyleRes)

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    fun addOnScrollChangeListener(onScrollChangeListener: OnScrollChangeListener?) {
        this.onScrollChangeListener = onScrollChangeListener
    }

    override fun computeVerticalScrollRange(): Int {
        return super.computeVerticalScrollRange()
    }

    override fun onScrollChanged(newLeft: Int, newTop: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(newLeft, newTop, oldLeft, oldTop)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    interface OnScrollChangeListener {
        fun onScrollChanged(
            isTopReached: Boolean, isBottomReached: Boolean,
            newLeft: Int, newTop: Int,
            oldLeft: Int, oldTop: Int,
        )

        fun onOverScrolled(
            isTopReached: Boolean, isBottomReached: Boolean,
            scrollX: Int, scrollY: Int,
            clampedX: Boolean, clampedY: Boolean,
        )
    }
}
