package vn.go.fenvibex.fragment.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/**
 * The scanner: a scan box over the camera preview, decoding with zxing. The camera is a device, so
 * here it is a plain stand-in with no preview: a picture handed to decodeQRCode takes the place of
 * a camera frame and is decoded for real.
 */
class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface Delegate {
        /**
         * result is null when the picture holds no readable code.
         */
        fun onScanQRCodeSuccess(result: String?, bitmap: Bitmap?)
        fun onCameraAmbientBrightnessChanged(isDark: Boolean)
        fun onScanQRCodeOpenCameraError()
    }

    val scanBoxView = ScanBoxView(context)
    private var delegate: Delegate? = null
    // Like a camera scanner, one frame is reported per startSpot
    private var isSpotting = false

    init {
        setBackgroundColor(Color.BLACK)
        addView(scanBoxView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun startCamera() {
        // No camera device: nothing to open
    }

    fun stopCamera() {
        isSpotting = false
    }

    fun startSpot() {
        isSpotting = true
    }

    fun startSpotAndShowRect() {
        startSpot()
        scanBoxView.visibility = VISIBLE
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }

    /**
     * Decodes a picture as the next camera frame and reports it to the delegate, while spotting.
     */
    fun decodeQRCode(bitmap: Bitmap) {
        if (!isSpotting) return
        isSpotting = false
        delegate?.onScanQRCodeSuccess(decode(bitmap), bitmap)
    }

    private fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8")
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        } catch (e: ReaderException) {
            null
        }
    }
}
