/*
 * Supplies a rounded-rectangle outline that covers the view's full bounds, with a corner radius of
 * `corner` pixels.
 */
package vn.galnodex.go.app

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val corner: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // The size is read on each call, so the outline follows resizes.
        outline.setRoundRect(0, 0, view.width, view.height, corner.toFloat())
    }

}
