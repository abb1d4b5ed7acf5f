/*
 * Sends HTTP requests through one OkHttp client shared by all instances and delivers the results
 * on the main thread. request() turns the RequestParams into a query string or a form body and
 * enqueues the call. Every listener call then goes through post(), which checks isCancelled when
 * it runs. cancel() sets that flag for good, so the instance delivers nothing more afterwards, and
 * it aborts the most recently stored call. A bad URL or a transport error is reported as
 * onFailure(0).
 */
package vn.galnodex.go.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Asynchronous HTTP request. The listener is called on the main thread; after cancel() it is not
 * called at all.
 */
open class MyHttpRequest(val context: Context) {

    interface ResponseListener {
        fun onSuccess(statusCode: Int, responseString: String?)
        fun onFailure(statusCode: Int)
    }

    private var call: Call? = null
    @Volatile
    private var isCancelled = false

    /**
     * GET sends the params in the query string, the other methods as a form body.
     */
    fun request(method: Method, url: String, requestParams: RequestParams?, listener: ResponseListener?) {
        // With no params, an empty map is used; a null value is sent as an empty string.
        val params = requestParams?.list() ?: emptyMap<String, String?>()
        val builder = Request.Builder()
        if (method == Method.GET) {
            val httpUrl = url.toHttpUrlOrNull()
            if (httpUrl == null) {
                // toHttpUrlOrNull gives null for a malformed or non-HTTP(S) URL, so this fails
                // without any network access.
                post { listener?.onFailure(0) }
                return
            }
            val urlBuilder = httpUrl.newBuilder()
            params.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value ?: "") }
            builder.url(urlBuilder.build()).get()
        } else {
            val body = FormBody.Builder()
            params.forEach { (key, value) -> body.add(key, value ?: "") }
            try {
                // url() or method() throw IllegalArgumentException for a URL or method/body pair
                // OkHttp rejects; that is reported as a failure with status 0.
                builder.url(url).method(method.name, body.build())
            } catch (e: IllegalArgumentException) {
                post { listener?.onFailure(0) }
                return
            }
        }
        val newCall = client.newCall(builder.build())
        // Only the latest call is kept, so cancel() aborts that one call.
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { listener?.onFailure(0) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    // Runs on OkHttp's worker thread; use closes the response even when reading
                    // the body fails.
                    response.use { it.body?.string() }
                } catch (e: IOException) {
                    post { listener?.onFailure(response.code) }
                    return
                }
                // Every HTTP status, 4xx and 5xx included, comes to onSuccess with its code;
                // onFailure covers only transport and read errors.
                post { listener?.onSuccess(response.code, body) }
            }
        })
    }

    fun request(isPostMethod: Boolean, url: String, requestParams: RequestParams?, listener: ResponseListener?) {
        request(if (isPostMethod) Method.POST else Method.GET, url, requestParams, listener)
    }

    fun cancel() {
        // Set before cancelling, so the IOException that a cancelled call raises is never passed
        // to the listener.
        isCancelled = true
        call?.cancel()
    }

    private fun post(block: () -> Unit) {
        // The flag is checked when the block runs on the main thread, so a result posted before
        // cancel() is dropped too.
        mainHandler.post { if (!isCancelled) block() }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
