// Stand-in for com.smarteist:autoimageslider: the ViewPager inside SliderView.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class SliderPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    interface OnPageChangeListener : ViewPager.OnPageChangeListener
}
