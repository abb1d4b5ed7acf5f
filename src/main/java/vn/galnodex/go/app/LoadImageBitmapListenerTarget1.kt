/*
 * A Glide CustomTarget<Bitmap> that forwards the decoded bitmap to an optional
 * AppUtil.OnLoadImageBitmapListener. It sends null for both failure and clearing.
 */
package vn.galnodex.go.app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadImageBitmapListenerTarget1(private val onLoadImageBitmapListener: AppUtil.OnLoadImageBitmapListener?) : CustomTarget<Bitmap>() {

    /**
     * After a clear, Glide may recycle the old bitmap, so the listener receives null.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        onLoadImageBitmapListener?.onResourceReady(null)
    }

    /**
     * Failure and clearing both send null, so the listener cannot tell them apart.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoadImageBitmapListener?.onResourceReady(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onLoadImageBitmapListener?.onResourceReady(resource)
    }

}
