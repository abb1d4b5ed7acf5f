/*
 * Blurs a bitmap and shows the result in an ImageView. with() and from() only record the context
 * and the source, and into() does the work: a downscaled copy is box-blurred as a pixel array and
 * set as the image. Nothing happens if from() was not called first.
 */
package vn.galnodex.go.util.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

/**
 * Blurs a bitmap into an ImageView: Blurry.with(context).from(bitmap).into(imageView).
 * The bitmap is scaled down by SAMPLING, then box-blurred twice in both directions.
 */
object Blurry {
    private const val SAMPLING = 8
    private const val RADIUS = 3

    fun with(context: Context) = Composer(context)

    class Composer(private val context: Context) {
        private var source: Bitmap? = null

        fun from(bitmap: Bitmap): Composer {
            source = bitmap
            return this
        }

        fun into(target: ImageView) {
            val bitmap = source ?: return
            target.setImageDrawable(BitmapDrawable(context.resources, blur(bitmap)))
        }
    }

    private fun blur(bitmap: Bitmap): Bitmap {
        // A 1080x720 source becomes 135x90; very small sources are kept at no less than 1x1
        // pixels.
        val w = (bitmap.width / SAMPLING).coerceAtLeast(1)
        val h = (bitmap.height / SAMPLING).coerceAtLeast(1)
        // Works on an ARGB_8888 copy, so the source bitmap is left unchanged and the pixels are in
        // a known format.
        val small = Bitmap.createScaledBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false), w, h, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        // Two horizontal-then-vertical passes give a smoother blur than one pass.
        repeat(2) {
            boxBlur(pixels, w, h, 1, w)
            // Columns are read as lines: each holds h pixels, stepping by w, and there are w of
            // them, each starting one pixel over.
            boxBlur(pixels, h, w, w, 1)
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Averages each pixel with RADIUS neighbours on each side along lines of `length` pixels. */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        // Averages are taken from this copy, so pixels already written in the current line do not
        // feed into their neighbours.
        val line = IntArray(length)
        for (l in 0 until lines) {
            val start = l * lineStep
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = (i - RADIUS).coerceAtLeast(0)
                val to = (i + RADIUS).coerceAtMost(length - 1)
                // The window is clipped at the line ends, so at i = 0 it holds 4 pixels and in the
                // middle 7.
                for (j in from..to) {
                    val c = line[j]
                    // ushr keeps alpha positive; each channel is summed on its own.
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                pixels[start + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }
}
