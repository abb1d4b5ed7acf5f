// Stand-in for com.mukesh permissions: checks and requests runtime permissions and reports the answer to a listener.
package com.mukesh.permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class EasyPermissions private constructor(
    private val activity: ComponentActivity,
    private val listener: OnPermissionListener?
) {
    fun hasPermission(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks through the activity's result registry; the answer reaches the listener without forwarding. */
    fun request(vararg permissions: String) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "EasyPermissions" + System.identityHashCode(this), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            onRequestPermissionsResult(arrayOf(*permissions), IntArray(permissions.size) {
                if (result[permissions[it]] == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            })
        }
        launcher.launch(arrayOf(*permissions))
    }

    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filter { it !in granted }
        when {
            granted.isEmpty() -> listener?.onPermissionsDenied(denied.toMutableList())
            denied.isEmpty() -> listener?.onAllPermissionsGranted(granted.toMutableList())
            else -> listener?.onPermissionsGranted(granted.toMutableList())
        }
    }

    class Builder {
        private var activity: ComponentActivity? = null
        private var listener: OnPermissionListener? = null

        fun with(activity: ComponentActivity): Builder {
            this.activity = activity
            return this
        }

        fun listener(listener: OnPermissionListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): EasyPermissions = EasyPermissions(activity!!, listener)
    }
}
