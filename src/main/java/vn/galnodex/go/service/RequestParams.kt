package vn.galnodex.go.service

import org.json.JSONObject

/**
 * The key/value pairs of a request, in the order they were put.
 */
class RequestParams {
    private val params = LinkedHashMap<String, String?>()

    fun put(key: String, value: String?) {
        params[key] = value
    }

    fun list(): MutableMap<String, String?> = params

    fun toJson(): String = JSONObject(params as Map<*, *>).toString()
}
