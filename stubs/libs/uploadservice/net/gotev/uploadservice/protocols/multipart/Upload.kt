// Stand-in for net.gotev uploadservice 4.x (not served): a multipart upload over okhttp whose progress and
// result reach a RequestObserverDelegate on the main thread while its lifecycle owner lives.
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.ForwardingSink
import okio.Buffer
import okio.buffer
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * UploadService.calls[uploadId] = call
 */
class MultipartUploadRequest(private val context: Context, private val serverUrl: String) {
    private var method = "POST"
    private var uploadId = UUID.randomUUID().toString()
    private val files = ArrayList<Pair<String, File>>()
    private val parameters = ArrayList<Pair<String, String>>()

    fun setMethod(method: String) = apply { this.method = method }

    fun setUploadID(uploadID: String) = apply { if (uploadID.isNotEmpty()) uploadId = uploadID }

    /** [path] is a file's path or its file:// URI. */
    fun addFileToUpload(path: String, parameterName: String) = apply { files.add(parameterName to File(Uri.parse(path).path ?: path)) }

    fun addParameter(paramName: String, paramValue: String) = apply { parameters.add(paramName to paramValue) }

    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate): String {
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.elapsedRealtime()
        val total = files.sumOf { it.second.length() }
        fun info(sent: Long) = UploadInfo(uploadId, start, sent, total)
        fun deliver(block: () -> Unit) = handler.post {
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) block()
            else delegate.onCompletedWhileNotObserving()
        }

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        parameters.forEach { body.addFormDataPart(it.first, it.second) }
        files.forEach { (name, file) -> body.addFormDataPart(name, file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull())) }
        val request = Request.Builder().url(serverUrl)
            .method(method, ProgressBody(body.build()) { sent -> deliver { delegate.onProgress(context, info(sent)) } })
            .build()
        val call = client.newCall(request)
        UploadService.calls[uploadId] = call
        // The request is sent at once on okhttp's own threads. The library instead runs each
        // upload inside its UploadService, with a notification and retries, so this stub shows no
        // notification and never retries.
        call.enqueue(object : Callback {
            // A call ended by UploadService.stopUpload lands here too, so onError gets okhttp's
            // IOException; the library reports a cancel as UserCancelledUploadException instead.
            override fun onFailure(call: Call, e: IOException) {
                UploadService.calls.remove(uploadId)
                deliver {
                    delegate.onError(context, info(0), e)
                    delegate.onCompleted(context, info(0))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                UploadService.calls.remove(uploadId)
                val serverResponse = response.use { ServerResponse(it.code, it.body?.bytes() ?: ByteArray(0)) }
                deliver {
                    // An unsuccessful response goes to onError as a bare IOException carrying only
                    // the code; the library gives an UploadError that holds the ServerResponse.
                    if (serverResponse.isSuccessful) delegate.onSuccess(context, info(total), serverResponse)
                    else delegate.onError(context, info(total), IOException("HTTP ${serverResponse.code}"))
                    delegate.onCompleted(context, info(total))
                }
            }
        })
        return uploadId
    }

    private class ProgressBody(private val body: RequestBody, private val onSent: (Long) -> Unit) : RequestBody() {
        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        override fun writeTo(sink: BufferedSink) {
            var sent = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    sent += byteCount
                    onSent(sent)
                }
            }.buffer()
            body.writeTo(counting)
            counting.flush()
        }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
