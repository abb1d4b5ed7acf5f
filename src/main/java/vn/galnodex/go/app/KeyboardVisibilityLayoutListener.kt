/*
 * Detects the soft keyboard showing or hiding by comparing the root view's height with the visible
 * window frame on each global layout pass. It notifies the listener only when that state flips.
 */
package vn.galnodex.go.app

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityLayoutListener(
    private val parentView: View,
    private val onKeyboardVisibilityListener: AppUtil.OnKeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val defaultKeyboardHeightDP = 100
    /**
     * The threshold is 100 + 48 = 148 dp.
     */
    private val EstimatedKeyboardDP = defaultKeyboardHeightDP + 48

    private var alreadyOpen = false // Starting state
    private val rect = Rect()

    override fun onGlobalLayout() {
        // At a density of 3.0, 148 dp becomes 444 px.
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            EstimatedKeyboardDP.toFloat(),
            parentView.resources.displayMetrics
        ).toInt()

        parentView.getWindowVisibleDisplayFrame(rect)
        // For example, a 2400 px root with 1500 px visible gives a difference of 900 px, and 900 ≥
        // 444 counts as shown.
        val heightDiff: Int = parentView.rootView.height - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight

        // alreadyOpen starts false, so the first callback arrives only once the keyboard appears.
        if (isShown == alreadyOpen) {
            Loggers.e("Keyboard state", "Ignoring global layout change...")
            return
        }
        alreadyOpen = isShown
        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }

}
