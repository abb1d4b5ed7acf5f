/*
 * Sizes a banner image to its loaded bitmap and shows the banner; nothing changes when the bitmap
 * is null, so the banner keeps whatever visibility it had.
 */
package vn.galnodex.go.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil

class BannerBindDataListener(private val adapter: NewsAdapter,private val holder:NewsAdapter.BannerHolder) : AppUtil.OnLoadImageBitmapListener {
    override fun onResourceReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            val spaceItem = adapter.context.resources.getDimensionPixelSize(R.dimen.space_item)
            // The image spans the screen width minus one item spacing on each side.
            val w = adapter.screenWidth - spaceItem * 2

            val params = holder.binding.imageThumbnail.layoutParams as ViewGroup.LayoutParams
            // Height keeps the bitmap's aspect ratio: with w = 1048, an 800x400 bitmap gives 1048
            // * 0.5 = 524 px.
            params.height = (w * (bitmap.height * 1f / bitmap.width)).toInt()
            holder.binding.imageThumbnail.setImageBitmap(bitmap)
            holder.binding.root.visibility = View.VISIBLE
        }
    }
}
