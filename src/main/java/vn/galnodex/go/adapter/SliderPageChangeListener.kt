/*
 * Maps slider page events onto the page indicator.
 */
package vn.galnodex.go.adapter

import com.smarteist.autoimageslider.SliderPager

class SliderPageChangeListener(private val holder:NewsAdapter.SliderHolder) : SliderPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val posStr = position.toString()
        // Only the last decimal digit of position is kept: position 12 gives pos 2, and position 7
        // stays 7.
        val pos = posStr.substring(posStr.length - 1, posStr.length).toInt()
        val currentPagePosition = holder.binding.sliderView.currentPagePosition
        var offset: Float = positionOffset
        var newPosition: Int = pos
        // Example: pos 3 with currentPagePosition 1 gives newPosition 0 and offset 1 -
        // positionOffset. A current page of 0, or one at or above pos, leaves both values
        // unchanged.
        if (currentPagePosition in 1 until pos) {
            newPosition = 0
            offset = (1 - positionOffset)
        }
        holder.binding.indicator.onPageScrolled(newPosition, offset)
    }

    override fun onPageSelected(position: Int) {
        // Selection is passed through unchanged, with no digit trimming.
        holder.binding.indicator.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
