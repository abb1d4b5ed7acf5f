/*
 * Callback for RangeSeekBar value changes and whether the user made them.
 */
package vn.galnodex.go.verticalRangeSeekBar

interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean)
}
