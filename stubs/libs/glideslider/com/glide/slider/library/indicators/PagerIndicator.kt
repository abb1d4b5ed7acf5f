// Stand-in for the glide-slider library: its page indicator row (the app only inflates it).
package com.glide.slider.library.indicators

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
