/*
 * Routes request results to OnCurrencyRequestListener as a list of ItemCurrency. It checks in
 * order: transport failure, then whether the body is a JSON object, then whether the body "status"
 * is 200, then Gson parsing of "result". Each check that fails ends with a single callback
 * carrying a null payload.
 */
package vn.go.fenvibex.service

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import vn.go.fenvibex.R
import vn.go.fenvibex.model.ItemCurrency
import vn.go.fenvibex.util.JsonParser

class CurrencyResponseListener(private val listener: ServiceManager.OnCurrencyRequestListener?,
                          private val context: Context) : MyHttpRequest.ResponseListener {

    override fun onFailure(statusCode: Int) {
        listener?.onResponse(false, context.getString(R.string.msg_network_error), statusCode, null)
    }

    override fun onSuccess(statusCode: Int, responseString: String?) {
        val json = JsonParser.getJsonObject(responseString)
        // Covers any reply that JsonParser cannot turn into an object. The message comes from
        // msg_empty_data rather than the server.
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
        val type = object : TypeToken<ArrayList<ItemCurrency>>() {}.type
        var origin: ArrayList<ItemCurrency> = ArrayList<ItemCurrency>()
        try {
            // On a parse exception, the empty list from the line above is kept and success stays
            // true.
            origin = gson.fromJson<ArrayList<ItemCurrency>>(result, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener?.onResponse(true, msg, statusCode, origin)
    }
}
