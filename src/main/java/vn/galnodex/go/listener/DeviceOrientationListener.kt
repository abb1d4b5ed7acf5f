package vn.galnodex.go.listener

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener

/**
 * Turns the sensor's angle into Configuration.ORIENTATION_PORTRAIT / ORIENTATION_LANDSCAPE and reports
 * only changes. Angles near the diagonals are ignored, so a slightly tilted device does not flip.
 */
abstract class DeviceOrientationListener(context: Context) : OrientationEventListener(context) {
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val simple = when (orientation) {
            in 0..30, in 150..210, in 330..359 -> Configuration.ORIENTATION_PORTRAIT
            in 60..120, in 240..300 -> Configuration.ORIENTATION_LANDSCAPE
            else -> return
        }
        if (simple != lastOrientation) {
            lastOrientation = simple
            onSimpleOrientationChanged(simple)
        }
    }

    abstract fun onSimpleOrientationChanged(orientation: Int)
}
