// Stand-in for the YouTube extractor library (vn.goplay.ytbextractor): resolves an id or URL through the server's video page to a media3 MediaSource.
package vn.goplay.ytbextractor

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * GET https://api.example/ytb/<id> answers {"status":200,"url":"<media url>"}. The listener is
 * called on the main thread, with null on any failure, and never after cancel().
 */
class YoutubeExtractor(context: Context) {

    interface OnAsyncTaskListener {
        fun onExtractionComplete(videoMeta: VideoMeta?, sourceList: ArrayList<MediaSourceYtb>?)
    }

    private var listener: OnAsyncTaskListener? = null
    private var call: Call? = null
    @Volatile
    private var isCancelled = false

    fun setOnAsyncTaskListener(listener: OnAsyncTaskListener?) {
        this.listener = listener
    }

    fun start(videoIdOrUrl: String) {
        val videoId = videoId(videoIdOrUrl)
        val newCall = client.newCall(Request.Builder().url(VIDEO_PAGE + Uri.encode(videoId)).build())
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = complete(videoId, null)

            override fun onResponse(call: Call, response: Response) {
                val url = try {
                    response.use {
                        val json = JSONObject(it.body?.string() ?: "")
                        if (it.isSuccessful && json.optInt("status") == 200) json.optString("url") else ""
                    }
                } catch (e: Exception) {
                    ""
                }
                complete(videoId, url.ifEmpty { null })
            }
        })
    }

    fun cancel() {
        isCancelled = true
        call?.cancel()
    }

    private fun complete(videoId: String, url: String?) {
        mainHandler.post {
            if (isCancelled) return@post
            if (url == null) {
                listener?.onExtractionComplete(null, null)
                return@post
            }
            val uri = Uri.parse(url)
            val item = MediaItem.fromUri(uri)
            val factory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            val source = if (Util.inferContentType(uri) == C.CONTENT_TYPE_HLS) {
                HlsMediaSource.Factory(factory).createMediaSource(item)
            } else {
                ProgressiveMediaSource.Factory(factory).createMediaSource(item)
            }
            listener?.onExtractionComplete(VideoMeta(videoId), arrayListOf(MediaSourceYtb(source)))
        }
    }

    /** A bare id, or the id in a watch?v=, youtu.be/, /embed/, /shorts/ or /live/ URL. */
    private fun videoId(videoIdOrUrl: String): String {
        val text = videoIdOrUrl.trim()
        if (!text.contains('/')) return text
        val uri = Uri.parse(if (text.contains("://")) text else "https://$text")
        return uri.getQueryParameter("v") ?: uri.lastPathSegment ?: text
    }

    companion object {
        private const val VIDEO_PAGE = "https://api.example/ytb/"
        private val mainHandler = Handler(Looper.getMainLooper())
        private val client = OkHttpClient()
    }
}
