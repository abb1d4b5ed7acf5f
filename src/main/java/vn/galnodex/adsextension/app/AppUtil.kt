/*
 * Gathers stateless Android helpers in one object: status-bar styling, a network check, Glide
 * image loading, outline rounding, Base64 and HTML text, intents for links, SMS, calls and
 * sharing, fragment transactions and version-aware Bundle reads. The object has no fields, so no
 * state is shared between calls. Some methods depend on others: setFullStatusTransparent sizes its
 * margin with getStatusBarHeight, the rounded URL loader falls back to the plain URL loader,
 * setHtmlTextView goes through getHtmlFormat, and the intent helpers report failure through
 * showToast. Glide loads run asynchronously, so listener callbacks arrive after the calling method
 * has returned.
 */
package vn.galnodex.adsextension.app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import android.util.Base64
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import vn.galnodex.adsextension.R

/**
 * Kotlin object, so every helper is called as AppUtil.name on one shared instance with no setup
 * step.
 */
object AppUtil {
    /**
     * Lets content draw under a transparent status bar, then pushes layout down by the status bar
     * height so the bar does not cover it. The window changes sit in a try block, so a failure
     * there still lets the margin step run. Only RelativeLayout and LinearLayout params get the
     * margin; views with any other params type keep their margin unchanged.
     */
    fun setFullStatusTransparent(activity: FragmentActivity, layout: View?) {
        try {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out from the top edge of the
            // screen. This is an assignment, so it wipes any earlier flags, including a
            // light-status flag set by setStatusBarColor; call setStatusBarColor afterwards if
            // both are wanted.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            activity.window.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //auto margin top layout
        if (layout != null) {
            if (layout.layoutParams is RelativeLayout.LayoutParams) {
                val params: RelativeLayout.LayoutParams =
                    layout.layoutParams as RelativeLayout.LayoutParams
                // The margin is set, not added, so any top margin from XML is overwritten.
                params.topMargin = getStatusBarHeight(activity)
                // Reassigning layoutParams requests a new layout, which is what makes the changed
                // margin take effect.
                layout.layoutParams = params
            } else if (layout.layoutParams is LinearLayout.LayoutParams) {
                val params: LinearLayout.LayoutParams =
                    layout.layoutParams as LinearLayout.LayoutParams
                params.topMargin = getStatusBarHeight(activity)
                layout.layoutParams = params
            }
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and the height then falls back to 0, so the margin becomes zero
     * instead of an exception being thrown.
     */
    private fun getStatusBarHeight(activity: FragmentActivity): Int {
        val resourceId: Int = activity.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        return if (resourceId != 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * isTextLight true clears the light-status flag, which gives light icons for dark backgrounds;
     * false sets it, which gives dark icons. bgColor is read by Color.parseColor, for example
     * "#FF0000". A null or empty bgColor leaves the current color unchanged.
     */
    fun setStatusBarColor(activity: FragmentActivity, isTextLight: Boolean, bgColor: String?) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if ((bgColor != null) && (bgColor.isNotEmpty())) activity.window.statusBarColor =
            Color.parseColor(bgColor)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        try {
            if (isTextLight) {
                // AND with the inverted flag clears only the light-status bit and leaves every
                // other visibility flag as it was.
                activity.window.decorView.setSystemUiVisibility(
                    activity.window.decorView.systemUiVisibility and
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                )
            } else {
                // The light-status flag is OR-ed in, so other visibility flags, such as those
                // from setFullStatusTransparent, are kept.
                activity.window.decorView
                    .setSystemUiVisibility(
                        activity.window.decorView.systemUiVisibility or
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showToast(context: Context, message: String) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Takes a string resource id instead of text; both overloads use LENGTH_SHORT.
     */
    fun showToast(context: Context, messageId: Int) {
        val toast = Toast.makeText(context, messageId, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * On Q and newer this returns true only when the active network reports a cellular, Wi-Fi or
     * Ethernet transport. A network with none of these three transports gives false. Older
     * releases rely on NetworkInfo.isConnected instead. Both paths check the kind of link, not
     * whether the internet can actually be reached.
     */
    fun isNetworkConnect(context: Context): Boolean {
        // Is the phone connect to a network ?
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork
            // activeNetwork is null when nothing is connected. The capabilities lookup then yields
            // null, and the method falls through to false.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                if (activeNetwork.isConnected) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does nothing when the view is missing or the URL is null or empty. Otherwise
     * img_loading_util is shown while loading and again if the load fails. This overload uses no
     * cross-fade.
     */
    fun loadImage(context: Context, imageView: ImageView?, url: String?) {
        if (imageView == null || url.isNullOrEmpty()) {
            return
        }
        val options: RequestOptions = RequestOptions()
            .priority(Priority.IMMEDIATE)
            .placeholder(R.drawable.img_loading_util)
            .error(R.drawable.img_loading_util)
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * Resource-id overload: no placeholder, IMMEDIATE priority and a cross-fade in.
     */
    fun loadImage(context: Context, imageView: ImageView, drawableId: Int) {
        val options: RequestOptions = RequestOptions()
            .priority(Priority.IMMEDIATE)
        Glide.with(context)
            .load(drawableId)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * CenterCrop runs before RoundedCorners(7), so the corners are cut from the image after it is
     * cropped to the view's shape. Glide treats 7 as pixels, not dp, so the visible rounding gets
     * smaller on denser screens.
     */
    fun loadImage(context: Context, imageView: ImageView, drawableId: Int, isRoundedCorner: Boolean) {
        val options: RequestOptions = if (isRoundedCorner) {
            RequestOptions()
                .priority(Priority.HIGH)
                .transform(CenterCrop(), RoundedCorners(7))
        } else {
            RequestOptions()
                .priority(Priority.HIGH)
        }
        Glide.with(context)
            .load(drawableId)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * When rounding is off this hands over to the three-argument URL overload. Both paths then use
     * the same placeholder and error drawable, and only the transform differs.
     */
    fun loadImage(context: Context, imageView: ImageView?, url: String?, isRoundedCorner: Boolean) {
        if (imageView == null || url.isNullOrEmpty()) {
            return
        }
        if (!isRoundedCorner) {
            loadImage(
                context,
                imageView,
                url
            )
            return
        }
        val options: RequestOptions = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(7))
            .priority(Priority.IMMEDIATE)
            .placeholder(R.drawable.img_loading_util)
            .error(R.drawable.img_loading_util)
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * CircleCrop is applied only when isCircle is true. imageView must not be null, because the !!
     * throws a NullPointerException before Glide is reached.
     */
    fun loadImage(context: Context, imageView: ImageView?, bitmap: Bitmap?, isCircle: Boolean) {
        var options = RequestOptions()
            .priority(Priority.IMMEDIATE)
        if (isCircle) {
            options = options.transform(CircleCrop())
        }
        val builder: RequestBuilder<Drawable> = Glide.with(context)
            .load(bitmap)
            .apply(options)
        builder.into(imageView!!)
    }

    fun loadImageNoPlaceHolder(context: Context, imageView: ImageView, url: String, isLoadNow: Boolean? = false) {
        // isLoadNow is nullable. Only an explicit true gives IMMEDIATE; both false and null give
        // HIGH.
        val priority = if (isLoadNow == true) Priority.IMMEDIATE else Priority.HIGH
        val options: RequestOptions = RequestOptions()
            .priority(priority)
        Glide.with(context)
            .load(url)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Same priority rule as the URL overload, applied to a drawable resource id.
     */
    fun loadImageNoPlaceHolder(context: Context, imageView: ImageView, drawableId: Int, isLoadNow: Boolean? = false) {
        val priority = if (isLoadNow == true) Priority.IMMEDIATE else Priority.HIGH
        val options: RequestOptions = RequestOptions()
            .priority(priority)
        Glide.with(context)
            .load(drawableId)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Loads a drawable into a target that ignores the result, so Glide decodes and caches it
     * without showing it anywhere. Ids below 1 return early because 0 is never a valid resource
     * id. context must not be null.
     */
    fun loadImageNoView(context: Context?, drawableId: Int) {
        if (drawableId < 1)
            return

        val options: RequestOptions = RequestOptions()
            .priority(Priority.NORMAL)
        Glide.with(context!!)
            .load(drawableId)
            .apply(options)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {}

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    //listener load image
    interface OnLoadImageListener {
        /**
         * Receives the loaded drawable, or null when the load fails or the target is later
         * cleared.
         */
        fun onResourceReady(resource: Drawable?)
    }

    /**
     * The listener may be null; the load still runs and the result is simply dropped. A clear
     * after a successful load also calls back with null. A caller can therefore get null after a
     * non-null drawable and should then stop using the earlier one.
     */
    fun loadImageListener(context: Context, url: String, onLoadImageListener: OnLoadImageListener?) {
        val options: RequestOptions = RequestOptions()
            .priority(Priority.HIGH)
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    onLoadImageListener?.onResourceReady(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadImageListener?.onResourceReady(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Glide calls this when the request is cleared and the earlier resource may be
                    // recycled; sending null tells the listener to drop its reference to it.
                    onLoadImageListener?.onResourceReady(null)
                }
            })
    }

    //listener load image bitmap
    interface OnLoadImageBitmapListener {
        /**
         * Same contract as OnLoadImageListener, but with a decoded Bitmap.
         */
        fun onResourceReady(resource: Bitmap?)
    }

    fun loadImageBitmapListener(
        context: Context,
        url: String,
        onLoadImageBitmapListener: OnLoadImageBitmapListener?
    ) {
        val options: RequestOptions = RequestOptions()
            .priority(Priority.HIGH)
        // asBitmap makes Glide decode to a Bitmap instead of a Drawable, which is why the target
        // type is CustomTarget<Bitmap>.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    onLoadImageBitmapListener?.onResourceReady(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    onLoadImageBitmapListener?.onResourceReady(null)
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadImageBitmapListener?.onResourceReady(null)
                }
            })
    }

    /**
     * Clips the view to a rounded rectangle. The radius comes from a dimension resource, dimen_7
     * by default, and is read once in pixels. The outline takes the view's width and height each
     * time it is computed, so it follows later size changes.
     */
    fun setRound(context: Context, view: View, radiusDimen: Int? = null) {
        val radius = context.resources.getDimensionPixelSize(
            radiusDimen
                ?: R.dimen.dimen_7
        )
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius * 1f)
            }
        }
        // Without clipToOutline the outline only shapes the shadow. With it, drawing is clipped to
        // the rounded shape.
        view.clipToOutline = true
    }

    fun setTextViewColor(textView: TextView, color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, for
        // example "red1".
        textView.setTextColor(Color.parseColor(color))
    }

    /**
     * Returns the trimmed UTF-8 text of a Base64 string. It returns "" for null, empty or
     * undecodable input, because the decode exception is caught. Example: "aGkg" decodes to "hi "
     * and is returned as "hi".
     */
    fun decodeString(strBase64: String?): String {
        if (strBase64.isNullOrEmpty())
            return ""
        try {
            val data: ByteArray = Base64.decode(strBase64, Base64.DEFAULT)
            val decodeString = String(data, charset("UTF-8"))
            return decodeString.trim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns 1 when the package info cannot be found or is null.
     */
    fun getVersionCode(context: Context): Int {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return if (pInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    // longVersionCode is narrowed to Int, which keeps its low 32 bits. Any
                    // versionCodeMajor stored in the upper half is dropped.
                    pInfo.longVersionCode.toInt()
                else
                    @Suppress("DEPRECATION")
                    pInfo.versionCode
            } else {
                1
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 1
    }

    /**
     * Any URI goes to ACTION_VIEW. When no app can handle it, or startActivity fails in any other
     * way, a fixed toast is shown instead of the exception propagating.
     */
    fun openLink(context: Context, link: String?) {
        if (link.isNullOrEmpty())
            return

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(context, "Không tìm thấy ứng dụng hỗ trợ")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(context, "Không tìm thấy ứng dụng hỗ trợ")
        }
    }

    /**
     * smsto: opens a messaging app addressed to phone, with sms_body as the draft text. A null
     * message becomes an empty body. Nothing is sent here; the user sends the message from that
     * app.
     */
    fun openSmsIntent(context: Context, phone: String?, message: String? = "") {
        if (phone.isNullOrEmpty()) {
            showToast(context, "Không tìm thấy số điện thoại")
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:$phone"))
        intent.putExtra(
            "sms_body",
            message ?: ""
        )
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(context, "Không tìm thấy ứng dụng hỗ trợ")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(context, "Không tìm thấy ứng dụng hỗ trợ")
        }
    }

    fun openCallIntent(context: Context, phone: String?) {
        if (phone.isNullOrEmpty()) {
            showToast(context, "Không tìm thấy số điện thoại")
            return
        }

        // ACTION_DIAL only fills in the dialer, so no call is placed and the CALL_PHONE permission
        // is not needed.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(context, "Không tìm thấy ứng dụng hỗ trợ")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(context, "Không tìm thấy ứng dụng hỗ trợ")
        }
    }

    /**
     * Opens the system chooser with the content as plain text. No exception handling is applied
     * here.
     */
    fun share(context: Context, content: String) {
        ShareCompat.IntentBuilder(context)
            .setType("text/plain")
            .setText(content)
            .setChooserTitle("Chọn ứng dụng để chia sẻ").startChooser()
    }

    /**
     * Adds the fragment to currentFragment's child manager, so its lifetime is tied to
     * currentFragment. Unlike the activity overload, it sets no tag and adds no back-stack entry,
     * so Back does not remove it.
     */
    fun showFragment(currentFragment: Fragment, containerId: Int, fragment: Fragment, animation: Boolean? = false) {
        val fragmentTransaction: FragmentTransaction = currentFragment.childFragmentManager.beginTransaction()
        if (animation == true) {
            // The argument order is enter, exit, popEnter, popExit. fragment_right_to_left_util
            // animates the incoming fragment, and fragment_left_to_right_util is used for the
            // other three.
            fragmentTransaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util
            )
        }
        fragmentTransaction.add(containerId, fragment)
        // Allows the commit after onSaveInstanceState without throwing; the cost is that this
        // change can be lost if saved state is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The fragment is tagged with its class's simple name, so findFragmentByTag can find it by
     * that name. Two instances of the same class share one tag. A containerId of 0 or less adds
     * the fragment without a view container.
     */
    fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, animation: Boolean? = false) {
        val fragmentTransaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        if (animation == true) {
            fragmentTransaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util
            )
        }
        if (containerId > 0)
            fragmentTransaction.add(containerId, fragment, fragment.javaClass.simpleName)
        else {
            fragmentTransaction.add(fragment, fragment.javaClass.simpleName)
        }
        // A null back-stack name still records the transaction, so Back pops this add.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Replaces every fragment already added to containerId and always animates. There is no
     * back-stack entry, so Back does not bring the previous fragment back.
     */
    fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
        val fragmentTransaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.fragment_right_to_left_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util
        )
        fragmentTransaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Removes from the activity's manager. The fragment has to belong to that manager, since
     * FragmentManager rejects removing a fragment attached to a different one.
     */
    fun removeFragment(activity: FragmentActivity, fragment: Fragment, animation: Boolean? = false) {
        val fragmentTransaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        if (animation == true) {
            fragmentTransaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util
            )
        }
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Child-manager counterpart: fragment has to be one of currentFragment's children.
     */
    fun removeFragment(currentFragment: Fragment, fragment: Fragment, animation: Boolean? = false) {
        val fragmentTransaction: FragmentTransaction =
            currentFragment.childFragmentManager.beginTransaction()
        if (animation == true) {
            fragmentTransaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util
            )
        }
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Null text becomes an empty Spanned. FROM_HTML_MODE_LEGACY on N and newer keeps the parsing
     * that older releases use. Example: "<b>Hi</b>" gives "Hi" with a bold span.
     */
    fun getHtmlFormat(text: String?): Spanned {
        val content = text ?: ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
    }

    fun setHtmlTextView(text: String?, textView: TextView?) {
        if (textView == null)
            return

        // A null text leaves the view showing an empty string.
        textView.setText(getHtmlFormat("" + (text ?: "")))
    }

    fun setWebViewContent(message: String?, webView: WebView) {
        // With a null base URL, relative links and images in the HTML have no site to resolve
        // against. message must not be null, because the !! throws a NullPointerException.
        webView.loadDataWithBaseURL(null, message!!, "text/html", "utf-8", null)
    }

    /**
     * Returns null for a null bundle or a missing key. Tiramisu and newer use the typed lookup;
     * older releases use the untyped one, which does no type check against clazz.
     */
    fun <T : Parcelable?> getParcelable(bundle: Bundle?, key: String, clazz: Class<T>): T? {
        if (null == bundle) {
            return null
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
    }

    fun <T : Parcelable?> getParcelableArrayList(
        bundle: Bundle?,
        key: String,
        clazz: Class<T>
    ): ArrayList<T>? {
        if (null == bundle) {
            return null
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val list = bundle.getParcelableArrayList(key, clazz)
            // On Tiramisu and newer a missing key gives an empty list, but the older branch
            // returns null, so callers must handle both outcomes.
            list ?: ArrayList()
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(key)
        }
    }
}
