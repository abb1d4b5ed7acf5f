/*
 * Wraps the app's HTTP API calls. Each request method builds a MyHttpRequest and passes it to the
 * listener's onPreRequest before sending, then turns the reply into a typed onResponse callback.
 * Each response handler follows the same envelope path: parse the body as a JSON object, read the
 * integer "status" and the string "msg", and treat a status equal to Constant.SUCCESS as success.
 * It then reads "result" and decodes it with a Gson built by createGson. Network failures and
 * bodies that are not JSON objects report false with a localized message and ERROR_CODE_DEFAULT,
 * while server-side failures pass the server's own status and msg. Login, channel-list and
 * notification calls also read or write shared state held by DBManager and
 * SharedPreferencesManager.
 */
package vn.galnodex.go.service

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import vn.galnodex.go.R
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.model.ItemAppConfig
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemChannel
import vn.galnodex.go.model.ItemComment
import vn.galnodex.go.model.ItemHome
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.model.ItemUser
import vn.galnodex.go.util.IgnoreFailureTypeAdapterFactory
import vn.galnodex.go.util.JsonParser
import vn.galnodex.go.util.SharedPreferencesManager

/**
 * Họ các API request.
 */
class ServiceManager {
    /**
     * Callback pair for raw requests driven by requestAPI. onPreRequest receives the MyHttpRequest
     * before it is sent, and onResponse receives the success flag, a message, the server status as
     * errorCode, the HTTP status code and the undecoded body. On network failure response is an
     * empty string; on a non-JSON body it is the body as received.
     */
    interface OnRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       response: String?)
    }

    /**
     * Same callback shape as OnRequestListener, but onResponse delivers a list of ItemSimpleParam
     * instead of the raw body.
     */
    interface OnBaseRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       itemList: ArrayList<ItemSimpleParam>?)
    }

    /**
     * Used by requestResultAPI. Besides the raw body, onResponse can carry the "result" field as a
     * string. Both response and result default to null, and result is filled only on the path
     * where the server status equals Constant.SUCCESS.
     */
    interface OnResultRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       response: String? = null, result: String? = null)
    }

    /**
     * Category-list callback driven by getCategoryList and getChannelList. The fourth argument is
     * named serverCode here but receives the server's status, or ERROR_CODE_DEFAULT when no status
     * was read. itemList is null on every failure path.
     */
    interface OnCategoryRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?, statusCode: Int?,
                       itemList: ArrayList<ItemCategory>?)
    }

    /**
     * Callback carrying a list of ItemHome boxes, with serverCode and statusCode in the same
     * positions as in the other listeners.
     */
    interface OnHomeRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?, statusCode: Int?,
                       itemList: ArrayList<ItemHome>?)
    }

    /**
     * Shared by getHomeNewsList, getNewsList and getVideoBoxList. itemList defaults to null, so
     * error paths can call onResponse with only the first four arguments. On success it is a
     * non-null list that may be empty.
     */
    interface OnNewsRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?, statusCode: Int?,
                       itemList: ArrayList<ItemNews>? = null)
    }

    /**
     * Callback for getNewsDetail. itemObj is the article, itemList the related articles and
     * voucherList the voucher entries. total is passed as -1 on success and 0 on network failure,
     * and is left at its null default on the other failure paths.
     */
    interface OnNewsDetailRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       total: Int? = null, itemObj: ItemNews? = null, itemList: ArrayList<ItemNews>? = null,
                       voucherList: ArrayList<ItemNews>? = null)
    }

    /**
     * Callback for login and autoLogin. itemObj is the decoded ItemUser and is delivered whenever
     * "result" parsed, even when isSuccess is false because the access token was missing.
     */
    interface OnLoginRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       itemObj: ItemUser? = null)
    }

    /**
     * Callback for getCommentList. total is a String: it is "0" unless the caller asked for total
     * parameters, in which case it is whatever the server's "total_comment" field holds.
     */
    interface OnCommentListRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       total: String? = null, itemList: ArrayList<ItemComment>? = null)
    }

    /**
     * Callback for getScheduleTV. itemObj is the channel decoded from the "live" field and
     * itemList the entries decoded from "schedule". total is -1 on success and 0 on network
     * failure.
     */
    interface OnScheduleTVRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       total: Int? = null, itemObj: ItemChannel? = null, itemList: ArrayList<ItemSchedule>? = null)
    }

    /**
     * Channel-list callback shape with ItemCategory entries. getChannelList itself reports through
     * OnCategoryRequestListener instead.
     */
    interface OnGetChannelListRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       itemList: ArrayList<ItemCategory>? = null)
    }

    /**
     * Callback for getConfig. itemObj is null on every failure path, and also on success when
     * "result" could not be decoded into an ItemAppConfig.
     */
    interface OnGetConfigRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
        fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                       itemObj: ItemAppConfig? = null)
    }

    /**
     * Holds the Gson helpers and the request methods. ERROR_CODE_DEFAULT (0) is the errorCode
     * passed whenever no server status exists, which is on network failure or when the body is not
     * a JSON object. A server reply whose status is 0 therefore looks the same in that argument.
     */
    companion object {

        // ---------- Gson -----------------------------------------------------------------------
        const val ERROR_CODE_DEFAULT = 0

        /**
         * Builds a new Gson on each call, so every helper and handler here decodes with the same
         * settings. Gson's setLenient makes parsing accept loosely formed JSON, and
         * IgnoreFailureTypeAdapterFactory is registered on every instance.
         */
        fun createGson(): Gson {
            return GsonBuilder().setLenient()
                    .registerTypeAdapterFactory(IgnoreFailureTypeAdapterFactory()).create()
        }

        /**
         * Decodes a single object of clazz from a JSON string. Null or empty input returns null
         * without touching Gson. Any parse exception is printed and also turned into null, so
         * callers get the same null for bad JSON as for no data.
         */
        fun <T> parseItemObject(data: String?, clazz: Class<T>): T? {
            if (data.isNullOrEmpty()) {
                return null
            }

            try {
                return createGson().fromJson(data, clazz)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * Decodes a JSON array into an ArrayList of clazz and never returns null. Null input,
         * empty input, the literal "{}" and any exception all return a new empty list. For
         * example, data = "[]" gives an empty list through Gson, while data = "{}" skips Gson
         * entirely instead of failing on an object where an array is expected.
         */
        fun <T> parseItemObjectList(data: String?, clazz: Class<T>): ArrayList<T> {
            if (data.isNullOrEmpty() || data == "{}") {
                return ArrayList()
            }

            val gson = createGson()
            // The element class is only known at runtime, so the ArrayList<T> type is built with
            // TypeToken.getParameterized. A literal TypeToken<ArrayList<T>> would lose T to
            // erasure, and Gson would not know which class to create for each element.
            val type = TypeToken.getParameterized(ArrayList::class.java, clazz).type
            try {
                // If Gson returns null, for example for the input "null", the !! throws a
                // NullPointerException. The catch below turns that into an empty list.
                return gson.fromJson<ArrayList<T>>(data, type)!!
            } catch (e: Exception) {
                e.printStackTrace()
                return ArrayList()
            }

        }

        /**
         * Copies a list by serializing it to JSON and decoding it back as clazz, so the returned
         * elements are new objects rather than the ones in list. Only what Gson writes and reads
         * back is carried over. A null or empty list returns a new empty list.
         */
        fun <T> cloneList(list: ArrayList<T>?, clazz: Class<T>): ArrayList<T> {
            if (list.isNullOrEmpty()) {
                return ArrayList()
            }

            try {
                // Failures while decoding are already handled inside parseItemObjectList; this
                // catch covers errors thrown while serializing.
                val data = createGson().toJson(list)
                return parseItemObjectList(data, clazz)
            } catch (e: Exception) {
                e.printStackTrace()
                return ArrayList()
            }

        }

        /**
         * Serializes a list to a JSON array string. Null, empty and failing input all give an
         * empty string, so callers receive "" rather than "[]" when there is nothing to write.
         */
        fun <T> convertListToGson(list: ArrayList<T>?): String {
            if (list.isNullOrEmpty()) {
                return ""
            }

            try {
                return createGson().toJson(list)
            } catch (e: Exception) {
                return ""
            }

        }

        /**
         * Reads the standard envelope from a raw response and decodes its "result" into clazz.
         * Returns null when the body is not a JSON object, when status differs from
         * Constant.SUCCESS, or when parseItemObject yields null.
         */
        fun <T> parseItemObjectFromResponse(response: String, clazz: Class<T>): T? {
            val jsonObj = JsonParser.getJsonObject(response) ?: return null
            val status = JsonParser.getInt(jsonObj, "status")
            val msg = JsonParser.getString(jsonObj, "msg")
            if (status != Constant.SUCCESS) {
                return null
            }
            val result = JsonParser.getString(jsonObj, "result")
            return parseItemObject(result, clazz)
        }

        /**
         * Decodes one ItemNews from a JSON string with the shared Gson settings. Unlike
         * parseItemObject it has no empty-input check and leaves that case to Gson. Exceptions are
         * printed and give null.
         */
        fun parseItemNewsData(data: String): ItemNews? {
            val gson = createGson()
            try {
                return gson.fromJson(data, ItemNews::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }
        // ---------- End of Gson ---------------------------------------------------------------

        // ---------- Request ---------------------------------------------------------------

        fun requestAPI(context: Context, method: Method, requestParams: RequestParams?, url: String,
                       listener: OnRequestListener?) {
            // Generic request that leaves decoding to the caller. onPreRequest gets the new
            // MyHttpRequest before request is called, and each branch of the handler below calls
            // onResponse once.
            val request = MyHttpRequest(context)

            listener?.onPreRequest(request)

            request.request(method, url, requestParams, object : MyHttpRequest.ResponseListener {
                // On network failure no body exists, so the listener gets the network-error
                // string, ERROR_CODE_DEFAULT and an empty response string rather than null.
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                            ERROR_CODE_DEFAULT, statusCode, "")
                }

                // A body that is not a JSON object is reported as a failure with the empty-data
                // message, but the body is still passed along unchanged.
                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObj = JsonParser.getJsonObject(responseString)
                    if (jsonObj == null) {
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode, responseString)
                        return
                    }

                    val status = JsonParser.getInt(jsonObj, "status")
                    val msg = JsonParser.getString(jsonObj, "msg")
                    // Unlike the typed methods below, a non-success status gets no separate
                    // branch. The body is forwarded in both cases and only the success flag
                    // differs.
                    listener?.onResponse(status == Constant.SUCCESS, msg, status, statusCode, responseString)
                }
            })
        }

        /**
         * Like requestAPI, but on a successful status it also extracts "result" as a string and
         * hands it over as the last argument. On a failed status the result argument stays at its
         * null default.
         */
        fun requestResultAPI(context: Context, method: Method, requestParams: RequestParams?,
                             url: String, listener: OnResultRequestListener?) {
            val request = MyHttpRequest(context)

            listener?.onPreRequest(request)

            request.request(method, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, "")
                }

                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObj = JsonParser.getJsonObject(responseString)
                    if (jsonObj == null) {
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode, responseString)
                        return
                    }

                    val status = JsonParser.getInt(jsonObj, "status")
                    val msg = JsonParser.getString(jsonObj, "msg")
                    // Returning here means result is passed only on the path where isSuccess is
                    // true.
                    if (status != Constant.SUCCESS) {
                        listener?.onResponse(false, msg, status, statusCode, responseString)
                        return
                    }

                    val result = JsonParser.getString(jsonObj, "result")
                    // status is already known to equal Constant.SUCCESS at this point, so the
                    // first argument is always true on this path.
                    listener?.onResponse(status == Constant.SUCCESS, msg, status, statusCode, responseString, result)

                }
            })
        }

        /**
         * GETs the url and decodes "result" as a list of ItemCategory. Failure paths pass null for
         * the list. On success the list is whatever Gson produced, or the initial empty list if
         * decoding threw.
         */
        fun getCategoryList(context: Context, url: String, requestParams: RequestParams?,
                            listener: OnCategoryRequestListener?) {
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)

            request.request(Method.GET, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, null)
                }

                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObj = JsonParser.getJsonObject(responseString)
                    if (jsonObj == null) {
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode, null)
                        return
                    }

                    val status = JsonParser.getInt(jsonObj, "status")
                    val msg = JsonParser.getString(jsonObj, "msg")
                    // A non-success status stops here with the server's status and msg, before any
                    // decoding happens.
                    if (status != Constant.SUCCESS) {
                        listener?.onResponse(false, msg, status, statusCode, null)
                        return
                    }

                    val result = JsonParser.getString(jsonObj, "result")
                    val gson = createGson()
                    // The anonymous TypeToken subclass captures ArrayList<ItemCategory> as a full
                    // generic type for Gson.
                    val type = object : TypeToken<ArrayList<ItemCategory>>() {

                    }.type
                    var itemList = ArrayList<ItemCategory>()
                    // Decoding errors are printed and swallowed, so the callback below still
                    // reports true with an empty list.
                    try {
                        itemList = gson.fromJson(result, type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    listener?.onResponse(true, msg, status, statusCode, itemList)
                }
            })
        }

        /**
         * Fetches the home layout and flattens it into one list of ItemNews rows. Depending on its
         * style, each ItemHome box becomes an optional header row plus either one row that wraps
         * the box's data or one row per data item.
         */
        fun getHomeNewsList(context: Context, url: String, requestParams: RequestParams?,
                            listener: OnNewsRequestListener?, isInteractive: Boolean = false) {
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)

            request.request(Method.GET, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, null)
                }

                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObj = JsonParser.getJsonObject(responseString)
                    if (jsonObj == null) {
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode, null)
                        return
                    }

                    val status = JsonParser.getInt(jsonObj, "status")
                    val msg = JsonParser.getString(jsonObj, "msg")
                    if (status != Constant.SUCCESS) {
                        listener?.onResponse(false, msg, status, statusCode, null)
                        return
                    }

                    val result = JsonParser.getString(jsonObj, "result")
                    // Boxes are decoded with parseItemObjectList. A missing or malformed result
                    // therefore gives no boxes, and the callback still reports success with an
                    // empty resultList.
                    val homeList = parseItemObjectList(result, ItemHome::class.java)
                    var resultList = ArrayList<ItemNews>()
                    // Rows from each box are appended in turn, so the output keeps the server's
                    // box order.
                    for (homeObj in homeList) {
                        // A schedule box becomes a single row carrying only its title and style.
                        // Its data is not examined and it gets no header row.
                        if (homeObj.style == "box_schedule") {
                            resultList.add(ItemNews(title = homeObj.title, style = homeObj.style))
                        } else {
                            // Dòng tiêu đề của box
                            if (!homeObj.title.isNullOrEmpty()
                                    && homeObj.style != "horizontal_category"
                                    && homeObj.style != "horizontal_list"
                                    && homeObj.style != "horizontal_category_image"
                                    && homeObj.style != "horizontal_epaper"
                                    && (homeObj.style == "horizontal_box"
                                            || homeObj.style != "horizontal_title"
                                            || (homeObj.style !== "horizontal" && homeObj.box != "category"))
                                    && homeObj.style !== "horizontal" && homeObj.box != "category") {
                                // The header row carries the box's categoryId, together with the
                                // isInteractive flag passed in by the caller.
                                resultList.add(ItemNews(isHeader = true, title = homeObj.title,
                                        categoryId = homeObj.categoryId,
                                        cardType = homeObj.cardType, isInteractive = isInteractive
                                ))
                            }

                            // Boxes without data contribute at most their header row. For example,
                            // a "mix_type" box with a title, a box field other than "category" and
                            // empty data yields just its header row.
                            if (homeObj.data != null && !homeObj.data.isEmpty()) {
                                // The style decides the row layout. For example, a "banner" box
                                // with 3 items adds 3 rows, while a "slider" box with 3 items adds
                                // 1 row holding all 3 in its data.
                                when (homeObj.style) {
                                    "horizontal_category", "horizontal_list",
                                    "horizontal_short", "slider",
                                    "mix_type", "horizontal_title",
                                    "horizontal_epaper",
                                    "shortvideo", "horizontal_category_image" -> {
                                        // These styles keep the box whole: one non-header row
                                        // holding the box's data list as given, together with its
                                        // title, style, categoryId and cardType.
                                        resultList.add(ItemNews(isHeader = false, title = homeObj.title, style = homeObj.style,
                                                data = homeObj.data, categoryId = homeObj.categoryId, cardType = homeObj.cardType))
                                    }
                                    "horizontal_box", "horizontal",
                                    "horizontal_two_title", "horizontal_two" -> {
                                        // Khởi tạo danh sách tin mới riêng biệt, không dùng chung chuẩn tham chiếu
                                        val newDataList = ArrayList<ItemNews>()
                                        // A "horizontal" box whose box field is "category" is
                                        // relabelled "horizontal_background". Every other style in
                                        // this branch keeps its own name.
                                        val style = if (homeObj.style == "horizontal"
                                                && homeObj.box == "category") {
                                            "horizontal_background"
                                        } else {
                                            homeObj.style
                                        }
                                        // Each child item's style comes from the box style.
                                        // "horizontal_two" gives "listview3",
                                        // "horizontal_two_title" gives "category_icon", and
                                        // "horizontal_box" or "horizontal" give "horizontal_grid".
                                        val itemStyle = if (homeObj.style == "horizontal_two") {
                                            "listview3"
                                        } else if (homeObj.style == "horizontal_two_title") {
                                            "category_icon"
                                        } else {
                                            "horizontal_grid"
                                        }
                                        // The items themselves are changed in place. style and
                                        // showCateTitle are written onto the same objects that
                                        // homeObj.data holds; only the list around them is new.
                                        for (newObj in homeObj.data) {
                                            newObj.style = itemStyle
                                            newObj.showCateTitle = false
                                            newDataList.add(newObj)
                                        }

                                        // The wrapping row uses the possibly relabelled style,
                                        // while the children carry itemStyle. A "horizontal" box
                                        // with box field "category" thus yields a
                                        // "horizontal_background" row of "horizontal_grid" items.
                                        resultList.add(ItemNews(isHeader = false, title = homeObj.title, style = style,
                                                data = newDataList, categoryId = homeObj.categoryId, cardType = homeObj.cardType))
                                    }

                                    "horizontal_image", "podcast",
                                    "horizontal_icon" -> {

                                        // Khởi tạo danh sách tin mới riêng biệt, không dùng chung chuẩn tham chiếu
                                        val newDataList = ArrayList<ItemNews>()
                                        // Children keep the box's own style and take the box's
                                        // cardType, while the wrapping row below is styled
                                        // "horizontal".
                                        for (newObj in homeObj.data) {
                                            newObj.style = homeObj.style
                                            newObj.cardType = homeObj.cardType
                                            newDataList.add(newObj)
                                        }
                                        // title is null, so this row carries no title of its own.
                                        // Any title for these boxes comes only from a header row
                                        // added earlier.
                                        resultList.add(ItemNews(isHeader = false, title = null, style = "horizontal",
                                                data = newDataList, categoryId = homeObj.categoryId,
                                                cardType = homeObj.cardType
                                        ))
                                    }
                                    "banner" -> {
                                        // Banner items are not wrapped. Each one is restyled
                                        // "banner", given the box's cardType and appended as its
                                        // own row.
                                        for (newObj in homeObj.data) {
                                            newObj.style = "banner"
                                            newObj.cardType = homeObj.cardType
                                            resultList.add(newObj)
                                        }
                                    }
                                    else -> {
                                        // Any other style lists its items flat. contentType is set
                                        // to "ads" only for an "ads" box; for other styles the
                                        // items keep whatever contentType they already had.
                                        val contentType = if (homeObj.style == "ads")
                                            homeObj.style else null
                                        // index counts within this box only, starting at 1. A
                                        // three-item box numbers its rows 1, 2 and 3, and the next
                                        // box starts again at 1.
                                        var index = 0

                                        for (newObj in homeObj.data) {
                                            index++
                                            newObj.numberOrder = index
                                            if (contentType != null) {
                                                newObj.contentType = contentType
                                            }

                                            newObj.cardType = homeObj.cardType

                                            resultList.add(newObj)
                                        }
                                    }
                                }

                            }
                        }

                    }

                    // Success is reported with the flattened list even when no box produced a row.
                    listener?.onResponse(true, msg, status, statusCode, resultList)
                }
            })
        }

        /**
         * GETs a plain article list from "result". An empty or missing result skips Gson and gives
         * an empty list. Decode errors are printed and also give an empty list, with isSuccess
         * still true.
         */
        fun getNewsList(context: Context, url: String, requestParams: RequestParams?,
                        listener: OnNewsRequestListener?) {
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)

            request.request(Method.GET, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, null)
                }

                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObj = JsonParser.getJsonObject(responseString)
                    if (jsonObj == null) {
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode, null)
                        return
                    }

                    val status = JsonParser.getInt(jsonObj, "status")
                    val msg = JsonParser.getString(jsonObj, "msg")
                    if (status != Constant.SUCCESS) {
                        listener?.onResponse(false, msg, status, statusCode, null)
                        return
                    }

                    val result = JsonParser.getString(jsonObj, "result")
                    val gson = createGson()
                    val type = object : TypeToken<ArrayList<ItemNews>>() {

                    }.type
                    var itemList = ArrayList<ItemNews>()
                    try {
                        if (!result.isNullOrEmpty()) {
                            itemList = gson.fromJson(result, type)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    listener?.onResponse(true, msg, status, statusCode, itemList)
                }
            })
        }

        /**
         * Fetches one article. "result" is read as an object holding "data" (the article),
         * "relate" (related articles) and "vouchers". Each part is decoded in its own try block,
         * so a bad part leaves only that value null or empty while the others are still delivered.
         */
        fun getNewsDetail(context: Context, url: String, requestParams: RequestParams?,
                          listener: OnNewsDetailRequestListener?) {
            val request = MyHttpRequest(context)

            listener?.onPreRequest(request)

            request.request(Method.GET, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, 0, null)
                }

                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObj = JsonParser.getJsonObject(responseString)
                    if (jsonObj == null) {
                        // These failure calls omit total and the items, so total arrives at its
                        // null default. The network-failure branch above passes 0 instead.
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode)
                        return
                    }

                    val status = JsonParser.getInt(jsonObj, "status")
                    val msg = JsonParser.getString(jsonObj, "msg")
                    if (status != Constant.SUCCESS) {
                        listener?.onResponse(false, msg, status, statusCode)
                        return
                    }

                    val result = JsonParser.getString(jsonObj, "result")
                    val resultJSONObj = JsonParser.getJsonObject(result)
                    val data = JsonParser.getString(resultJSONObj, "data")
                    val dataRelate = JsonParser.getString(resultJSONObj, "relate")
                    val dataVoucher = JsonParser.getString(resultJSONObj, "vouchers")
                    val gson = createGson()
                    val type = object : TypeToken<ArrayList<ItemNews>>() {

                    }.type
                    // itemNews stays null if "data" fails to decode, but the callback below still
                    // reports true.
                    var itemNews: ItemNews? = null
                    var itemRelateList = ArrayList<ItemNews>()
                    var itemVoucherList = ArrayList<ItemNews>()
                    try {
                        itemNews = gson.fromJson(data, ItemNews::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (!dataRelate.isNullOrEmpty()) {
                            itemRelateList = gson.fromJson(dataRelate, type)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (!dataVoucher.isNullOrEmpty()) {
                            itemVoucherList = gson.fromJson(dataVoucher, type)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // total is passed as -1 on success.
                    listener?.onResponse(true, msg, status, statusCode, -1, itemNews,
                                    itemRelateList, itemVoucherList)
                }
            })
        }

        /** Lấy danh sách video của box video  */
        fun getVideoBoxList(context: Context, requestParams: RequestParams?,
                            listener: OnNewsRequestListener?) {
            // Loads the video list for a video box from the fixed v1/article/view path, built by
            // DBManager.validAPI. Unlike getNewsList, "result" is read as a JSON object and the
            // list comes from its "data" field.
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)

            request.request(Method.GET, DBManager.validAPI("v1/article/view"), requestParams,
                    object : MyHttpRequest.ResponseListener {
                        override fun onFailure(statusCode: Int) {
                            listener?.onResponse(false, context.getString(R.string.msg_network_error)
                                    , ERROR_CODE_DEFAULT, statusCode, null)
                        }

                        override fun onSuccess(statusCode: Int, responseString: String?) {
                            val jsonObj = JsonParser.getJsonObject(responseString)
                            if (jsonObj == null) {
                                listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode)
                                return
                            }

                            val status = JsonParser.getInt(jsonObj, "status")
                            val msg = JsonParser.getString(jsonObj, "msg")
                            if (status != Constant.SUCCESS) {
                                listener?.onResponse(false, msg, status, statusCode)
                                return
                            }

                            val resultObj = JsonParser.getJsonObject(jsonObj, "result")
                            val dataStr = JsonParser.getString(resultObj, "data")
                            val gson = createGson()
                            val type = object : TypeToken<ArrayList<ItemNews>>() {

                            }.type
                            var itemList = ArrayList<ItemNews>()
                            try {
                                // An empty "data" string skips Gson and leaves the empty list, and
                                // success is still reported.
                                if (!dataStr.isNullOrEmpty()) {
                                    itemList = gson.fromJson(dataStr, type)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            listener?.onResponse(true, msg, status, statusCode, itemList)
                        }
                    })
        }

        /**
         * Logs in again with the stored access token. With no token it reports failure at once,
         * with errorCode 101 and a null statusCode, without creating a request or calling
         * onPreRequest. Otherwise it GETs v1/user/auto through login, sending the token as
         * access_token.
         */
        fun autoLogin(context: Context, listener: OnLoginRequestListener? = null) {
            val accessToken = DBManager.getAccessToken(context)
            if (accessToken.isNullOrEmpty()) {
                listener?.onResponse(false, "Chưa có tài khoản nào đăng nhập",
                        101, null)
                return
            }

            val params = RequestParams()
            params.put("access_token", accessToken)
            login(context, Method.GET, DBManager.validAPI("v1/user/auto"),
                    params, listener)
        }

        /**
         * Performs a login request and stores the user on success. isSuccess is true only when the
         * status equals Constant.SUCCESS, "result" decodes to an ItemUser, and that user's
         * accessToken is non-empty.
         */
        fun login(context: Context, method: Method, url: String, requestParams: RequestParams?,
                  listener: OnLoginRequestListener?) {
            val request = MyHttpRequest(context)

            listener?.onPreRequest(request)

            request.request(method, url, requestParams, object : MyHttpRequest.ResponseListener {
                override fun onFailure(statusCode: Int) {
                    listener?.onResponse(false, context.getString(R.string.msg_network_error),
                            ERROR_CODE_DEFAULT, statusCode, null)
                }

                override fun onSuccess(statusCode: Int, responseString: String?) {
                    val jsonObj = JsonParser.getJsonObject(responseString)
                    if (jsonObj == null) {
                        listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode)
                        return
                    }

                    val status = JsonParser.getInt(jsonObj, "status")
                    val msg = JsonParser.getString(jsonObj, "msg")
                    if (status != Constant.SUCCESS) {
                        listener?.onResponse(false, msg, status, statusCode)
                        return
                    }

                    // Phân tích kết quả
                    val result = JsonParser.getString(jsonObj, "result")
                    var itemObj: ItemUser? = null
                    val gson = createGson()
                    try {
                        itemObj = gson.fromJson(result, ItemUser::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // DBManager is updated before the listener runs, so code in onResponse already
                    // sees the new itemUser and the saved token. Errors while saving are printed
                    // and do not change the reported result.
                    if (itemObj != null && !itemObj.accessToken.isNullOrEmpty()) {
                        try {
                            DBManager.itemUser = itemObj
                            DBManager.saveAccessToken(context, itemObj.accessToken)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // itemObj is passed even when isSuccess is false, for example when a user
                    // decoded without a token.
                    listener?.onResponse(itemObj != null && !itemObj.accessToken.isNullOrEmpty(),
                            msg, status, statusCode, itemObj)

                }
            })
        }

        /**
         * @param hasTotalParams Kết quả trả về có chứa các thông tin bổ sung như tổng số comment
         */
        fun getCommentList(context: Context, url: String, requestParams: RequestParams?,
                           listener: OnCommentListRequestListener?, hasTotalParams: Boolean = false) {
            // GETs comments. With hasTotalParams, the "result" field is an object whose
            // "total_comment" gives total and whose "data" holds the list. Without it, "result"
            // itself is the list and total stays "0".
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)

            request.request(Method.GET, url, requestParams,
                    object : MyHttpRequest.ResponseListener {
                        override fun onFailure(statusCode: Int) {
                            listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, null)
                        }

                        override fun onSuccess(statusCode: Int, responseString: String?) {
                            val jsonObj = JsonParser.getJsonObject(responseString)
                            if (jsonObj == null) {
                                listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode, null)
                                return
                            }

                            val status = JsonParser.getInt(jsonObj, "status")
                            val msg = JsonParser.getString(jsonObj, "msg")
                            if (status != Constant.SUCCESS) {
                                listener?.onResponse(false, msg, status, statusCode, null)
                                return
                            }

                            var total: String? = "0"
                            var result: String? = null
                            if (hasTotalParams) {
                                val resultObj = JsonParser.getJsonObject(jsonObj, "result")
                                total = JsonParser.getString(resultObj, "total_comment")
                                result = JsonParser.getString(resultObj, "data")
                            } else {
                                result = JsonParser.getString(jsonObj, "result")
                            }

                            val gson = createGson()
                            val type = object : TypeToken<ArrayList<ItemComment>>() {

                            }.type
                            // Decode errors leave an empty list, and the callback still reports
                            // success with the total read above.
                            var itemList = ArrayList<ItemComment>()
                            try {
                                itemList = gson.fromJson(result, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            listener?.onResponse(true, msg, status, statusCode, total, itemList)
                        }
                    })
        }

        /**
         * POSTs to v1/article/schedule, built by DBManager.validAPI. The "live" field of the
         * "result" object decodes to the current ItemChannel. Its "schedule" field decodes through
         * parseItemObjectList, so a missing schedule gives an empty list rather than null.
         */
        fun getScheduleTV(context: Context, requestParams: RequestParams?,
                          listener: OnScheduleTVRequestListener?) {
            val request = MyHttpRequest(context)

            listener?.onPreRequest(request)

            request.request(Method.POST, DBManager.validAPI("v1/article/schedule"), requestParams,
                    object : MyHttpRequest.ResponseListener {
                        override fun onFailure(statusCode: Int) {
                            listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, 0, null)
                        }

                        override fun onSuccess(statusCode: Int, responseString: String?) {
                            val jsonObj = JsonParser.getJsonObject(responseString)
                            if (jsonObj == null) {
                                listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode)
                                return
                            }

                            val status = JsonParser.getInt(jsonObj, "status")
                            val msg = JsonParser.getString(jsonObj, "msg")
                            if (status != Constant.SUCCESS) {
                                listener?.onResponse(false, msg, status, statusCode)
                                return
                            }

                            // Phân tích kết quả
                            val result = JsonParser.getString(jsonObj, "result")
                            val resultJSONObj = JsonParser.getJsonObject(result)
                            val dataLive = JsonParser.getString(resultJSONObj, "live")
                            val dataSchedule = JsonParser.getString(resultJSONObj, "schedule")
                            var itemObj: ItemChannel? = null
                            val gson = createGson()
                            try {
                                itemObj = gson.fromJson(dataLive, ItemChannel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // parseItemObjectList never returns null, so itemList is always a list
                            // here, while itemObj can still be null after a decode error.
                            val itemList = parseItemObjectList(dataSchedule, ItemSchedule::class.java)

                            listener?.onResponse(true, msg, status, statusCode, -1, itemObj,
                                    itemList)

                        }
                    })
        }

        /**
         * Danh sách kênh truyền hình
         */
        fun getChannelList(context: Context, listener: OnCategoryRequestListener?) {
            // Fetches TV channels with a GET to v1/category and type=tivi. The decoded list is
            // stored in DBManager.itemChannelList before the listener runs. It replaces any
            // previous list, even when decoding failed and left the list empty.
            val request = MyHttpRequest(context)
            val requestParams = RequestParams()
            requestParams.put("type", "tivi")
            listener?.onPreRequest(request)

            request.request(Method.GET, DBManager.validAPI("v1/category"), requestParams,
                    object : MyHttpRequest.ResponseListener {
                        override fun onFailure(statusCode: Int) {
                            listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode, null)
                        }

                        override fun onSuccess(statusCode: Int, responseString: String?) {
                            val jsonObj = JsonParser.getJsonObject(responseString)
                            if (jsonObj == null) {
                                listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                        ERROR_CODE_DEFAULT, statusCode, null)
                                return
                            }

                            val status = JsonParser.getInt(jsonObj, "status")
                            val msg = JsonParser.getString(jsonObj, "msg")
                            if (status != Constant.SUCCESS) {
                                listener?.onResponse(false, msg, status, statusCode, null
                                )
                                return
                            }


                            val result = JsonParser.getString(jsonObj, "result")
                            val gson = createGson()
                            val type = object : TypeToken<ArrayList<ItemCategory>>() {

                            }.type
                            var itemList = ArrayList<ItemCategory>()
                            try {
                                itemList = gson.fromJson(result, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            DBManager.itemChannelList = itemList

                            listener?.onResponse(true, msg, status, statusCode, itemList)
                        }
                    })
        }

        /** Lấy cấu hình app  */
        fun getConfig(context: Context, method: Method, requestParams: RequestParams?,
                      listener: OnGetConfigRequestListener?) {
            // Fetches the app configuration from a fixed absolute address, not a path passed
            // through DBManager.validAPI, with the caller choosing the HTTP method. On success
            // itemObj is the decoded ItemAppConfig, or null if decoding threw.
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)

            request.request(method, "https://tv-portal.example/api/config", requestParams,
                    object : MyHttpRequest.ResponseListener {
                        override fun onFailure(statusCode: Int) {
                            listener?.onResponse(false, context.getString(R.string.msg_network_error),
                                    ERROR_CODE_DEFAULT, statusCode)
                        }

                        override fun onSuccess(statusCode: Int, responseString: String?) {
                            val jsonObj = JsonParser.getJsonObject(responseString)
                            if (jsonObj == null) {
                                listener?.onResponse(false, context.getString(R.string.msg_empty_data),
                                                ERROR_CODE_DEFAULT, statusCode)
                                return
                            }

                            val status = JsonParser.getInt(jsonObj, "status")
                            val msg = JsonParser.getString(jsonObj, "msg")
                            if (status != Constant.SUCCESS) {
                                listener?.onResponse(false, msg, status, statusCode)
                                return
                            }

                            // Phân tích kết quả
                            val result = JsonParser.getString(jsonObj, "result")
                            var itemObj: ItemAppConfig? = null
                            val gson = createGson()
                            try {
                                itemObj = gson.fromJson(result, ItemAppConfig::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            listener?.onResponse(true, msg, status, statusCode, itemObj)

                        }
                    })
        }

        /**
         * Reports a notification action by sending type, id, the OS and the device model. The URL
         * is the base API stored by SharedPreferencesManager followed by v1/notify/updateaction.
         * The listener is null, so nothing observes the reply.
         */
        fun requestNotificationStatistic(context: Context, type: String, id: String?) {
            val requestParams = RequestParams()
            requestParams.put("type", type)
            requestParams.put("id", id)
            // For example, on a device whose release string is "14", os is sent as "Android 14".
            requestParams.put("os", "Android " + Build.VERSION.RELEASE)
            requestParams.put("name", Build.MODEL)

            val currentBaseApi = SharedPreferencesManager.getBaseAPI(context)
            val url = currentBaseApi + "v1/notify/updateaction"

            val request = MyHttpRequest(context)
            request.request(Method.POST, url, requestParams, null)
        }
        // ---------- End of Request ---------------------------------------------------------------
    }

}
