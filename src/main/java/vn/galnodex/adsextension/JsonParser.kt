/*
 * Wraps org.json lookups so that callers get a fallback value instead of an exception. Each field
 * getter first calls existParam; a missing key gives the fallback silently, and a JSONException
 * such as a wrong type is printed and gives the same fallback. The fallback is null for strings,
 * objects and arrays, and 0, 0L or false for numbers and booleans, so callers cannot tell a
 * missing int from a real 0. The String overloads parse whole JSON text instead.
 */
package vn.galnodex.adsextension

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonParser {

    companion object {
        /**
         * org.json coerces the value to text, so a stored number 5 comes back as "5".
         */
        fun getString(jObject: JSONObject?, param: String) : String? {
            if (!existParam(jObject, param)) return null
            try {
                return jObject?.getString(param);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A string value such as "12" is coerced to 12; "abc" throws and gives 0.
         */
        fun getInt(jObject: JSONObject?, param: String) : Int? {
            if (!existParam(jObject, param)) return 0
            try {
                return jObject?.getInt(param);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            return 0;
        }

        fun getLong(jObject: JSONObject?, param: String) : Long? {
            if (!existParam(jObject, param)) return 0L
            try {
                return jObject?.getLong(param);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            return 0L;
        }

        /**
         * The strings "true" and "false" are coerced as well; any other text gives false.
         */
        fun getBoolean(jObject: JSONObject?, param: String) : Boolean? {
            if (!existParam(jObject, param)) return false
            try {
                return jObject?.getBoolean(param);
            } catch (e: JSONException) {e.printStackTrace();}
            return false;
        }

        fun getJsonObject(jObject: JSONObject?, param: String) : JSONObject? {
            if (!existParam(jObject, param)) return null
            try {
                return jObject?.getJSONObject(param);
            } catch (e : JSONException) {e.printStackTrace();}
            return null;
        }

        /**
         * Null or empty text returns null before parsing, and malformed text returns null after
         * the error is printed.
         */
        fun getJsonObject(json : String?) : JSONObject? {
            if (json.isNullOrEmpty()) return null;
            try {
                var response = JSONObject(json)
                return response;
            } catch(e : JSONException) {e.printStackTrace();}
            return null;
        }

        /**
         * param is nullable here; a null param fails existParam and returns null.
         */
        fun getJsonArray(jObject: JSONObject?, param: String?) : JSONArray? {
            if (!existParam(jObject, param)) return null
            try {
                return jObject?.getJSONArray(param);
            } catch (e: JSONException) {e.printStackTrace();}
            return null;
        }

        fun getJsonArray(json : String?) : JSONArray? {
            if (json.isNullOrEmpty()) return null;
            try {
                var response = JSONArray(json)
                return response;
            } catch(e : JSONException) {e.printStackTrace();}
            return null;
        }

        /**
         * has alone is true for an explicit JSON null, so isNull is also checked: {"a":null} gives
         * false for "a".
         */
        private fun existParam(jObject: JSONObject?, param: String?) : Boolean {
            if (jObject == null || param == null) return false;
            if (!jObject.has(param)) return false;
            return !jObject.isNull(param)
        }
    }

}
