// Stand-in for com.masoudss:waveformseekbar: a seek bar drawn as the bars of an audio waveform (progress 0..100).
package com.masoudss.lib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.max

/**
 * attrs reach only View. The waveform's XML attributes that the library reads, such as wave width,
 * gap and colours, are ignored here. The bars are fixed at 3dp, white on translucent white, and
 * progress is held to 0..100 rather than to a settable maximum.
 */
class WaveformSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val restPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(100, 255, 255, 255) }
    private val barWidth = 3 * resources.displayMetrics.density
    private var samples: IntArray? = null
    private var current = 0f
    private var onProgressChanged: SeekBarOnProgressChanged? = null
    private var onCompletion: DrawCompletionListener? = null
    private var onGetData: OnGetDataListener? = null

    /** True once the samples set last have been drawn. */
    var onCompleteCalled = false
        private set

    var progress: Float
        get() = current
        set(value) = changeProgress(value, false)

    fun setSampleFrom(samples: IntArray) {
        this.samples = samples
        onCompleteCalled = false
        invalidate()
    }

    /** Reads the audio at a URL or file path off the main thread, then draws it and hands the samples on. */
    fun setSampleFrom(path: String) {
        Thread {
            val read = try {
                readSamples(path)
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post {
                if (read != null) setSampleFrom(read)
                onGetData?.onPostExecute(read)
            }
        }.start()
    }

    fun setOnProgressChanged(listener: SeekBarOnProgressChanged?) {
        onProgressChanged = listener
    }

    fun setOnCompletionListener(listener: DrawCompletionListener?) {
        onCompletion = listener
    }

    fun setOnGetDataListener(listener: OnGetDataListener?) {
        onGetData = listener
    }

    private fun changeProgress(value: Float, fromUser: Boolean) {
        current = if (value.isNaN()) 0f else value.coerceIn(0f, 100f)
        invalidate()
        onProgressChanged?.onProgressChanged(this, current, fromUser)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                changeProgress(event.x / width * 100, true)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = samples
        if (data == null || data.isEmpty() || width == 0) return
        val step = barWidth * 2
        val bars = (width / step).toInt().coerceAtLeast(1)
        val peak = data.max().coerceAtLeast(1)
        for (i in 0 until bars) {
            val from = i * data.size / bars
            val to = max((i + 1) * data.size / bars, from + 1)
            val value = (from until to).maxOf { data[it] }
            val h = max(height.toFloat() * value / peak, barWidth)
            val left = i * step
            val top = (height - h) / 2
            canvas.drawRect(left, top, left + barWidth, top + h, if (left < width * current / 100) playedPaint else restPaint)
        }
        if (!onCompleteCalled) {
            onCompleteCalled = true
            onCompletion?.onDrawComplete()
        }
    }

    /** The peak amplitude of each of SAMPLES equal stretches of the audio. */
    private fun readSamples(path: String): IntArray {
        val out = IntArray(SAMPLES)
        val isWav = open(path).use { readWav(it, out) }
        if (!isWav) decode(path, out)
        return out
    }

    private fun open(path: String): InputStream =
        if (path.contains("://")) URL(path).openStream() else File(path).inputStream()

    /** Reads 16-bit PCM WAV; false when the stream is not one. */
    private fun readWav(input: InputStream, out: IntArray): Boolean {
        val data = DataInputStream(input.buffered())
        val header = ByteArray(12)
        data.readFully(header)
        if (String(header, 0, 4) != "RIFF" || String(header, 8, 4) != "WAVE") return false
        var bits = 0
        val id = ByteArray(4)
        while (true) {
            data.readFully(id)
            val size = Integer.reverseBytes(data.readInt())
            if (String(id) == "data") {
                if (bits != 16) return false
                val count = size / 2
                for (i in 0 until count) {
                    val b = (i.toLong() * out.size / count).toInt()
                    out[b] = max(out[b], abs(java.lang.Short.reverseBytes(data.readShort()).toInt()))
                }
                return true
            }
            val body = ByteArray(size + size % 2)
            data.readFully(body)
            if (String(id) == "fmt ") bits = (body[14].toInt() and 0xFF) or ((body[15].toInt() and 0xFF) shl 8)
        }
    }

    /** Other formats go through the platform's decoder. */
    private fun decode(path: String, out: IntArray) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(path)
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)!!.startsWith("audio/")
            }
            val format = extractor.getTrackFormat(track)
            val durationUs = format.getLong(MediaFormat.KEY_DURATION).coerceAtLeast(1)
            extractor.selectTrack(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            while (true) {
                if (!inputDone) {
                    val i = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (i >= 0) {
                        val n = extractor.readSampleData(codec.getInputBuffer(i)!!, 0)
                        inputDone = n < 0
                        codec.queueInputBuffer(i, 0, max(n, 0), extractor.sampleTime.coerceAtLeast(0),
                            if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                        extractor.advance()
                    }
                }
                val o = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                if (o < 0) continue
                val pcm = codec.getOutputBuffer(o)!!.order(ByteOrder.nativeOrder()).asShortBuffer()
                val b = (info.presentationTimeUs * out.size / durationUs).toInt().coerceIn(0, out.size - 1)
                while (pcm.hasRemaining()) out[b] = max(out[b], abs(pcm.get().toInt()))
                codec.releaseOutputBuffer(o, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
            }
            codec.stop()
            codec.release()
        } finally {
            extractor.release()
        }
    }

    companion object {
        private const val SAMPLES = 200
        private const val TIMEOUT_US = 10_000L
    }
}
