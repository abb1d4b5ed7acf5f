/*
 * Moves a WebView's full-screen content, such as video, into a full-screen Dialog and back again.
 * onShowCustomView stores the view and its callback, detaches the view from the activity's decor
 * view, adds it to the dialog and shows it, then forces sensor landscape and full-screen mode
 * through AppUtil. onHideCustomView reverses this: it notifies the callback, resets orientation,
 * dismisses the dialog and clears customView. A non-null customView marks the full-screen state
 * that both paths and getDefaultVideoPoster check.
 */
package vn.galnodex.go.util

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil

class MyChromeClient(private val activity: Activity) : WebChromeClient() {
    private var fullScreenDialog: Dialog? = null
    private var customView: View? = null
    private var originalSystemUiVisibility = 0
    private var originalOrientation = 0
    private var customViewCallback: CustomViewCallback? = null
    override fun getDefaultVideoPoster(): Bitmap? {
        // No poster bitmap is offered unless a custom view is showing; a decode failure also
        // yields null.
        return if (customView == null) {
            null
        } else try {
            BitmapFactory.decodeResource(activity.resources, 2130837573)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onHideCustomView() {
        activity.requestedOrientation = originalOrientation
        // Tells the WebView its custom view is gone; the callback must have been saved by
        // onShowCustomView first.
        customViewCallback!!.onCustomViewHidden()
        customViewCallback = null
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        closeFullScreenDialog()
        customView = null
        AppUtil.showFullScreen(activity, false)
        super.onHideCustomView()
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show request while one is active hides the current view instead of showing the
        // new one.
        if (customView != null) {
            onHideCustomView()
        } else {
            customView = view
            originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
            originalOrientation = activity.requestedOrientation
            customViewCallback = callback
            openFullScreenDialog()
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            AppUtil.showFullScreen(activity, true)
            super.onShowCustomView(view, callback)
        }
    }

    private fun initFullscreenDialog() {
        // A back press inside the dialog closes it early only when a view with
        // R.id.buttonFullScreen is found there and is selected. Either way, the default back
        // handling follows.
        fullScreenDialog = object : Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                val buttonFullScreen = findViewById<View?>(R.id.buttonFullScreen)
                if (buttonFullScreen?.isSelected == true) {
                    closeFullScreenDialog()
                }
                super.onBackPressed()
            }
        }
    }

    private fun openFullScreenDialog() {
        if (fullScreenDialog == null) {
            initFullscreenDialog()
        }
        val activityDecorView = (activity.window.decorView as FrameLayout)
        // The view is removed from the decor view first because a View can have only one parent
        // when it is added to the dialog.
        activityDecorView.removeView(customView)
        if (fullScreenDialog != null) {
            fullScreenDialog!!.addContentView(customView!!, ViewGroup.LayoutParams(-1, -1))
        }
        if (fullScreenDialog != null) {
            fullScreenDialog!!.show()
        }
    }

    fun closeFullScreenDialog() {
        activity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT // portrait, normal or reversed depending on the sensor
        if (fullScreenDialog == null) {
            initFullscreenDialog()
        }
        val activityDecorView = activity.window.decorView as FrameLayout
        (customView?.parent as? ViewGroup ?: activityDecorView).removeView(customView)
        if (fullScreenDialog != null) {
            fullScreenDialog!!.dismiss()
        }
    }
}
