/*
 * A Glide target that hands a loaded Bitmap to an optional AppUtil.OnLoadImageBitmapListener. It
 * reports null when the load fails or is cleared, so one callback covers every outcome.
 */
package vn.galnodex.go.app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadBitmapListenerTarget(private val listener: AppUtil.OnLoadImageBitmapListener?) : CustomTarget<Bitmap?>() {

    /**
     * The null tells the listener to stop using the earlier bitmap, which Glide may reuse.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        listener?.onResourceReady(null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        listener?.onResourceReady(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        listener?.onResourceReady(resource)
    }

}
