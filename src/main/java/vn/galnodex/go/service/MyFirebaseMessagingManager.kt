/*
 * Registers this device's Firebase messaging token with the backend and caches the token and the
 * server-assigned id in private preferences named "fcm". registerFCM either checks a pushed token
 * against the cached one or, when given none, asks Firebase for the current token. A token that
 * differs goes to sendRegistrationIdToBackend, which POSTs it, and handleData stores token and id
 * only after a success status. DBManager.isSendingFcm is set before each request and cleared on
 * every failure and success path, so a call made while one is pending is dropped, not queued.
 */
package vn.galnodex.go.service

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.util.JsonParser

class MyFirebaseMessagingManager(private val context: Context) {
    /**
     * Filled from preferences by getToken and sent as "id" only when isUpdate is true.
     */
    private var deviceId: String? = ""
    private var deviceToken: String? = null
    /**
     * Set only when a cached token existed and differs from the new one, so the request names the
     * existing record.
     */
    private var isUpdate = false

    fun registerFCM(newToken: String?) {
        // The getToken call here also loads deviceId, which a later update request needs.
        if (newToken.isNullOrEmpty()) {
            this.deviceToken = getToken()
            Loggers.e("registerFCM_deviceToken", this.deviceToken.toString())
            registerInBackground()
        } else {
            // Trims spaces and control characters, since every char with code at most ' ' counts
            // as blank.
            val token = newToken.trim { it <= ' ' }
            this.deviceToken = getToken()
            if (!this.deviceToken.isNullOrEmpty()) {
                // Example: cached "abc" and pushed " abc " trims to "abc", so nothing is sent.
                if (this.deviceToken == token) return
                else /*handle refresh*/isUpdate = true
            }
            this.deviceToken = token
            sendRegistrationIdToBackend()
        }
    }

    private fun saveDeviceInfo(deviceToken: String?, deviceId: String?) {
        val preferences = context.getFcmPreferences()
        val editor = preferences.edit()
        editor.putString(DEVICE_ID, deviceId)
        editor.putString(DEVICE_TOKEN, deviceToken)
        editor.apply()
    }

    fun getToken(): String? {
        val preferences = context.getFcmPreferences()
        // Side effect: refreshes the deviceId field, so callers that want the id must call this
        // first.
        deviceId = preferences.getString(DEVICE_ID, null)
        return preferences.getString(DEVICE_TOKEN, null)
    }

    private fun registerInBackground() {
        // Runs asynchronously; a failed task is ignored and no request is made.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            val token = task.result
            Loggers.e("registerFCM_deviceToken_Refresh", token)
            // A token equal to the one already held sends nothing.
            if (!token.isNullOrEmpty() && token != deviceToken) {
                if (!deviceToken.isNullOrEmpty()) isUpdate = true
                deviceToken = token
                sendRegistrationIdToBackend()
            }
        })
    }

    private fun Context.getFcmPreferences(): SharedPreferences {
        return this.getSharedPreferences(FCM, Context.MODE_PRIVATE)
    }

    private fun sendRegistrationIdToBackend() {
        Loggers.e("registerFCM_deviceToken_Backend", deviceToken.toString())
        // Shared flag keeps a single registration in flight across instances; its end clears it.
        if (DBManager.isSendingFcm) return
        DBManager.isSendingFcm = true
        val params = RequestParams()
        if(isUpdate) params.put("id", deviceId.toString())
        params.put("device_id", deviceToken)
        params.put("os", "Android ${Build.VERSION.RELEASE}")
        params.put("name", Build.MODEL)
        params.put("type", "2")

        // Success goes through handleData, which clears the in-flight flag on each of its exits.
        MyHttpRequest(context).request(Method.POST, DBManager.validAPI("v1/home/registerDevice"), params, object : MyHttpRequest.ResponseListener {
            override fun onSuccess(statusCode: Int, responseString: String?) {
                handleData(responseString)
            }

            override fun onFailure(statusCode: Int) {
                DBManager.isSendingFcm = false
            }
        })
    }

    private fun handleData(response: String?) {
        if (response.isNullOrEmpty()) {
            DBManager.isSendingFcm = false
            return
        }
        val parseString = response.trim { it <= ' ' }
        val jsonObject = JsonParser.getJsonObject(parseString)
        if (jsonObject == null) {
            DBManager.isSendingFcm = false
            return
        }
        // A non-success status leaves the cached token and id unchanged, so a later call retries.
        if (JsonParser.getInt(jsonObject, "status") != Constant.SUCCESS) {
            DBManager.isSendingFcm = false
            return
        }
        val data = JsonParser.getJsonObject(jsonObject, "result")
        val deviceId = JsonParser.getString(data, "id")
        // Saves whatever token the field holds when the response arrives, with the id the server
        // returned.
        saveDeviceInfo(deviceToken, deviceId)
        DBManager.isSendingFcm = false
    }

    companion object {
        /**
         * FCM and DEVICE_TOKEN are public, so code outside this class can read the same
         * preferences.
         */
        const val FCM = "fcm"
        private const val DEVICE_ID = "device_id"
        const val DEVICE_TOKEN = "device_token"
    }
}
