/*
 * Sends HTTP requests through MyHttpRequest and turns the server's JSON envelope into listener
 * callbacks. Each call creates a new MyHttpRequest, passes it to the listener's onPreRequest, and
 * only then sends it. Transport failures and bodies that are not a JSON object report
 * ERROR_CODE_DEFAULT; otherwise the body's status field decides success. requestAPI returns the
 * raw body, getAdsList also turns the result field into ItemAds objects, and sendStatistic sends
 * through requestAPI and ignores the outcome.
 */
package vn.galnodex.adsextension.service

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import vn.galnodex.adsextension.ItemAds
import vn.galnodex.adsextension.JsonParser
import vn.galnodex.adsextension.R
import vn.galnodex.adsextension.app.Constant

class AdsService {
    /**
     * statusCode is whatever MyHttpRequest reports, while errorCode is the body's status field, or
     * ERROR_CODE_DEFAULT when no JSON object was parsed.
     */
    interface OnRequestListener {
        // Called before the request is sent
        fun onPreRequest(myHttpRequest: MyHttpRequest)

        fun onResponse(isSuccess: Boolean,
                       message: String?,
                       errorCode: Int?,
                       statusCode: Int?,
                       response: String?)
    }

    // Item ADS List
    interface OnAdsListRequestListener {
        // Called before the request is sent
        fun onPreRequest(myHttpRequest: MyHttpRequest)

        /**
         * Failure paths leave out itemList, so it arrives as null; on success it is a list, which
         * is empty if the result could not be parsed.
         */
        fun onResponse(
                isSuccess: Boolean,
                message: String?,
                errorCode: Int?,
                statusCode: Int?,
                itemList: ArrayList<ItemAds>? = null)
    }

    companion object {
        /**
         * Used as errorCode when the server gave no status: on network failure or when the body is
         * not a JSON object.
         */
        const val ERROR_CODE_DEFAULT = -1

        fun requestAPI(context: Context,
                       isPostMethod: Boolean,
                       requestParams: RequestParams?,
                       url: String,
                       listener: OnRequestListener?) {
            val request = MyHttpRequest(context)
            // Runs before request(), so the listener gets the request object before anything is
            // sent.
            listener?.onPreRequest(request)
            request.request(isPostMethod, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    // Network failures report the localised network-error message and an empty
                    // string as the response.
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                            ERROR_CODE_DEFAULT, statusCode, "")
                }

                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObject = JsonParser.getJsonObject(responseString)
                    if (jsonObject == null) {
                        // An unparsable body is still passed back unchanged, together with the
                        // empty-data message.
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                ERROR_CODE_DEFAULT, statusCode, responseString)
                    } else {
                        val errorCode = JsonParser.getInt(jsonObject, Constant.CODE)
                        val message = JsonParser.getString(jsonObject, Constant.MESSAGE)
                        // Only the body status decides success; for example, a body of
                        // {"status":201,"msg":"x"} reports isSuccess false with errorCode 201 and
                        // message "x".
                        listener?.onResponse(errorCode == Constant.SUCCESS, message, errorCode, statusCode, responseString)
                    }
                }

            })
        }

        fun getAdsList(
                context: Context,
                isPostMethod: Boolean,
                requestParams: RequestParams?,
                url: String,
                listener: OnAdsListRequestListener?
        ) {
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)
            request.request(isPostMethod, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                            ERROR_CODE_DEFAULT, statusCode, null)
                }
                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObject = JsonParser.getJsonObject(responseString)
                    if (jsonObject == null) {
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                ERROR_CODE_DEFAULT, statusCode)
                    } else {
                        val errorCode = JsonParser.getInt(jsonObject, Constant.CODE)
                        val message = JsonParser.getString(jsonObject, Constant.MESSAGE)
                        // Any status other than 200 stops here with the server message and no
                        // list.
                        if (errorCode != Constant.SUCCESS) {
                            listener?.onResponse(false, message, errorCode, statusCode)
                        } else {
                            // The result field is read as a string and parsed a second time with
                            // Gson into a typed list.
                            val dataString = JsonParser.getString(jsonObject, Constant.DATA)
                            val gson = Gson()
                            val typeToken = object : TypeToken<ArrayList<ItemAds>>() {}.type
                            var list: ArrayList<ItemAds> = arrayListOf()

                            try {
                                // If Gson throws on a malformed result, the exception is printed
                                // and the empty default list stays, so the listener still sees
                                // success with zero items.
                                list = gson.fromJson(dataString, typeToken)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                            listener?.onResponse(true, message, errorCode, statusCode, list)
                        }
                    }
                }
            })
        }


        fun sendStatistic(context: Context, requestParams: RequestParams?, api: String) {
            // Sent as GET (isPostMethod false) with callbacks that do nothing, so neither success
            // nor failure reaches the caller.
            requestAPI(context, false, requestParams, api, object : OnRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest) {
                }

                override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, response: String?) {
                }
            })
        }
    }
}
