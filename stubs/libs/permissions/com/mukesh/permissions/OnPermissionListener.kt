// Stand-in for com.mukesh permissions: the result callbacks of EasyPermissions.
package com.mukesh.permissions

interface OnPermissionListener {
    fun onAllPermissionsGranted(permissions: MutableList<String>)

    fun onPermissionsGranted(permissions: MutableList<String>)

    fun onPermissionsDenied(permissions: MutableList<String>)
}
