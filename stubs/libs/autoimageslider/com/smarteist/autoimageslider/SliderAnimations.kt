// Stand-in for com.smarteist:autoimageslider: the page transition of SliderView.
package com.smarteist.autoimageslider

import androidx.viewpager.widget.ViewPager

enum class SliderAnimations(val transformer: ViewPager.PageTransformer) {
    /** The pages turn like the faces of a cube. */
    CUBEINROTATIONTRANSFORMATION(ViewPager.PageTransformer { page, position ->
        page.cameraDistance = page.width * 20f
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = 90f * position.coerceIn(-1f, 1f)
    })
}
