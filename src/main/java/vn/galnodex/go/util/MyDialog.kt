/*
 * Dialog that shows without disturbing the host's system bars. show() marks the window not
 * focusable while it appears. Before R, it then copies the owning Activity's systemUiVisibility
 * onto the dialog; on R and later, it sets the bars to appear only by swipe. Finally it clears the
 * flag so the dialog can take input.
 */
package vn.galnodex.go.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.WindowInsetsController
import android.view.WindowManager

class MyDialog : Dialog {
    /**
     * Set by every constructor; show() uses it to reach the owning Activity's window.
     */
    private lateinit var ctx: Context

    constructor(context: Context) : super(context) {
        ctx = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        ctx = context

    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        ctx = context

    }

    override fun show() {
        // Show without taking focus so the current system UI state is kept
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        window?.let { parentWindow ->
            val visibility: Int
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // If ctx is not an Activity, the dialog's own flags are read and written back
                // unchanged.
                visibility = (ctx as? Activity)?.window?.decorView?.systemUiVisibility
                    ?: parentWindow.decorView.systemUiVisibility
                parentWindow.decorView.systemUiVisibility = visibility
            } else {
                parentWindow.insetsController?.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE)
            }

            parentWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }


}
