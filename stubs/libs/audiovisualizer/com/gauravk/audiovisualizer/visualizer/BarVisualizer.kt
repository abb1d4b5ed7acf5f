// Stand-in for com.gauravk.audiovisualizer: bars that follow the waveform of an audio session (android.media.audiofx.Visualizer).
package com.gauravk.audiovisualizer.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.audiofx.Visualizer
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class BarVisualizer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * The bar colour is always white and the view's XML attributes are not read, unlike the
     * library, which takes its colour and density from them.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var visualizer: Visualizer? = null
    private var waveform: ByteArray? = null

    fun setAudioSessionId(audioSessionId: Int) {
        release()
        visualizer = Visualizer(audioSessionId).apply {
            captureSize = Visualizer.getCaptureSizeRange()[0]
            setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                override fun onWaveFormDataCapture(v: Visualizer?, bytes: ByteArray?, samplingRate: Int) {
                    waveform = bytes?.copyOf()
                    postInvalidate()
                }

                override fun onFftDataCapture(v: Visualizer?, fft: ByteArray?, samplingRate: Int) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false)
            enabled = true
        }
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = INVISIBLE
    }

    fun release() {
        visualizer?.release()
        visualizer = null
        waveform = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bytes = waveform ?: return
        if (bytes.isEmpty()) return
        val slot = width.toFloat() / BARS
        for (i in 0 until BARS) {
            val from = i * bytes.size / BARS
            val to = maxOf((i + 1) * bytes.size / BARS, from + 1)
            // Samples are unsigned 8-bit, silence at 128.
            val level = (from until to).sumOf { abs((bytes[it].toInt() and 0xFF) - 128) } / (to - from)
            val h = height * level / 128f
            canvas.drawRect(i * slot + slot * 0.15f, height - h, (i + 1) * slot - slot * 0.15f, height.toFloat(), paint)
        }
    }

    companion object {
        /**
         * The number of bars is fixed at 32, while the library works it out from the density
         * setting.
         */
        private const val BARS = 32
    }
}
