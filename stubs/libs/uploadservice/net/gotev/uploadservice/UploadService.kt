// Stand-in for net.gotev uploadservice 4.x (not served): keeps the uploads under way by id, so that
// stopUpload can cancel one.
package net.gotev.uploadservice

import android.app.Service
import android.content.Intent
import android.os.IBinder
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

class UploadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        internal val calls = ConcurrentHashMap<String, Call>()

        fun stopUpload(uploadId: String) {
            calls.remove(uploadId)?.cancel()
        }
    }
}
