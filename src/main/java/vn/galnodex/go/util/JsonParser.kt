/*
 * Reads typed values out of org.json objects and parses JSON text without letting exceptions reach
 * the caller. Each keyed getter first asks existParam, so a null object, a null or empty key, an
 * absent key or a JSON null value yields the type's default (null, 0 or false). A value of the
 * wrong type raises JSONException, which is printed and mapped to the same default. The string
 * overloads skip parsing for null or empty text and return null for malformed text.
 */
package vn.galnodex.go.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonParser {

    /**
     * For example, {"a":null} gives null here because existParam sees the JSON null and stops
     * before getString.
     */
    fun getString(jObject: JSONObject?, param: String?): String? {
        if (!existParam(jObject, param)) return null
        try {
            return jObject?.getString(param)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }


    fun getInt(jObject: JSONObject?, param: String?): Int {
        if (!existParam(jObject, param)) return 0
        try {
            // existParam has already rejected a null jObject, so the assertion cannot trip.
            // {"n":"x"} fails the int read and returns 0, which callers cannot tell apart from a
            // stored 0.
            return jObject?.getInt(param)!!
        } catch (e: JSONException) {
            e.printStackTrace()
            return 0
        }
    }


    fun getLong(jObject: JSONObject?, param: String?): Long {
        if (!existParam(jObject, param)) return 0
        try {
            return jObject?.getLong(param)!!
        } catch (e: JSONException) {
            e.printStackTrace()
            return 0
        }
    }


    fun getBoolean(jObject: JSONObject?, param: String?): Boolean {
        if (!existParam(jObject, param)) return false
        try {
            return jObject?.getBoolean(param)!!
        } catch (e: JSONException) {
            e.printStackTrace()
            return false
        }
    }


    fun getJsonObject(jObject: JSONObject?, param: String?): JSONObject? {
        if (!existParam(jObject, param)) return null
        try {
            return jObject?.getJSONObject(param)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    fun getJsonObject(json: String?): JSONObject? {
        if (json.isNullOrEmpty()) return null
        try {
            return JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    fun getJsonArray(jObject: JSONObject?, param: String?): JSONArray? {
        if (!existParam(jObject, param)) return null
        try {
            return jObject?.getJSONArray(param)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    fun getJsonArray(json: String?): JSONArray? {
        if (json.isNullOrEmpty()) return null
        try {
            return JSONArray(json)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }


    // True only when the key is present and its value is not JSON null
    private fun existParam(jObject: JSONObject?, param: String?): Boolean {
        if (jObject == null || param.isNullOrEmpty()) return false
        if (!jObject.has(param)) return false

        return !jObject.isNull(param)
    }


}
