// Stand-in for the device's display surfaces (Robolectric's SurfaceView holds no Surface, so a player shown in one
// has nowhere to render its frames and reports no video size): each SurfaceView's holder has a valid Surface of the
// view's size, as a SurfaceView that is shown has on a device.
// robolectric.properties installs it for the tests and the start.
package vn.galnodex.go

import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.ImageReader
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView

@Implements(SurfaceView::class)
class VideoSurface : ShadowSurfaceView() {
    @RealObject
    private lateinit var view: SurfaceView
    private val holder = object : FakeSurfaceHolder() {
        // a SurfaceTexture's under Robolectric's legacy graphics, an ImageReader's under its native graphics
        private val output by lazy { Surface(SurfaceTexture(0)).takeIf { it.isValid } ?: ImageReader.newInstance(16, 16, PixelFormat.RGBA_8888, 2).surface }
        override fun getSurface() = output
        override fun getSurfaceFrame() = Rect(0, 0, view.width, view.height)
    }

    @Implementation
    public override fun getHolder(): SurfaceHolder = holder
}
