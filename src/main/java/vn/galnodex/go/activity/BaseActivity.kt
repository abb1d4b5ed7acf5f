/*
 * Base activity for the app's screens. On creation it sets up Firebase Analytics for screen
 * tracking, and it can map the display density to a resource-bucket name. It also owns a bottom
 * dialog that lists the channels held in DBManager. When that list is empty, the dialog method
 * first asks the server for channels and calls itself again from the response. The dialog field
 * also blocks a second dialog from opening, and only the dismiss listener clears it.
 */
package vn.galnodex.go.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.mlsdev.animatedrv.AnimatedRecyclerView
import vn.galnodex.go.R
import vn.galnodex.go.adapter.ChannelAdapterBottom
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.listener.OnChannelClickListener
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.MyDialog
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.SpacesItemDecoration

open class BaseActivity : FragmentActivity() {

    /**
     * Null until onCreate runs, so trackScreen does nothing if called earlier.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Sends this activity's canonical class name as the screen class, so subclasses reporting the
     * same screenName are still told apart.
     */
    fun trackScreen(screenName: String) {
        mFirebaseAnalytics?.setCurrentScreen(
            this, screenName, javaClass.canonicalName
        )
    }

    /**
     * Maps densityDpi to a bucket name: 420 dpi gives "xxhdpi" and DENSITY_TV gives "hdpi". Any
     * dpi not listed falls through to "undefined".
     */
    fun getDensity(): String {
        val metrics: DisplayMetrics = resources.displayMetrics
        val dpi = metrics.densityDpi
        Loggers.e("getDensity", "dpi = $dpi")
        return when (dpi) {
            DisplayMetrics.DENSITY_260, DisplayMetrics.DENSITY_280, DisplayMetrics.DENSITY_300, DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            DisplayMetrics.DENSITY_340, DisplayMetrics.DENSITY_360, DisplayMetrics.DENSITY_400, DisplayMetrics.DENSITY_420, DisplayMetrics.DENSITY_440, DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            DisplayMetrics.DENSITY_LOW -> "ldpi"
            DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH -> "hdpi"
            DisplayMetrics.DENSITY_560, DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
            else -> "undefined"
        }
    }

    /**
     * Calls DBManager.reset only when the finishing class is exactly MainActivity. A subclass of
     * MainActivity has a different canonical name, so it skips the reset.
     */
    override fun finish() {
        super.finish()
        if (javaClass.canonicalName == MainActivity::class.java.canonicalName) {
            DBManager.reset()
        }
    }

    private var broadCastRecvNotifyLive: BroadcastReceiver? = null

    /**
     * The receiver is unregistered before super.onDestroy. The field is cleared only if
     * unregistering succeeds, and failures are printed rather than thrown, so teardown continues
     * either way.
     */
    override fun onDestroy() {
        val receiver = broadCastRecvNotifyLive
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
                broadCastRecvNotifyLive = null
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
        System.gc()
        if (javaClass.canonicalName == MainActivity::class.java.canonicalName) {
            DBManager.isClickNotification = false
        }
    }

    /**
     * Set when a dialog is built and cleared by its dismiss listener. While it is set, further
     * calls return null instead of opening a second dialog.
     */
    private var dialogListChannelMainBottom: MyDialog? = null

    /**
     * Returns the shown dialog, or null in three cases: the activity is going away, a dialog is
     * already open, or channels must be fetched first. In the last case the dialog can appear
     * later, but the caller never receives it.
     */
    fun showDialogListChannelMainBottom(
        view: View, cancelable: Boolean, onChannelClickListener: OnChannelClickListener?
    ): Dialog? {

        if (isFinishing || isDestroyed) return null

        if (dialogListChannelMainBottom != null) return null

        val itemChannelList: ArrayList<ItemCategory> = DBManager.itemChannelList
        if (itemChannelList.isEmpty()) {
            dialogListChannelMainBottom = null

            // On success with a non-empty list the method is re-entered and reads
            // DBManager.itemChannelList again. It builds the dialog only if that list is no longer
            // empty; otherwise it sends another request.
            ServiceManager.getChannelList(this,
                object : ServiceManager.OnCategoryRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                        AppUtil.showLoadingDialog(this@BaseActivity, false)
                    }

                    override fun onResponse(
                        isSuccess: Boolean,
                        message: String?,
                        errorCode: Int?,
                        statusCode: Int?,
                        itemList: ArrayList<ItemCategory>?
                    ) {
                        // The response can arrive after the activity is gone, so it is dropped
                        // then. The UI work is posted to the main thread.
                        if (isFinishing || isDestroyed) return
                        runOnUiThread {
                            AppUtil.hideLoadingDialog()
                            if (!isSuccess || itemList.isNullOrEmpty()) {
                                AppUtil.showToast(
                                    this@BaseActivity,
                                    "Không kết nối được đến server. Vui lòng thử lại"
                                )
                            } else {
                                this@BaseActivity.showDialogListChannelMainBottom(
                                    view, cancelable, onChannelClickListener
                                )
                            }
                        }
                    }
                })
            return null
        }

        dialogListChannelMainBottom = MyDialog(this)
        dialogListChannelMainBottom!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A fresh LayoutParams replaces the window attributes, pinning the dialog to the bottom
        // with the DialogAnimationListChannel animation.
        val wmlp = WindowManager.LayoutParams()
        wmlp.gravity = Gravity.BOTTOM
        wmlp.windowAnimations = R.style.DialogAnimationListChannel
        dialogListChannelMainBottom!!.window!!.attributes = wmlp

        dialogListChannelMainBottom!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogListChannelMainBottom!!.setCancelable(cancelable)
        dialogListChannelMainBottom!!.setCanceledOnTouchOutside(cancelable)
        dialogListChannelMainBottom!!.setContentView(R.layout.layout_list_channel_main_bottom)
        val screenSize = ScreenSize(this)
        // Done after setContentView, so the window spans the full screen width while its height
        // follows the content.
        dialogListChannelMainBottom!!.window!!.setLayout(
            screenSize.width,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val recyclerView =
            dialogListChannelMainBottom!!.findViewById<AnimatedRecyclerView>(R.id.recyclerView)
        val viewSpaceBottom = dialogListChannelMainBottom!!.findViewById<View>(R.id.viewSpaceBottom)
        // Uses one column per item, up to three. For example, 2 channels give 2 columns, and 7
        // channels give 3 columns over 3 rows.
        val cols = when {
            itemChannelList.size == 1 -> 1
            itemChannelList.size == 2 -> 2
            else -> 3
        }
        recyclerView.layoutManager = GridLayoutManager(this@BaseActivity, cols)
        recyclerView.setHasFixedSize(true)
        val space = this@BaseActivity.resources.getDimension(R.dimen.dimen_1).toInt()
        recyclerView.addItemDecoration(SpacesItemDecoration(space, cols))
        val adapter = ChannelAdapterBottom(this@BaseActivity, itemChannelList, false)
        adapter.onItemClickListener = object : ChannelAdapterBottom.OnItemClickListener {
            override fun onClick(itemObj: ItemCategory, position: Int) {
                dialogListChannelMainBottom!!.dismiss()
                onChannelClickListener?.onClick(itemObj, position)
            }
        }
        viewSpaceBottom.setOnClickListener {
            dialogListChannelMainBottom!!.dismiss()
        }
        recyclerView.adapter = adapter
        // Every exit goes through dismiss: an item tap, a tap on the bottom spacer, or back and
        // outside touches when cancelable. That makes this listener the one place that frees the
        // field and deselects the anchor view.
        dialogListChannelMainBottom!!.setOnDismissListener {
            dialogListChannelMainBottom = null
            view.isSelected = false
        }
        // The anchor stays selected for as long as the dialog is open. An exception from show is
        // printed, and the dialog is still returned.
        try {
            view.isSelected = true
            dialogListChannelMainBottom!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialogListChannelMainBottom
    }

}
