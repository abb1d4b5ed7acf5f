/*
 * Passes the context, file path and folder type unchanged to AppUtil.addToGallery.
 */
package vn.galnodex.go.app

import android.content.Context

fun addToGalleryRunBackground(context: Context, filePath: String, folderType: String) {
    AppUtil.addToGallery(context, filePath, folderType)
}
