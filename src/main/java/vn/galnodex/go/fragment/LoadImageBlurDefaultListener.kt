package vn.galnodex.go.fragment

import android.graphics.Bitmap
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.util.blur.Blurry

class LoadImageBlurDefaultListener(private val fragment: DiscoveryFragment): AppUtil.OnLoadImageBitmapListener {
    override fun onResourceReady(bitmap: Bitmap?) {
        // Skips when detached or no bitmap; the binding access below needs a live view.
        if (fragment.isDetached || bitmap == null) return
        Blurry.with(fragment.requireContext())
            .from(bitmap)
            .into(fragment.binding.imageBg)
    }
}
