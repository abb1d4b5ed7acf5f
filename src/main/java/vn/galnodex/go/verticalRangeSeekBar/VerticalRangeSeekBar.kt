package vn.galnodex.go.verticalRangeSeekBar

import android.content.Context
import android.util.AttributeSet

/**
 * The RangeSeekBar standing upright: 0 at the bottom, maxProgress at the top.
 */
class VerticalRangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RangeSeekBar(context, attrs) {
    override val vertical: Boolean
        get() = true
}
