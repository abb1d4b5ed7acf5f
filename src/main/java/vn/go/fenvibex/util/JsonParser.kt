/*
 * Wraps org.json reads so that callers get a default value instead of an exception. Each field
 * getter first asks existParam whether the object, name and value are all present. It then calls
 * the typed org.json getter and catches any JSONException, printing its stack trace. String,
 * object and array reads fall back to null, number reads to 0, and boolean reads to false.
 */
package vn.go.fenvibex.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonParser {
    companion object {
        fun getString(jObject: JSONObject?, param: String): String? {

            if (!existParam(jObject, param)) {
                return null
            }

            // A JSONException here, such as from a value that can't be read as the requested type,
            // falls through to the default return below.
            try {
                return jObject?.getString(param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }


        fun getInt(jObject: JSONObject?, param: String): Int? {
            if (!existParam(jObject, param)) {
                // A missing or JSON-null field gives 0, the same as a stored 0, so callers cannot
                // tell the two apart.
                return 0
            }

            try {
                return jObject?.getInt(param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return 0
        }

        fun getLong(jObject: JSONObject?, param: String): Long? {
            if (!existParam(jObject, param)) {
                return 0
            }

            try {
                return jObject?.getLong(param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return 0
        }



        fun getBoolean(jObject: JSONObject?, param: String): Boolean? {

            if (!existParam(jObject, param)) {
                return false
            }

            try {
                return jObject?.getBoolean(param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return false
        }


        fun getJsonObject(jObject: JSONObject?, param: String): JSONObject? {

            if (!existParam(jObject, param)) {
                return null
            }

            try {
                return jObject?.getJSONObject(param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }



        fun getJsonObject(json: String?): JSONObject? {

            // Null and "" both return null without parsing; malformed text returns null through
            // the caught JSONException.
            if (json.isNullOrEmpty()) {
                return null
            }

            try {
                return JSONObject(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }



        fun getJsonArray(jObject: JSONObject?, param: String?): JSONArray? {

            if (!existParam(jObject, param)) {
                return null
            }

            try {
                return jObject?.getJSONArray(param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }

        fun getJsonArray(json: String?): JSONArray? {
            // Only null is checked here, so "" reaches the JSONArray constructor, throws, and
            // returns null through the catch block.
            if (json == null) {
                return null
            }

            try {
                return JSONArray(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }


        /**
         * True only when both arguments are non-null, the key is present and its value is not
         * JSONObject.NULL. For example, {"a":null} gives false for "a".
         */
        private fun existParam(jObject: JSONObject?, param: String?): Boolean {
            if (jObject == null || param == null) {
                return false
            }

            if (!jObject.has(param)) {
                return false
            }

            if (jObject.isNull(param)) {
                return false
            } else {
                return true
            }
        }
    }
}
