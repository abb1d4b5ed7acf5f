/*
 * Receives Firebase token refreshes and data messages. New tokens are passed to
 * MyFirebaseMessagingManager. Messages are shown as notifications only when the user setting
 * allows and the data is non-empty. A "refresh_channel" message never shows a notification; it
 * only signals a running app to refresh.
 */
package vn.galnodex.go.service

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.util.SharedPreferencesManager

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        try {
            // A new manager per token; any exception is printed, not rethrown, so the service
            // keeps running.
            MyFirebaseMessagingManager(this).registerFCM(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any non-empty extras bundle other than a token intent's is handled directly as a message.
     * A token intent, a null or empty bundle, or a parse error, falls back to the default handling.
     */
    override fun handleIntent(intent: Intent?) {
        try {
            val bundle = intent?.extras
            if (intent?.action != "com.google.firebase.messaging.NEW_TOKEN" && bundle != null && !bundle.isEmpty) {
                // Returning skips the default handling for this intent.
                this.onMessageReceived(RemoteMessage(bundle))
                return
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.handleIntent(intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (SharedPreferencesManager.isReceiveNotification(this) && remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data
            // The data map is serialised to a JSON string because the parser takes text.
            val json = JSONObject(data as Map<*, *>).toString()
            Loggers.e("FCM_onMessageReceived_json", json)
            try {
                // A payload carrying only a token has nothing to show
                if (data.size == 1 && data.containsKey("token")) return
                // A payload that fails to parse is dropped silently.
                val itemNews = ServiceManager.parseItemNewsData(json) ?: return
                if (itemNews.contentType == "refresh_channel") {
                    // If the app isn't running, no flag is set, no broadcast is sent and no
                    // notification is shown.
                    if (DBManager.appIsRunning) {
                        DBManager.needRefreshChannel = true
                        // setPackage limits delivery to receivers in this app's own package.
                        sendBroadcast(Intent("ACTION_REFRESH_CHANNEL").setPackage(packageName))
                    }
                    return
                }
                AppUtil.showNotification(this, itemNews)
                // The "received" statistic is reported only after the notification has been
                // requested.
                ServiceManager.requestNotificationStatistic(this, "received", itemNews.id)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
