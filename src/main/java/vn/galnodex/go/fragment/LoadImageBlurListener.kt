package vn.galnodex.go.fragment

import android.graphics.Bitmap
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.util.blur.Blurry

class LoadImageBlurListener(private val fragment: DiscoveryFragment): AppUtil.OnLoadImageBitmapListener {
    override fun onResourceReady(bitmap: Bitmap?) {
        // Skips when detached, not added, without a view, or no bitmap; the binding access below needs a live view.
        if (fragment.isDetached || !fragment.isAdded || fragment.view == null || bitmap == null) return
        Blurry.with(fragment.requireContext())
            .from(bitmap)
            .into(fragment.binding.imageBg)
    }
}
