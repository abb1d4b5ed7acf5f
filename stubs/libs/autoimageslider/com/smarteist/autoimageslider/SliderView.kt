// Stand-in for com.smarteist:autoimageslider: a pager of the adapter's slides that can switch them by itself.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter

/**
 * This stub draws no page indicator and reads none of the slider's XML attributes, unlike the
 * library's SliderView, which takes its auto-cycle, indicator and animation settings from them.
 */
class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = SliderPager(context)
    private var autoCycle = false
    private val cycle = object : Runnable {
        override fun run() {
            val count = pager.adapter?.count ?: 0
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            postDelayed(this, CYCLE_DELAY)
        }
    }

    /** The index of the slide shown. */
    val currentPagePosition: Int
        get() = pager.currentItem

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun <VH : SliderViewAdapter.ViewHolder> setSliderAdapter(adapter: SliderViewAdapter<VH>) {
        pager.adapter = Pages(adapter)
    }

    fun setSliderTransformAnimation(animation: SliderAnimations) {
        pager.setPageTransformer(false, animation.transformer)
    }

    fun getSliderPager(): SliderPager = pager

    fun startAutoCycle() {
        autoCycle = true
        removeCallbacks(cycle)
        postDelayed(cycle, CYCLE_DELAY)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoCycle) startAutoCycle()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    private class Pages<VH : SliderViewAdapter.ViewHolder>(private val slides: SliderViewAdapter<VH>) : PagerAdapter() {
        override fun getCount(): Int = slides.getCount()

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val holder = slides.onCreateViewHolder(container)
            slides.onBindViewHolder(holder, position)
            container.addView(holder.itemView)
            return holder.itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        /**
         * The auto-cycle step is always four seconds here, while the library lets callers set the
         * scroll time.
         */
        private const val CYCLE_DELAY = 4000L
    }
}
