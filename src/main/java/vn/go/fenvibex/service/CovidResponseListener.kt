/*
 * Reports request outcomes to OnCovidRequestListener as one ItemCovid object rather than a list.
 * Network and empty-body failures use string resources, a non-200 body status forwards the
 * server's "msg", and otherwise "result" is parsed with Gson.
 */
package vn.go.fenvibex.service

import android.content.Context

import com.google.gson.Gson

import vn.go.fenvibex.R
import vn.go.fenvibex.model.ItemCovid
import vn.go.fenvibex.util.JsonParser

class CovidResponseListener(private val listener: ServiceManager.OnCovidRequestListener?,
                            private val context: Context) : MyHttpRequest.ResponseListener {

    override fun onFailure(statusCode: Int) {
        listener?.onResponse(false, context.getString(R.string.msg_network_error), statusCode, null)
    }

    override fun onSuccess(statusCode: Int, responseString: String?) {
        val json = JsonParser.getJsonObject(responseString)
        if (json == null) {
            listener?.onResponse(false, context.getString(R.string.msg_empty_data), statusCode, null)
            return
        }
        val status = JsonParser.getInt(json, "status")
        val msg = JsonParser.getString(json, "msg")
        if (status == null || status != 200) {
            listener?.onResponse(false, msg, statusCode, null)
            return
        }
        val result = JsonParser.getString(json, "result")
        val gson = Gson()
        // Has no default value. If parsing throws, it is set to null and success is still reported
        // as true, so callers must handle a null payload on success too.
        var origin: ItemCovid?
        try {
            origin = gson.fromJson<ItemCovid>(result, ItemCovid::class.java)
        } catch (e: Exception) {
            origin = null
            e.printStackTrace()
        }
        listener?.onResponse(true, msg, statusCode, origin)
    }
}
