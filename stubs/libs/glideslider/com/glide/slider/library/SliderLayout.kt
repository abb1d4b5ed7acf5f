// Stand-in for the glide-slider library: its slider container (the app only inflates it).
package com.glide.slider.library

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SliderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)
