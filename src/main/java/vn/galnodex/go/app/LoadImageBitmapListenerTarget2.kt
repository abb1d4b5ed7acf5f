/*
 * Routes the outcome of a Glide bitmap load to an optional AppUtil.OnLoadImageBitmapListener. A
 * success passes the Bitmap, and a failure or clear passes null.
 */
package vn.galnodex.go.app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadImageBitmapListenerTarget2(private val onLoadImageBitmapListener: AppUtil.OnLoadImageBitmapListener?) : CustomTarget<Bitmap>() {

    /**
     * A clear means the previous bitmap must no longer be used, so null is sent.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        onLoadImageBitmapListener?.onResourceReady(null)
    }

    /**
     * The error drawable is dropped, and the listener only learns that no bitmap is available.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoadImageBitmapListener?.onResourceReady(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onLoadImageBitmapListener?.onResourceReady(resource)
    }

}
