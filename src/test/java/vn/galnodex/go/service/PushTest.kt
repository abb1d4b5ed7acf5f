/*
 * Follows push handling from token to opened item. Each token the messaging service receives lands
 * in the FCM shared preferences, whether by direct call or by the NEW_TOKEN intent, while the
 * stored device id stays the same. A data message becomes exactly one notification. Replaying its
 * content intent into HandleNotificationActivity opens the news detail in the running
 * MainActivity. The server's counters for that notification then show one received and one read.
 */
package vn.galnodex.go.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.galnodex.go.R
import vn.galnodex.go.activity.HandleNotificationActivity
import vn.galnodex.go.fragment.NewsDetailFragment
import vn.galnodex.go.idleUntil
import vn.galnodex.go.startMainActivity
import java.net.URL

/** A new token registers the device; a message becomes a notification that opens its item, with statistics. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun tokenRegistersTheDeviceAndAMessageOpensItsItem() {
        val main = startMainActivity()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The preference file named by MyFirebaseMessagingManager.FCM holds both the device token
        // and the device id checked below.
        val fcm = main.getSharedPreferences(MyFirebaseMessagingManager.FCM, Context.MODE_PRIVATE)
        service.onNewToken("token-1")
        // Polled on the main looper until the preference holds the new token, rather than read
        // right after onNewToken returns.
        idleUntil { fcm.getString(MyFirebaseMessagingManager.DEVICE_TOKEN, null) == "token-1" }
        val device = fcm.getString("device_id", null)
        // a refreshed token reaches the server too, for the same device
        service.onNewToken("token-2")
        idleUntil { fcm.getString(MyFirebaseMessagingManager.DEVICE_TOKEN, null) == "token-2" }
        // A refreshed token must keep the device id, so the server sees the same device with a new
        // token.
        assertEquals(device, fcm.getString("device_id", null))
        // as the messaging library hands a new token in: an intent with the token extra
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-3"))
        idleUntil { fcm.getString(MyFirebaseMessagingManager.DEVICE_TOKEN, null) == "token-3" }

        service.handleIntent(Intent().putExtras(bundleOf("id" to "n3", "content_type" to "news", "title" to "Tin vàng")))
        // single() fails on zero notifications as well as on more than one.
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Tin vàng", notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent wrapped in the notification's PendingIntent. Building the
        // activity with it replays the user's tap.
        Robolectric.buildActivity(HandleNotificationActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        idleUntil {
            val detail = main.supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().firstOrNull()
            detail?.view?.findViewById<TextView>(R.id.textName)?.text == "Giá vàng trong nước tăng phiên thứ ba liên tiếp"
        }
        // A lambda, so each poll fetches the counters for n3 again instead of reusing one answer.
        val counts = { JSONObject(URL("https://tv-portal.example/api/v1/notify/updateaction?id=n3").readText()).getJSONObject("result") }
        // read is recorded by opening the item and received by delivery, so received is already 1
        // once read is.
        idleUntil { counts().optInt("read") == 1 }
        assertEquals(1, counts().getInt("received"))
    }
}
