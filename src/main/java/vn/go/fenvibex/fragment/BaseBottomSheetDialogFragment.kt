/*
 * Serves as a base bottom sheet that reports its dialog's creation and dismissal to an optional
 * listener, pushes other fragments into the host activity, shows nested bottom sheets and runs a
 * camera and media permission flow. The flow starts at checkPermission, which reports success
 * through onMyPermissionListener or launches the system prompt. The prompt's callback either
 * reports success or re-enters checkPermission, so denials loop until requestPermissionsNumber
 * passes one and a settings dialog appears. The permission list and the counter are per-instance
 * fields, and addPermissions can grow the list before rechecking.
 */
package vn.go.fenvibex.fragment

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.go.fenvibex.R
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.listener.OnDialogButtonListener
import vn.go.fenvibex.listener.OnDialogListener

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface OnMyPermissionListener {
        fun onPermissionsGranted()
    }

    var onMyPermissionListener: OnMyPermissionListener? = null
    var onDialogListener: OnDialogListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogListener?.onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // onShow fires when the dialog object is built, which is before it is actually on screen.
        onDialogListener?.onShow()
        return dialog
    }

    /**
     * Uses the activity's fragment manager, not this sheet's child manager, so the new fragment
     * sits beside the sheet rather than inside it.
     */
    fun showFragment(
        activity: FragmentActivity,
        containerId: Int,
        fragment: Fragment
    ) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.fragment_right_to_left_util, R.anim.fragment_left_to_right_util, R.anim.fragment_left_to_right_util, R.anim.fragment_left_to_right_util)
        // A positive id places the fragment's view in that container; zero or a negative id adds
        // it with no container, so any view it makes is not placed in the layout.
        if (containerId > 0) {
            // The tag is the simple class name, so every instance of one class gets the same tag.
            fragmentTransaction.add(containerId, fragment, fragment.javaClass.simpleName)
        } else {
            fragmentTransaction.add(fragment, fragment.javaClass.simpleName)
        }
        fragmentTransaction.addToBackStack(null)
        // The back stack entry lets Back remove the fragment again; commitAllowingStateLoss
        // commits even after the activity saved its state, and such a change can be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Appends a name only if it is absent, then rechecks; a duplicate returns without any check or
     * prompt. Example: on API 33 the list has two entries, and a new name makes three before
     * checkPermission runs.
     */
    fun addPermissions(
            permiss:String
    ) {
        var add = true
        for (item in ALL_PERMISSIONS_CAMERA) {
            if (permiss == item) {
                add = false
                break
            }
        }
        if (add) {
            ALL_PERMISSIONS_CAMERA = ALL_PERMISSIONS_CAMERA + permiss
            checkPermission()
        }
    }

    /**
     * Created in a property initializer, so it is registered during construction, as the Activity
     * Result API requires before the fragment starts.
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var trueCount = 0
        for (item in permissions.entries) {
            if (item.value) trueCount++
        }
        // Only a result with every entry true counts as granted; any denial goes back through
        // checkPermission, which prompts again or shows the settings dialog.
        if (permissions.size == trueCount) {
            onMyPermissionListener?.onPermissionsGranted()
        } else {
            checkPermission()
        }
    }

    /**
     * Stops at the first permission not granted; requireContext throws if the fragment is not
     * attached.
     */
    private fun hasPermission(permissionList: Array<String>): Boolean {
        for (permission in permissionList) {
            if (ActivityCompat.checkSelfPermission(requireContext() , permission) !=
                    PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Chosen from the running SDK: API 33 and later ask for camera and media images, older
     * releases for camera and external storage read and write.
     */
    private var ALL_PERMISSIONS_CAMERA: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
        )
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Two prompts are allowed: the count goes 0 to 1 and then 1 to 2. The next call shows the
     * settings dialog. Calls that find everything granted do not count, and nothing here resets it.
     */
    var requestPermissionsNumber = 0
    private fun requestPermission() {
        requestMultiplePermissions.launch(ALL_PERMISSIONS_CAMERA)
    }

    fun existPermission(permiss:String): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            permiss
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPermission() {
        // Runs before the counter test, so even after two prompts a grant made in system settings
        // is reported on the next call instead of the settings dialog.
        if (hasPermission(ALL_PERMISSIONS_CAMERA)) {
            onMyPermissionListener?.onPermissionsGranted()
            return
        }
        // After repeated requests, send the user to the app settings instead of asking again
        if (requestPermissionsNumber > 1) {
            AppUtil.showDialog(
                requireContext(), false,
                R.string.notification,
                R.string.msg_accept_permission,
                R.string.close,
                R.string.yes,
                object : OnDialogButtonListener {
                    override fun onLeftButtonClick() {
                        dismiss()
                    }

                    override fun onRightButtonClick() {
                        AppUtil.openAppSystemSettings(requireActivity())
                    }
                })
            return
        }
        // The result callback re-enters this method, so this count is the only thing that ends the
        // prompt and deny loop.
        ++requestPermissionsNumber

        if (hasPermission(ALL_PERMISSIONS_CAMERA)) {
            onMyPermissionListener?.onPermissionsGranted()
        } else {
            requestPermission()
        }
    }

    /**
     * Anything that is not a bottom sheet is ignored. Posting with zero delay runs the show on a
     * later main-thread message, after the caller returns, and adds the sheet to this fragment's
     * child manager.
     */
    fun showBottomSheetDialog(
            fragment: Fragment,
            bundle: Bundle? = null
    ) {
        if (fragment !is BottomSheetDialogFragment) return
        Handler(Looper.getMainLooper()).postDelayed({
            if (bundle != null) {
                fragment.arguments = bundle
            }
            // The fragment's own tag is passed, which is null for one that has never been added.
            fragment.show(childFragmentManager, fragment.tag)
        }, 0)
    }


}
