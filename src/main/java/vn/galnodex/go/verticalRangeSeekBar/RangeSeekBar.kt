/*
 * Draws a single-thumb seek bar and maps touches to an integer progress. Every change goes through
 * changeProgress, which clamps the value, redraws and notifies the callback. onTouchEvent turns a
 * touch position into a value, and onDraw turns the value back into a thumb position. Both use
 * thumbRadius, a quarter of the cross-axis size, and trackLength, the main-axis size minus one
 * thumb diameter, so the thumb fits inside the view at either end. A subclass sets vertical to lay
 * the bar along the height.
 */
package vn.galnodex.go.verticalRangeSeekBar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A seek bar with one thumb from 0 to maxProgress. The listener gets the thumb's value as leftValue
 * and maxProgress as rightValue, on drags (isFromUser true) and on setProgress (false).
 */
open class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(120, 255, 255, 255) }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var maxProgress = 100
    private var progress = 0
    private var callback: OnRangeChangedListener? = null

    /** Along the height, 0 at the bottom, instead of along the width. */
    protected open val vertical: Boolean
        get() = false

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setMaxProgress(max: Int) {
        // maxProgress is at least 1, so the division in onDraw cannot be by zero; lowering it
        // clamps progress without notifying the callback.
        maxProgress = max.coerceAtLeast(1)
        progress = progress.coerceAtMost(maxProgress)
        invalidate()
    }

    fun setProgress(value: Int) {
        // Notifies even when the value does not change, unlike dragging.
        changeProgress(value, false)
    }

    fun setCallback(listener: OnRangeChangedListener?) {
        callback = listener
    }

    private fun changeProgress(value: Int, fromUser: Boolean) {
        progress = value.coerceIn(0, maxProgress)
        invalidate()
        callback?.onRangeChanged(this, progress.toFloat(), maxProgress.toFloat(), fromUser)
    }

    private val thumbRadius get() = (if (vertical) width else height) / 4f
    private val trackLength get() = (if (vertical) height else width) - 2 * thumbRadius

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch for other views when the bar is disabled or too small
        // to have a track.
        if (!isEnabled || trackLength <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                val along = if (vertical) height - thumbRadius - event.y else event.x - thumbRadius
                // Width 400 and height 40 give r 10 and track 380; a touch at x 200 is 190 along,
                // giving round(190/380*100) = 50.
                val value = Math.round(along.coerceIn(0f, trackLength) / trackLength * maxProgress)
                if (value != progress) changeProgress(value, true)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (trackLength <= 0) return
        val r = thumbRadius
        // pos is the thumb centre along the track; progress 50 of 100 on that bar gives 10 + 190 =
        // 200.
        val pos = r + trackLength * progress / maxProgress
        // The track is two thirds of the thumb radius thick.
        val half = r / 3
        if (vertical) {
            val cx = width / 2f
            canvas.drawRect(cx - half, r, cx + half, height - r, trackPaint)
            // Vertically the filled part runs from the bottom up to the thumb.
            canvas.drawRect(cx - half, height - pos, cx + half, height - r, progressPaint)
            canvas.drawCircle(cx, height - pos, r, thumbPaint)
        } else {
            val cy = height / 2f
            canvas.drawRect(r, cy - half, width - r, cy + half, trackPaint)
            canvas.drawRect(r, cy - half, pos, cy + half, progressPaint)
            canvas.drawCircle(pos, cy, r, thumbPaint)
        }
    }
}
