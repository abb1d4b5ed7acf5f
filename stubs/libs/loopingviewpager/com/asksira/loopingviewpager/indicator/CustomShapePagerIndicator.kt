// Stand-in for com.asksira:loopingviewpager (CustomShapePagerIndicator): a row of page dots and a highlighter over the current page.
package com.asksira.loopingviewpager.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * The dots come from the unselected-view delegate, one per page; the highlighter from its delegate,
 * moved over the dot of the current page (between two dots while a page is dragged).
 */
class CustomShapePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var highlighterViewDelegate: ((FrameLayout) -> View)? = null
    private var unselectedViewDelegate: ((LinearLayout) -> View)? = null
    private val dotContainer = LinearLayout(context)
    private var highlighter: View? = null
    private var position = 0f
    private val spacing = (3 * resources.displayMetrics.density).toInt()

    init {
        addView(dotContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setHighlighterViewDelegate(delegate: (FrameLayout) -> View) {
        highlighterViewDelegate = delegate
    }

    fun setUnselectedViewDelegate(delegate: (LinearLayout) -> View) {
        unselectedViewDelegate = delegate
    }

    fun updateIndicatorCounts(count: Int) {
        dotContainer.removeAllViews()
        highlighter?.let { removeView(it) }
        highlighter = null
        val unselected = unselectedViewDelegate ?: return
        repeat(count) {
            val dot = unselected(dotContainer)
            (dot.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(spacing, 0, spacing, 0)
            dotContainer.addView(dot)
        }
        if (position >= count) position = 0f
        highlighter = highlighterViewDelegate?.invoke(this)?.also { addView(it) }
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position + positionOffset
        moveHighlighter()
    }

    fun onPageSelected(position: Int) {
        this.position = position.toFloat()
        moveHighlighter()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        moveHighlighter()
    }

    private fun moveHighlighter() {
        val view = highlighter ?: return
        val index = position.toInt()
        val current = dotContainer.getChildAt(index) ?: return
        val next = dotContainer.getChildAt(index + 1) ?: current
        val currentX = current.left + (current.width - view.width) / 2f
        val nextX = next.left + (next.width - view.width) / 2f
        view.translationX = dotContainer.left + currentX + (nextX - currentX) * (position - index)
        view.translationY = dotContainer.top + current.top + (current.height - view.height) / 2f
    }
}
