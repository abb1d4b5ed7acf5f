package vn.go.fenvibex.app

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vn.go.fenvibex.R
import vn.go.fenvibex.listener.OnDialogButtonListener
import vn.go.fenvibex.util.DBManager
import vn.go.fenvibex.util.ScreenSize
import java.io.File
import java.io.FileOutputStream

/**
 * Helpers of the utility screens.
 */
object AppUtil {

    /**
     * The window flag changes sit in a try, so a failure there is logged and the margin step below
     * still runs.
     */
    fun setFullStatusTransparent(activity: FragmentActivity, layout: View? = null) {
        try {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window?.statusBarColor = Color.TRANSPARENT
            // LAYOUT_FULLSCREEN lets content extend behind the status bar. LAYOUT_STABLE keeps the
            // insets steady when the system bars show or hide.
            activity.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The layout moves below the status bar; only RelativeLayout and LinearLayout parents are handled.
        val params = layout?.layoutParams ?: return
        // The height comes from the platform's own dimen resource. If that resource is not found,
        // the id is 0 and the margin becomes 0.
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (resourceId != 0) activity.resources.getDimensionPixelSize(resourceId) else 0
        if (params is RelativeLayout.LayoutParams) {
            params.topMargin = height
        } else if (params is LinearLayout.LayoutParams) {
            params.topMargin = height
        }
        // Assigning layoutParams again makes the view request a new layout, so the changed margin
        // takes effect.
        layout.layoutParams = params
    }

    /**
     * Only the light-status-bar bit is changed, and the other systemUiVisibility flags are kept.
     * isTextLight true clears the bit for light icons; false sets it for dark icons. An empty
     * bgColor keeps the current colour, and there is no try here around parseColor.
     */
    fun setStatusBarColor(activity: FragmentActivity, isTextLight: Boolean, bgColor: String? = null) {
        val window = activity.window ?: return
        if (!bgColor.isNullOrEmpty()) {
            window.statusBarColor = Color.parseColor(bgColor)
        }
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (isTextLight) {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Tints the progress bar with the colour saved by the menu (DBManager.saveProgressColor); an empty
     * colour leaves the theme's.
     */
    fun setProgressBarColorConfig(context: Context, progressBar: ProgressBar) {
        val color = DBManager.getProgressColor(context)
        if (color.isNullOrEmpty()) return
        try {
            // A colour string that parseColor cannot read is logged, and the theme's tint stays.
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setLayoutRefreshColor(layoutRefresh: SwipeRefreshLayout, color: String) {
        try {
            // Only one colour is given, so the refresh spinner uses that single colour throughout.
            layoutRefresh.setColorSchemeColors(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setBgColor(view: View, color: String?) {
        if (color.isNullOrEmpty()) return
        try {
            // Null or empty leaves the background as it is. A string that cannot be parsed is
            // logged, and the background is left unchanged.
            view.setBackgroundColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setRound(context: Context, view: View, radiusDimen: Int? = null) {
        // With no dimen id, dimen_7 is used. getOutline reads the view's size each time it is
        // called, so the rounded shape follows resizes. clipToOutline makes the drawing clip to
        // it.
        val radius = context.resources.getDimensionPixelSize(radiusDimen ?: R.dimen.dimen_7)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        // Both loadImage versions centre-crop, one from a URL string and one from a drawable id.
        // The loadImageNoPlaceHolder versions also turn off Glide's transition with dontAnimate
        // and let the caller choose the scaling.
        Glide.with(context).load(url).apply(RequestOptions().centerCrop()).into(imageView)
    }

    fun loadImage(context: Context, imageView: ImageView, @DrawableRes drawableId: Int) {
        Glide.with(context).load(drawableId).apply(RequestOptions().centerCrop()).into(imageView)
    }

    fun loadImageNoPlaceHolder(context: Context, imageView: ImageView, url: String, centerCrop: Boolean) {
        // centerCrop false uses fitCenter, which shows the whole image inside the view instead of
        // filling it and cropping.
        val options = if (centerCrop) RequestOptions().centerCrop() else RequestOptions().fitCenter()
        Glide.with(context).load(url).apply(options.dontAnimate()).into(imageView)
    }

    fun loadImageNoPlaceHolder(context: Context, imageView: ImageView, @DrawableRes drawableId: Int, centerCrop: Boolean) {
        val options = if (centerCrop) RequestOptions().centerCrop() else RequestOptions().fitCenter()
        Glide.with(context).load(drawableId).apply(options.dontAnimate()).into(imageView)
    }

    fun isNetworkConnect(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Q and above, the active network's capabilities are checked for a cellular, Wi-Fi or
        // Ethernet transport, and no active network gives false. Older versions use the deprecated
        // NetworkInfo. Having such a link is enough; reaching the internet is not tested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun <T : Parcelable> getParcelable(bundle: Bundle?, key: String, clazz: Class<T>): T? {
        if (bundle == null) return null
        // On TIRAMISU and above, the typed overload checks the class. Earlier versions use the
        // untyped call, where clazz is not used. A null bundle gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
    }

    fun <T : Parcelable> getParcelableArrayList(bundle: Bundle?, key: String, clazz: Class<T>): ArrayList<T>? {
        if (bundle == null) return null
        // Same version split as getParcelable. A null bundle or a missing key gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(key)
        }
    }

    fun hideKeyboard(context: Context, editText: EditText?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The EditText only supplies the window token used to close the soft keyboard. The flags
        // value 0 adds no extra conditions.
        imm.hideSoftInputFromWindow(editText?.windowToken, 0)
    }

    fun showTooltip(context: Context, anchorView: View, message: String, gravity: Tooltip.Gravity) {
        // A touch inside or outside closes the tooltip without consuming the touch, so the tap
        // still reaches the views beneath. The width is capped at three quarters of the screen.
        // Example: a 1080 px wide screen gives 810 px. showDuration closes it after 2000 with no
        // touch at all.
        val closePolicy = ClosePolicy.Builder().inside(true).outside(true).consume(false).build()
        Tooltip.Builder(context)
            .anchor(anchorView, 0, 0, true)
            .text(message)
            .maxWidth(ScreenSize(context).width * 3 / 4)
            .arrow(true)
            .closePolicy(closePolicy)
            .showDuration(2000L)
            .overlay(false)
            .create()
            .show(anchorView, gravity, false)
    }

    fun showDialog(context: Context, cancelable: Boolean, titleId: Int, messageId: Int, leftButtonTitleId: Int,
                   rightButtonTitleId: Int, listener: OnDialogButtonListener?) {
        // The left title goes to the negative button and the right title to the positive button.
        // All ids are string resources, the listener may be null, and either button closes the
        // dialog after its callback.
        AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setTitle(titleId)
            .setMessage(messageId)
            .setNegativeButton(leftButtonTitleId) { _, _ -> listener?.onLeftButtonClick() }
            .setPositiveButton(rightButtonTitleId) { _, _ -> listener?.onRightButtonClick() }
            .show()
    }

    fun openAppSystemSettings(activity: FragmentActivity) {
        try {
            // Opens this app's details page in the system settings. Any failure to start it is
            // logged instead of thrown.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun share(context: Context, content: String) {
        // Shares plain text through the system chooser, so the user picks the target app each
        // time.
        ShareCompat.IntentBuilder(context)
            .setType("text/plain")
            .setText(content)
            .startChooser()
    }

    fun openLink(context: Context, link: String?) {
        if (link.isNullOrEmpty()) return
        // A null or empty link is ignored. A link that no app can open is caught in startActivity.
        startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    fun openSmsIntent(context: Context, phone: String, body: String? = null) {
        // The smsto: URI sends the intent to messaging apps. The body is added as the sms_body
        // extra only when it is given.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone"))
        if (body != null) intent.putExtra("sms_body", body)
        startActivity(context, intent)
    }

    /**
     * Opens the dialer with the number; the call itself is the user's.
     */
    fun openCallIntent(context: Context, phone: String) {
        startActivity(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /**
     * Only ActivityNotFoundException is caught and logged. Any other exception from startActivity
     * still reaches the caller.
     */
    private fun startActivity(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the bitmap as a PNG in the temporary folder (the app's cache) and returns its path, or ""
     * when there is nothing to write.
     */
    fun saveBitmapToFile(bitmap: Bitmap?): String {
        bitmap ?: return ""
        return try {
            // The name starts with "qrcode" and gets a unique suffix. use closes the stream even
            // when compress fails. PNG is lossless, so the quality value 100 has no effect. The
            // caller can remove the file later with deleteFile.
            val file = File.createTempFile("qrcode", ".png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun deleteFile(path: String?) {
        if (path.isNullOrEmpty()) return
        // The result of delete is ignored, so a missing file causes no error.
        File(path).delete()
    }

    /**
     * Runs doInBackground off the main thread between onPreExecute and onPostExecute, which run on the
     * scope's thread; doInBackground may report progress through the function it is given.
     */
    fun <R> executeAsyncTask(
        scope: CoroutineScope,
        onPreExecute: () -> Unit,
        doInBackground: suspend (suspend (Int) -> Unit) -> R,
        onPostExecute: (R) -> Unit,
        onProgressUpdate: (Int) -> Unit
    ) = scope.launch {
        // onPreExecute runs before the switch to Dispatchers.IO, on the scope's dispatcher. Each
        // progress report switches to Main and waits there until onProgressUpdate returns.
        // onPostExecute runs back on the scope's dispatcher, and if the scope is cancelled,
        // withContext throws and onPostExecute is skipped. The call returns the launched Job.
        onPreExecute()
        val result = withContext(Dispatchers.IO) {
            doInBackground { progress -> withContext(Dispatchers.Main) { onProgressUpdate(progress) } }
        }
        onPostExecute(result)
    }
}
