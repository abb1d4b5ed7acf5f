/*
 * Empties Glide's disk cache, then deletes every ItemPodcastTable row and returns LitePal's count
 * of deleted rows.
 */
package vn.galnodex.go.app

import android.content.Context

import com.bumptech.glide.Glide

import org.litepal.LitePal

import vn.galnodex.go.model.ItemPodcastTable

fun clearCache(context: Context): Int {
    // Glide rejects this call on the main thread.
    Glide.get(context).clearDiskCache()
    return LitePal.deleteAll(ItemPodcastTable::class.java)
}
