// Stand-in for net.gotev uploadservice 4.x (not served): what an upload reports.
package net.gotev.uploadservice.data

import android.os.SystemClock

class UploadInfo(val uploadId: String, val startTime: Long, val uploadedBytes: Long, val totalBytes: Long) {
    val progressPercent: Int
        get() = if (totalBytes > 0) (uploadedBytes * 100 / totalBytes).toInt() else 0

    /** Kilobits a second since the upload started. */
    val uploadRate: Double
        get() {
            val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000.0
            return if (seconds > 0) uploadedBytes * 8 / 1024.0 / seconds else 0.0
        }
}
