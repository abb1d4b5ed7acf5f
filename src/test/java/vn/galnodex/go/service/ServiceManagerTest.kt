/*
 * Runs ServiceManager.requestAPI and two list parsers against a JDK HttpServer on a loopback port.
 * Each registered path answers with a fixed HTTP code and body. request gathers the listener's
 * arguments into a Result, polling the main looper until the callback has run. The cases pin how
 * success is judged from the body's status and what message and response a non-JSON body or a
 * stopped server give. They also cover how an empty result object or one malformed field is
 * parsed. The server starts when the test instance is built and is stopped after each test.
 */
package vn.galnodex.go.service

import android.content.Context
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galnodex.go.R
import vn.galnodex.go.idleUntil
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemNews
import java.net.InetSocketAddress

/** The rules every job's request rests on, through real HTTP on loopback. */
@RunWith(RobolectricTestRunner::class)
class ServiceManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, which base then reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val base = "http://127.0.0.1:${server.address.port}/"

    /**
     * Registers a fixed answer for the path.
     */
    private fun answer(path: String, httpCode: Int, body: String) {
        server.createContext("/$path") { ex ->
            val bytes = body.toByteArray()
            // The length is the byte size of the UTF-8 body, not its character count, so non-ASCII
            // titles arrive whole.
            ex.sendResponseHeaders(httpCode, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }

    @After
    fun stop() = server.stop(0)

    private class Result(val success: Boolean, val message: String?, val statusCode: Int?, val response: String?)

    /**
     * A GET with no params, on the listener shape every typed call sits on.
     */
    private fun request(path: String): Result {
        var result: Result? = null
        ServiceManager.requestAPI(context, Method.GET, null, base + path, object : ServiceManager.OnRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
            override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, response: String?) {
                result = Result(isSuccess, message, statusCode, response)
            }
        })
        idleUntil { result != null }
        return result!!
    }

    @Test
    fun successIsTheBodyStatusWhateverTheHttpCode() {
        // HTTP 500 with a body status of 200 counts as success while statusCode still reports 500.
        // HTTP 200 with a body status of 401 fails with the body's msg.
        answer("ok", 500, """{"status":200,"msg":"done","result":[]}""")
        answer("refused", 200, """{"status":401,"msg":"token"}""")
        val ok = request("ok")
        assertTrue(ok.success)
        assertEquals(500, ok.statusCode)
        val refused = request("refused")
        assertFalse(refused.success)
        assertEquals("token", refused.message)
    }

    @Test
    fun aBodyThatIsNotJsonFailsWithItsTextPassedOn() {
        answer("html", 200, "<html>busy</html>")
        val result = request("html")
        assertFalse(result.success)
        // Text that is not JSON fails with the empty-data message, and the raw body is still
        // passed on as response.
        assertEquals(context.getString(R.string.msg_empty_data), result.message)
        assertEquals("<html>busy</html>", result.response)
    }

    @Test
    fun networkFailureReportsTheNetworkError() {
        // Stopping the server first means the connection itself fails, rather than an error status
        // coming back.
        server.stop(0)
        val result = request("gone")
        assertFalse(result.success)
        assertEquals(context.getString(R.string.msg_network_error), result.message)
    }

    @Test
    fun anEmptyObjectIsAnEmptyListAndABadFieldOnlyLosesThatField() {
        // result is an empty object where a list is expected. It parses as an empty list and still
        // reports success.
        answer("v1/article/index", 200, """{"status":200,"msg":"","result":{}}""")
        // box_voucher has an unexpected shape. Only that field becomes null, while title is still
        // read.
        answer("v1/category", 200,
            """{"status":200,"msg":"","result":[{"id":"7","title":"Thời sự","box_voucher":{"bad":1}}]}""")
        var news: ArrayList<ItemNews>? = null
        ServiceManager.getNewsList(context, base + "v1/article/index", null, object : ServiceManager.OnNewsRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
            override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                                    itemList: ArrayList<ItemNews>?) {
                assertTrue(isSuccess)
                news = itemList
            }
        })
        idleUntil { news != null }
        assertEquals(0, news!!.size)

        var categories: ArrayList<ItemCategory>? = null
        ServiceManager.getCategoryList(context, base + "v1/category", null, object : ServiceManager.OnCategoryRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
            override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?, statusCode: Int?,
                                    itemList: ArrayList<ItemCategory>?) {
                categories = itemList
            }
        })
        idleUntil { categories != null }
        assertEquals("Thời sự", categories!![0].title)
        assertNull(categories!![0].boxVoucher)
    }
}
