/*
 * A Glide target that gives a loaded Drawable to an optional AppUtil.OnLoadImageListener. It
 * reports null when the load fails or is cleared.
 */
package vn.galnodex.go.app

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadImageListenerTarget(private val onLoadImageListener: AppUtil.OnLoadImageListener?) : CustomTarget<Drawable?>() {

    /**
     * Null signals that the earlier drawable is released and must not be drawn.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        onLoadImageListener?.onResourceReady(null)
    }

    /**
     * Any errorDrawable is discarded, and only null reaches the listener.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoadImageListener?.onResourceReady(null)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
        onLoadImageListener?.onResourceReady(resource)
    }

}
