/*
 * Serves as a base screen fragment that can draw its window under a transparent status bar, push
 * other fragments or bottom sheets, and run a camera and media permission flow. checkPermission
 * reports success through onMyPermissionListener or launches the system prompt, and the prompt's
 * callback reports success or calls checkPermission again, so repeated denials continue until
 * requestPermissionsNumber exceeds one and a settings dialog appears. The permission list and
 * counter are per-instance fields, and addPermissions grows the list before rechecking. The
 * listener field uses the interface nested in BaseBottomSheetDialogFragment, so one callback
 * implementation fits both bases.
 */
package vn.go.fenvibex.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.go.fenvibex.R
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.listener.OnDialogButtonListener

open class BaseFragment : Fragment() {

    fun setFullStatusTransparent(activity: FragmentActivity, layout: View) {
        try {
            activity.window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar,
                // which is why the layout then needs a top margin.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                statusBarColor = Color.TRANSPARENT
            }
        } catch (ex: Exception) {
            // A failure while changing the window is only logged; the margin below is still
            // applied.
            ex.printStackTrace()
        }

        // Push the layout below the now transparent status bar
        val height = getStatusBarHeight()
        val layoutParams = layout.layoutParams
        // The LayoutParams type follows the parent view group, so this tests the parent's kind; a
        // view inside any other parent, such as a FrameLayout, gets no margin.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.topMargin = height
            // Reassigning the params is what makes the view lay out again with the new margin.
            layout.layoutParams = layoutParams
        } else if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.topMargin = height
            layout.layoutParams = layoutParams
        }
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimen by name; when it is missing the id is 0,
        // the method returns 0 and the margin becomes 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    interface OnMyPermissionListener {
        fun onPermissionsGranted()
    }

    var onMyPermissionListener: BaseBottomSheetDialogFragment.OnMyPermissionListener? = null

    /**
     * Adds to the activity's manager, beside this fragment; a positive containerId hosts its view,
     * otherwise it has no container. The tag is the simple class name, shared by every instance of
     * one class, and commitAllowingStateLoss may lose the change on restore.
     */
    fun showFragment(
        activity: FragmentActivity,
        containerId: Int,
        fragment: Fragment
    ) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.fragment_right_to_left_util, R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util, R.anim.fragment_left_to_right_util
        )
        if (containerId > 0) {
            fragmentTransaction.add(containerId, fragment, fragment.javaClass.simpleName)
        } else {
            fragmentTransaction.add(fragment, fragment.javaClass.simpleName)
        }
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Non bottom sheets are ignored; the zero-delay post shows the sheet on a later main-thread
     * message, in this fragment's child manager, replacing arguments only when a bundle is given.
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
            fragment.show(childFragmentManager, fragment.tag)
        }, 0)
    }

    /**
     * Adds a name only if absent, then rechecks; a duplicate does nothing.
     */
    fun addPermissions(
        permiss: String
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
     * Registered during construction through the property initializer, as the Activity Result API
     * requires.
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            var trueCount = 0
            for (item in permissions.entries) {
                if (item.value) trueCount++
            }
            // Every returned entry must be true; otherwise checkPermission runs again and either
            // prompts once more or shows the settings dialog.
            if (permissions.size == trueCount) {
                onMyPermissionListener?.onPermissionsGranted()
            } else {
                checkPermission()
            }
        }

    /**
     * Needs an attached fragment, since requireContext throws otherwise; returns false at the
     * first missing permission.
     */
    private fun hasPermission(permissionList: Array<String>): Boolean {
        for (permission in permissionList) {
            if (ActivityCompat.checkSelfPermission(requireContext(), permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * API 33 and later ask for camera and media images, older releases for camera and external
     * storage read and write; each instance holds its own list.
     */
    private var ALL_PERMISSIONS_CAMERA: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
     * Two prompts are allowed: 0 to 1, then 1 to 2. The third call shows the settings dialog unless
     * everything is granted. The counter is never reset here.
     */
    var requestPermissionsNumber = 0
    private fun requestPermission() {
        requestMultiplePermissions.launch(ALL_PERMISSIONS_CAMERA)
    }

    fun existPermission(permiss: String): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            permiss
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A fully granted call still reaches the increment below, so the counter keeps rising: three
     * granted calls in a row leave it at 3, and only the hasPermission test keeps the settings
     * dialog away.
     */
    fun checkPermission() {
        // After repeated requests, send the user to the app settings instead of asking again
        if (requestPermissionsNumber > 1 && !hasPermission(ALL_PERMISSIONS_CAMERA)) {
            AppUtil.showDialog(requireContext(), false,
                R.string.notification,
                R.string.msg_accept_permission,
                R.string.close,
                R.string.yes,
                object :
                    OnDialogButtonListener {
                    override fun onLeftButtonClick() {
                        // Close pops the most recent entry on the activity's back stack rather
                        // than removing this fragment directly.
                        activity?.supportFragmentManager?.popBackStack()
                    }

                    override fun onRightButtonClick() {
                        AppUtil.openAppSystemSettings(requireActivity())
                    }
                }
            )
            return
        }
        // The result callback calls back into this method, so this counter is what ends the prompt
        // and deny cycle.
        ++requestPermissionsNumber

        if (hasPermission(ALL_PERMISSIONS_CAMERA)) {
            onMyPermissionListener?.onPermissionsGranted()
        } else {
            requestPermission()
        }
    }


}
