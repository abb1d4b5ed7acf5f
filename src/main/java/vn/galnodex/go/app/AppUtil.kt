/*
 * Collects the helpers that screens call directly: timestamp formatting, view outline and tint
 * changes, status bar and system bar control, Glide image loading, toasts and dialogs, fragment
 * transactions, notifications, gallery export, sharing and file metadata lookups. Most methods
 * stand alone and take the Context, Activity or Fragment they act on. The object keeps two pieces
 * of mutable state: NOTIFICATION_ID, which grows by one for each posted notification, and
 * loadingDialog, a single loading dialog that is reused while the screen stays the same. Item
 * clicks go through handleOnItemClick, which maps a content type to a fragment and passes it to
 * showBottomSheetDialog. showNotification builds the notification, may wait on
 * loadImageBitmapListener for a thumbnail, and then finishes in startShowNotification. Timestamps
 * are seconds since the epoch and are multiplied by 1000 before they become a Date.
 */
package vn.galnodex.go.app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.app.MediaRouteButton
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.ShareCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.shashank.sony.fancytoastlib.FancyToast
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import vn.go.fenvibex.fragment.bike.BikeFragment
import vn.go.fenvibex.fragment.calendar.CalendarFragment
import vn.go.fenvibex.fragment.car.CarFragment
import vn.go.fenvibex.fragment.currency.CurrencyFragment
import vn.go.fenvibex.fragment.gold.GoldFragment
import vn.go.fenvibex.fragment.qrcode.QRCodeFragment
import vn.go.fenvibex.fragment.weather.WeatherFragment
import vn.galnodex.go.R
import vn.galnodex.go.activity.HandleNotificationActivity
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.SimpleListviewAdapter
import vn.galnodex.go.fragment.BaseBottomSheetDialogFragment
import vn.galnodex.go.fragment.NewsDetailFragment
import vn.galnodex.go.fragment.NewsListByTypeFragment
import vn.galnodex.go.fragment.NewsPaperDetailFragment
import vn.galnodex.go.fragment.PodcastDetailFragment
import vn.galnodex.go.fragment.ShortVideoPlayerFragment
import vn.galnodex.go.fragment.UtilFragment
import vn.galnodex.go.fragment.WebViewInAppFragment
import vn.galnodex.go.listener.OnCancelListener
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.listener.OnDialogListener
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView
import vn.galnodex.go.model.ItemFile
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemPodcastTable
import vn.galnodex.go.model.ItemSimpleParam
import vn.galnodex.go.theme.ThemeList
import vn.galnodex.go.util.MyDialog
import vn.galnodex.go.util.ScreenSize
import vn.galnodex.go.util.SharedPreferencesManager
import vn.galnodex.go.util.ToastType

/**
 * A Kotlin object, so every caller shares one instance and the two mutable fields, NOTIFICATION_ID
 * and loadingDialog, are process-wide.
 */
object AppUtil {
    /**
     * format timestamp to time format
     * */
    fun formatDateTimeWithDay(timeInSeconds: String?, showDay: Boolean = true): String {
        // The string is parsed as epoch seconds and passed to the Long overload. A null, empty or
        // non-numeric string falls through to the empty result, because toLong throws
        // NumberFormatException, which is caught here.
        if (timeInSeconds?.isNotEmpty() == true) {
            try {
                return formatDateTimeWithDay(timeInSeconds.toLong(), showDay)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return ""
    }

    /**
     * With showDay the pattern adds the full weekday name in the default locale. The Date is
     * printed in the device's default time zone, so the same number can give different text on
     * different devices. A null input returns an empty string.
     */
    fun formatDateTimeWithDay(timeInSeconds: Long?, showDay: Boolean = true): String {
        if (timeInSeconds == null)
            return ""
        val format = SimpleDateFormat(
            if (showDay) "HH:mm, EEEE, dd/MM/yyyy" else "HH:mm, dd/MM/yyyy",
            Locale.getDefault()
        )
        try {
            // Multiplying turns seconds into the milliseconds that Date expects, for example
            // 1700000000 becomes 1700000000000. A Long overflows only past about 9.2e15 seconds.
            val date = Date(timeInSeconds * 1000)
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same seconds-to-Date conversion as formatDateTimeWithDay, printing only day, month and year.
     * Null gives an empty string.
     */
    fun formatDate(timeInSeconds: Long?): String {
        if (timeInSeconds == null)
            return ""
        val format = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault()
        )
        try {
            val date = Date(timeInSeconds * 1000)
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same conversion with day-month-year followed by 24-hour time. formatDateTimeToday and
     * timeAgo fall back to this method for timestamps in the future or outside their short
     * windows.
     */
    fun formatDateTime(timeInSeconds: Long?): String {
        if (timeInSeconds == null)
            return ""
        val format = SimpleDateFormat(
            "dd-MM-yyyy HH:mm",
            Locale.getDefault()
        )
        try {
            val date = Date(timeInSeconds * 1000)
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun formatDateTimeToday(timeInSecondsStr: String?): String {
        if (timeInSecondsStr?.isNotEmpty() == true) {
            try {
                // Parsing failures and empty input return an empty string. They never reach the
                // Long overload.
                return formatDateTimeToday(timeInSecondsStr.toLong())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return ""
    }

    fun formatDateTimeToday(timeInSeconds: Long?): String {
        if (timeInSeconds == null)
            return ""
        // Elapsed seconds between now and the timestamp. A negative value means the timestamp is
        // in the future, and that case takes the first branch below.
        val subTime = ((Calendar.getInstance().timeInMillis) / 1000) - timeInSeconds
        return if (subTime < 0) {
            formatDateTime(timeInSeconds)
        } else if ((subTime) < (24 * 60 * 60)) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInSeconds * 1000
            // Within the 24-hour window, two different calendar days always have different
            // DAY_OF_MONTH values, even across a month end (31 then 1). Comparing only that field
            // is therefore enough to separate today from yesterday. For example, at 10:00 a
            // timestamp from 23:30 the evening before is 37800 s old, which is under 86400, yet
            // the days differ, so it gets the full date-time.
            if (calendar.get(Calendar.DAY_OF_MONTH) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                formatDateTime(timeInSeconds)
            } else {
                val format = SimpleDateFormat(
                    "",
                    Locale.getDefault()
                )
                try {
                    val date = Date(timeInSeconds * 1000)
                    "" + format.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        } else {
            formatDateTime(timeInSeconds)
        }
    }

    fun formatDateToday(timeInSeconds: Long?): String {
        if (timeInSeconds == null)
            return ""
        // Elapsed seconds since the timestamp. Unlike formatDateTimeToday, this method does not
        // compare calendar days.
        val subTime =
            ((Calendar.getInstance().timeInMillis) / 1000) - timeInSeconds
        // The range is inclusive at both ends. Anything from now up to exactly 86400 seconds ago
        // gets the plain date. Future timestamps and older ones get the weekday form with quoted
        // literal text before the date.
        return if (subTime in 0..(24 * 60 * 60)) {
            val format = SimpleDateFormat(
                "dd/MM/yyyy",
                Locale.getDefault()
            )
            try {
                val date = Date(timeInSeconds * 1000)
                "" + format.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            val format = SimpleDateFormat(
                "EEEE, 'Ngày' dd/MM/yyyy",
                Locale.getDefault()
            )
            try {
                val date = Date(timeInSeconds * 1000)
                format.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * get time ago from timestamp
     * */
    fun timeAgo(timeInSeconds: String?): String {
        if (timeInSeconds?.isNotEmpty() == true) {
            try {
                // Null, empty or unparsable strings give an empty string, the same as the Long
                // overload gives for null or zero.
                return timeAgo(timeInSeconds.toLong())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Buckets the elapsed time using integer division, so values are truncated. 119 s counts as 1
     * minute. 7500 s is 125 minutes, which is not under 60, so the hour count 2 is used. 200000 s
     * is 2 days and returns the day count. Exactly one whole day takes its own branch. Anything
     * older than 7 days prints the date. Elapsed times under 60 s, including future timestamps,
     * take the final else branch.
     */
    fun timeAgo(timeInSeconds: Long?): String {//timeInSeconds là số giây từ 01/01/1970
        if (timeInSeconds == null || timeInSeconds == 0L)
            return ""
        //Lấy thời gian hiện tại
        val currentCal = Calendar.getInstance()
        val current = currentCal.timeInMillis / 1000
        val day = 24 * 60 * 60 //1 ngày bằng 24*60 phút, bằng 24*60*60 giây
        val subTime = current - timeInSeconds
        val allMinute = subTime / (60)
        val allHour = subTime / 3600
        val allDay = subTime / day
        // Every bucket below is reached only when at least a minute has passed. The day buckets
        // are reached only when allHour is 24 or more, which means allDay is at least 1.
        return if (subTime >= 60) {
            if (allMinute < 60) {
                "$allMinute"
            } else if (allHour < 24) {
                "$allHour"
            } else if (allDay == 1L) {
                ""
            } else if (allDay <= 7) {
                "$allDay"
            } else {
                val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                try {
                    val date = Date(timeInSeconds * 1000)
                    format.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        } else {
            ""
        }
    }

    /**
     * Rounds all four corners by clipping the view to a rounded outline. radiusDimen is a
     * dimension resource id, defaulting to dimen_7, and is resolved to whole pixels once. The
     * view's width and height are read at each getOutline call, so the shape follows the view's
     * current size.
     */
    fun setRound(context: Context, view: View, radiusDimen: Int? = null) {
        val radius = context.resources.getDimensionPixelSize(radiusDimen ?: R.dimen.dimen_7)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        // Without clipToOutline the outline would only shape the shadow, and the content would
        // keep square corners.
        view.clipToOutline = true
    }

    /**
     * Example: a 200x100 view with a 14 px radius gets the rect 0,0,200,114. The two bottom
     * rounded corners lie 14 px below the view's bounds and are never drawn, so only the top
     * corners look round.
     */
    fun setRoundTop(context: Context, view: View, radiusDimen: Int? = null) {
        val radius = context.resources.getDimensionPixelSize(radiusDimen ?: R.dimen.dimen_7)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Push the bottom edge out so only the top corners are rounded
                outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /**
     * Mirrors setRoundTop. With radius 14 the rect starts at y = -14, so the rounded top corners
     * fall above the view and only the bottom corners show.
     */
    fun setRoundBottom(context: Context, view: View, radiusDimen: Int? = null) {
        val radius = context.resources.getDimensionPixelSize(radiusDimen ?: R.dimen.dimen_7)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Push the top edge out so only the bottom corners are rounded
                outline.setRoundRect(0, -radius, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /**
     * Horizontal version of the same trick. The rect starts at x = -radius, so the left corners
     * are hidden off the view and only the right side is rounded.
     */
    fun setRoundRight(context: Context, view: View, radiusDimen: Int? = null) {
        val radius = context.resources.getDimensionPixelSize(radiusDimen ?: R.dimen.dimen_7)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Push the left edge out so only the right corners are rounded
                outline.setRoundRect(-radius, 0, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /**
     * The rect extends radius pixels past the right edge, so only the left corners are rounded.
     */
    fun setRoundLeft(context: Context, view: View, radiusDimen: Int? = null) {
        val radius = context.resources.getDimensionPixelSize(radiusDimen ?: R.dimen.dimen_7)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Push the right edge out so only the left corners are rounded
                outline.setRoundRect(0, 0, view.width + radius, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /**
     * compoundDrawables always has four slots (start/left, top, end/right, bottom), with null
     * where no drawable is set, so nulls are skipped. SRC_IN keeps each drawable's alpha shape and
     * replaces its colors. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse, and nothing here catches it.
     */
    fun setTextViewDrawableColor(textView: TextView, color: String) {
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    Color.parseColor(color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Same tinting, but color is a color resource id resolved through ContextCompat rather than a
     * color string.
     */
    fun setTextViewDrawableColor(context: Context, textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(context, color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * ImageView.setColorFilter(int) applies the color with PorterDuff SRC_ATOP. clearColorFilter
     * below removes it.
     */
    fun setTintImage(imageView: ImageView, color: String) {
        imageView.setColorFilter(Color.parseColor(color))
    }

    fun clearColorFilter(imageView: ImageView) {
        imageView.clearColorFilter()
    }

    /**
     * isLight means light text, which is why it is inverted: isAppearanceLightStatusBars = true
     * asks for dark icons meant for a light background.
     */
    fun setTextColorStatusBars(activity: FragmentActivity, isLight: Boolean) {
        val wic: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        wic.isAppearanceLightStatusBars = !isLight
    }

    /**
     * Looks up the platform's own status_bar_height dimension by name. getIdentifier returns 0
     * when the resource does not exist, and then 0 px is returned.
     */
    fun getStatusBarHeight(activity: FragmentActivity): Int {
        val resourceId: Int =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun removeDimBackground(dialog: Dialog?) {
        // Without FLAG_DIM_BEHIND the area around the dialog is no longer darkened.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Removes the dialog's dim first, then switches the activity's status bar to light text. The
     * bar color is left as it was, because null is passed.
     */
    fun setFullStatusColorActionbar(activity: FragmentActivity, dialog: Dialog?) {
        removeDimBackground(dialog)
        setStatusBarColor(
            activity,
            true,
            null
        )
    }

    fun setStatusBarColor(activity: FragmentActivity, isTextLight: Boolean, bgColor: String? = null) {
        // The window must draw its own system bar backgrounds for statusBarColor to have any
        // effect, which is why this flag is added before the color is set.
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A null or empty bgColor leaves the current status bar color in place and changes only
        // the icon style.
        if (bgColor?.isNotEmpty() == true) {
            activity.window?.statusBarColor = Color.parseColor(bgColor)
        }
        // A translucent status bar would overlay the chosen color, so the flag is cleared.
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        try {
            if (isTextLight) {
                // The AND with the inverted bit clears only the light-status-bar flag and keeps
                // the others. Example: 0x2000 | 0x400 AND NOT 0x2000 leaves 0x400.
                activity.window?.decorView?.systemUiVisibility =
                    activity.window?.decorView?.systemUiVisibility?.and(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    ) ?: 0
            } else {
                // The OR sets the light-status-bar bit, giving dark icons, and keeps every other
                // flag already present.
                activity.window?.decorView?.systemUiVisibility = (activity.window?.decorView?.systemUiVisibility ?: 0) or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (igone: Exception) {
            igone.printStackTrace()
        }
    }

    /**
     * Lets content draw behind a transparent status bar. On Android R and later the decor stops
     * fitting system windows. On older versions the whole flag set is replaced with
     * LAYOUT_FULLSCREEN and LAYOUT_STABLE, which drops any earlier flags such as the
     * light-status-bar bit. If layout is given, it is pushed down by the status bar height so that
     * it is not covered.
     */
    fun setFullStatusTransparent(activity: FragmentActivity, layout: View? = null) {
        try {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window?.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window?.setDecorFitsSystemWindows(false)
                // Java getter for Window.insetsController. It can be null, for example before the
                // decor view exists, and then the bars are left as they are.
                activity.window.getInsetsController()?.let { windowInsetsController ->
                    windowInsetsController.show(WindowInsets.Type.statusBars())
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
                }
            } else {
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                activity.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } catch (igone: Exception) {
            igone.printStackTrace()
        }

        layout?.let {
            val statusBarHeight = getStatusBarHeight(activity)
            // Only RelativeLayout and LinearLayout parameters get the top margin. A view inside
            // any other parent is left unchanged.
            if (layout.layoutParams is RelativeLayout.LayoutParams) {
                val params = layout.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = statusBarHeight
                // The params are assigned back so that the view requests a new layout and the new
                // margin takes effect.
                layout.layoutParams = params
            } else if (layout.layoutParams is LinearLayout.LayoutParams) {
                val params = layout.layoutParams as LinearLayout.LayoutParams
                params.topMargin = statusBarHeight
                layout.layoutParams = params
            }
        }
    }

    /**
     * Opens the system share chooser with the content as plain text. The chooser title is fixed
     * here and is not a string resource.
     */
    fun share(context: Context, content: String) {
        ShareCompat.IntentBuilder(context)
            .setType("text/plain")
            .setText(content)
            .setChooserTitle("Chọn ứng dụng để chia sẻ")
            .startChooser()
    }

    /**
     * ACTION_VIEW lets the system choose a handler from the URI scheme. ActivityNotFoundException
     * means no installed app can open it, and both catch branches show a toast instead of
     * crashing.
     */
    fun openLink(context: Context, link: String?) {
        if (link.isNullOrEmpty())
            return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(context, "")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(context, "")
        }
    }

    fun openCallPhoneNumber(context: Context, phone: String?) {
        if (phone.isNullOrEmpty())
            return
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is involved.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("$phone")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(context, "")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(context, "")
        }
    }

    /**
     * Short toast with literal text. The overload below takes a string resource id instead.
     */
    fun showToast(context: Context, message: String) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun showToast(context: Context, messageId: Int) {
        Toast.makeText(
            context,
            messageId,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Maps the app's ToastType to the FancyToast constant. Every type not listed, including
     * DEFAULT, uses FancyToast.DEFAULT. A null or empty message shows nothing.
     */
    fun showToastMessage(context: Context, message: String?, toastType: ToastType = ToastType.DEFAULT, duration: Int = Toast.LENGTH_SHORT) {
        if (message?.isNotEmpty() == true) {
            val typeToast = when(toastType) {
                ToastType.SUCCESS -> FancyToast.SUCCESS
                ToastType.WARNING -> FancyToast.WARNING
                ToastType.ERROR -> FancyToast.ERROR
                ToastType.INFO -> FancyToast.INFO
                ToastType.CONFUSING -> FancyToast.CONFUSING
                else -> FancyToast.DEFAULT
            }
            FancyToast.makeText(context, message, duration, typeToast, false).show()
        }
    }

    /**
     * The keys 1 to 7 match the range of Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday. Any other number takes the else branch.
     */
    fun getDayStr(day: Int): String {
        return when (day) {
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            5 -> ""
            6 -> ""
            7 -> ""
            else -> ""
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a new path from createPictureFilePath and
     * returns that path. A null bitmap returns null. I/O failures are not caught and reach the
     * caller.
     */
    fun convertBitmapToFile(context: Context, bitmap: Bitmap?): String? {
        if (bitmap == null)
            return null
        val filePath = createPictureFilePath(context)
        val file = File(filePath)
        file.createNewFile()
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return filePath
    }

    fun createPictureFilePath(context: Context): String {
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws. The directory is app-specific, so no storage permission is needed.
        val dir = File(context.getExternalFilesDir("")!!.absolutePath)
        if (!dir.exists())
            dir.mkdirs()
        val timeStamp = SimpleDateFormat("", Locale.ENGLISH).format(Date())
        // The file name is IMG_ plus the formatted time plus .jpg, inside the app-specific
        // directory resolved above.
        return dir.absolutePath + "/" + "IMG_${timeStamp}" + ".jpg"
    }

    /**
     * Returns an empty string, not null, when MimeTypeMap does not know the extension. Callers
     * such as addToGallery rely on getting a non-null value.
     */
    fun getMimeType(file: File): String? {
        val name = file.name
        val extension = getExtension(name)
        return if (MimeTypeMap.getSingleton().hasExtension(extension)) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        } else ""
    }

    /**
     * Scans backward for the last dot, but the loop stops before index 0, so a leading dot never
     * counts. photo.tar.gz gives gz, a. gives an empty string, and .nomedia and names without a
     * dot both give an empty string.
     */
    fun getExtension(fileName: String): String {
        var s = ""
        var i = fileName.length - 1
        while (i > 0) {
            if (fileName[i] == '.') {
                s = fileName.substring(i + 1, fileName.length)
                break
            }
            i--
        }
        return s
    }

    /**
     * Copies a private file into the shared gallery and then deletes the original. Video and audio
     * types go under Movies and everything else under Pictures, in a folder named after the app
     * plus an optional subfolder. On Android 10 and later a pending MediaStore row is inserted,
     * filled and then published. Before that, the row points at a path on external storage.
     * Nothing happens when the source file does not exist.
     */
    fun addToGallery(context: Context, filePath: String, folderType: String? = null) {
        val mediaFile = File(filePath)
        if (mediaFile.exists()) {
            val resolver = context.contentResolver
            val values = ContentValues()
            val mimeType = getMimeType(mediaFile)
            // Spaces are removed so that the app name can be used as a single folder name. For
            // example, My App becomes MyApp.
            val applicationName = context.getString(R.string.app_name).trim().replace(" ", "")

            var folderRoot = applicationName
            if (folderType?.isNotEmpty() == true) {
                folderRoot += "/$folderType"
            }
            // The check is case-insensitive, and audio counts as media video. An audio/mpeg file
            // therefore goes to the Movies folder and the Video collection. getMimeType never
            // returns null on its unknown-extension path, so an unknown type goes to Pictures.
            val isMediaVideo = mimeType!!.contains("video", true) || mimeType.contains("audio", true)
            val folderPath =
                (if (isMediaVideo) { Environment.DIRECTORY_MOVIES } else { Environment.DIRECTORY_PICTURES }) + "/$folderRoot"
            Loggers.e("addToGallery_path", "childFolder = $folderPath")
            var uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.TITLE, mediaFile.name)
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, mediaFile.name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                values.put(MediaStore.MediaColumns.SIZE, mediaFile.length())
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, folderPath)
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                // A pending row is hidden from other apps until IS_PENDING is set back to 0 after
                // the copy, so the gallery never shows a half-written file.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)

                // Video
                if (isMediaVideo) {
                    // Video and audio rows go to the Video collection on the primary external
                    // volume. Everything else goes to the Images collection.
                    uri = resolver.insert(
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        values
                    )
                } else {
                    // Image
                    uri = resolver.insert(
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        values
                    )
                }
            } else {
                // Before Android 10 the target folder is created directly under the external
                // storage root, and the row's DATA column points at the file's absolute path
                // there.
                val mediaFolderPath =
                    Environment.getExternalStorageDirectory()
                        .absolutePath + "/$folderPath"
                val dir = File(mediaFolderPath)
                if (!dir.exists())
                    dir.mkdirs()

                val outFile = File(mediaFolderPath, mediaFile.name)
                scanFile(context, outFile.absolutePath)

                values.put(MediaStore.MediaColumns.TITLE, mediaFile.name)
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, mediaFile.name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.MediaColumns.DATA, outFile.absolutePath)
                // On this path every type, video included, is inserted into the Images collection.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }

            if (uri != null) {
                try {
                    val descriptor = resolver.openFileDescriptor(uri, "")!!
                    val fileOutputStream = FileOutputStream(descriptor.fileDescriptor)
                    val fileInputStream = FileInputStream(mediaFile)
                    val buffer = ByteArray(8192)
                    var length: Int
                    // Copies in 8 KB chunks. read returns -1 at the end of the file, which ends
                    // the loop.
                    while (fileInputStream.read(buffer).also { length = it } > 0) {
                        fileOutputStream.write(buffer, 0, length)
                    }
                    fileOutputStream.close()
                    fileInputStream.close()
                    descriptor.close()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The values are cleared first so that the update writes only IS_PENDING
                        // and does not resend the columns used for the insert.
                        values.clear()
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        resolver.update(uri, values, null, null)
                    }
                    // The original is deleted only after the copy and publish steps have
                    // succeeded. Any exception skips this line and leaves the source file in
                    // place.
                    mediaFile.delete()
                    Loggers.e("addToGallery_path", "Done: $uri")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // From Android 10 the row inserted above is the gallery's entry already.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) refreshGallery(context, filePath)
            }
        }
    }

    /**
     * The scan is asynchronous. The callback only logs the scanned path and returns nothing to the
     * caller.
     */
    fun scanFile(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { scannedPath, _ ->
            Loggers.e("TAG", "Finished scanning $scannedPath")
        }
    }

    /**
     * On Android 10 and later it inserts a row using the raw column names mime_type and _data.
     * Earlier versions send the media-scanner broadcast for the file. addToGallery calls it only
     * below Android 10, so that caller always takes the broadcast branch.
     */
    fun refreshGallery(context: Context, filePath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues(2)
            val mimeType = getMimeType(File(filePath)) ?: return
            if (mimeType.contains("video")) {
                values.put("mime_type", mimeType)
                values.put("_data", filePath)
                context.contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                values.put("mime_type", mimeType)
                values.put("_data", filePath)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }

        } else {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(filePath))
            context.sendBroadcast(intent)
        }
    }

    fun addToGalleryRunBackground(context: Context, filePath: String, folderType: String? = null) {
        // Runs on the IO dispatcher in GlobalScope, so the copy is not tied to any screen's
        // lifecycle. The returned Deferred is not kept, so callers get no completion signal.
        GlobalScope.async(Dispatchers.IO) {
            addToGallery(context, filePath, folderType)
        }
    }

    /**
     * Starts at 100 and is increased after each notify, so each notification gets its own id and
     * does not replace the previous one. The counter is not stored anywhere, so it starts again at
     * 100 in a new process.
     */
    var NOTIFICATION_ID: Int = 100
    /**
     * Null becomes empty text. On Android N and later FROM_HTML_MODE_LEGACY gives the same
     * separation between blocks as the older single-argument call used below N.
     */
    fun getHtmlFormat(input: String?): Spanned {
        val textStr = input ?: ""
        val string: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(textStr, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(textStr)
            }

        return string
    }

    fun getHtmlFormatTrim(input: String?): CharSequence {
        // Block tags such as p leave trailing newlines in the Spanned text. trim removes
        // surrounding whitespace and keeps the spans of the remaining text.
        return getHtmlFormat(input).trim()
    }

    /**
     * A null view is ignored. Null or empty input clears the text instead of leaving old content.
     */
    fun setHtmlTextView(input: String?, textView: TextView?) {
        if (textView == null)
            return
        if (input?.isNotEmpty() == true)
            textView.text = getHtmlFormatTrim(input)
        else
            textView.text = ""
    }

    /**
     * Returns the rendered text without markup or spans, trimmed. Entities are decoded by
     * Html.fromHtml.
     */
    fun removeHtmlTag(input: String?): String {
        return if (input.isNullOrEmpty())
            ""
        else
            getHtmlFormat(input).toString().trim()
    }

    fun setWebViewContent(message: String?, webView: WebView) {
        // The base URL is null, so relative links and resources in the HTML have nothing to
        // resolve against. Null content loads an empty page.
        webView.loadDataWithBaseURL(null, message ?: "", "text/html", "utf-8", null)
    }

    /**
     * Builds Glide options from the flags and loads the url if there is one, otherwise drawableId.
     * A null imageView does nothing. isLoadNow = true raises the priority from HIGH to IMMEDIATE.
     * The placeholder, img_loading by default, is also used as the error image. isCircle takes
     * precedence over isRoundedCorner.
     */
    fun loadImage(context: Context, imageView: ImageView?, url: String? = null, drawableId: Int? = null, isRoundedCorner: Boolean = true, isLoadNow: Boolean? = false,
                  placeHolderId: Int? = null, width: Int? = null, height: Int? = null, useAnimate: Boolean = true, isCircle: Boolean = false, usePlaceHolder: Boolean = true,
                  roundCorner: Int = R.dimen.dimen_5) {
        if (imageView == null)
            return

        val priority = if (isLoadNow == true) Priority.IMMEDIATE else Priority.HIGH
        var options = RequestOptions().priority(priority)
        if (usePlaceHolder) {
            val placeHolder = placeHolderId ?: R.drawable.img_loading
            options = options.placeholder(placeHolder).error(placeHolder)
        }
        options = if (isCircle) {
            options.transform(CircleCrop())
        } else if (isRoundedCorner) {
            // CenterCrop runs first, so the corners are rounded on the cropped image that actually
            // fills the view. roundCorner is a dimension resource id.
            options.transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(roundCorner)))
        } else {
            options
        }
        // The decode size is overridden only when both sizes are given, scaled by 1.2. For
        // example, 100x80 requests a 120x96 bitmap.
        if (width != null && height != null) {
            // Override with zoom
            options = options.override((width * 1.2).toInt(), (height * 1.2).toInt())
        }

        // The only difference between the two branches is the fade-in transition taken from
        // R.anim.glide_fade_in.
        if (useAnimate) {
            Glide.with(context)
                .load(url ?: drawableId)
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.glide_fade_in))
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url ?: drawableId)
                .apply(options)
                .into(imageView)
        }
    }

    /**
     * Avatar preset: no rounded corners, circle crop by default, and the ic_user placeholder
     * unless another one is passed.
     */
    fun loadImageAvatar(context: Context, imageView: ImageView?, url: String?, isCircle: Boolean = true, placeHolderId: Int? = null, useAnimate: Boolean = true) {
        loadImage(context, imageView, url, isRoundedCorner = false, placeHolderId = placeHolderId ?: R.drawable.ic_user,
            useAnimate = useAnimate, isCircle = isCircle)
    }

    /**
     * Same preset for a drawable resource, with a fixed ic_comment_avatar placeholder and no way
     * to override it.
     */
    fun loadImageAvatar(context: Context, imageView: ImageView?, drawableId: Int, isCircle: Boolean = true, useAnimate: Boolean = true) {
        loadImage(context, imageView, drawableId = drawableId, isRoundedCorner = false, placeHolderId = R.drawable.ic_comment_avatar,
            useAnimate = useAnimate, isCircle = isCircle)
    }

    /**
     * Delivers the decoded bitmap through the listener instead of a view. A CustomTarget created
     * without a size loads the image at its original size. A failure is reported through the same
     * callback with null, so listeners must handle null.
     */
    fun loadBitmapListener(context: Context, url: String, listener: OnLoadImageBitmapListener?) {
        val options = RequestOptions()
            .priority(Priority.IMMEDIATE)
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    listener?.onResourceReady(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener?.onResourceReady(null)
                }

                // Nothing is released here, because this target keeps no reference to the bitmap
                // after handing it on.
                override fun onLoadCleared(placeholder: Drawable?) { }
            })
    }

    /**
     * Uses the accent color at ThemeList.CURRENT_POSITION, so it must be called again after the
     * theme changes to take effect.
     */
    fun setLayoutRefreshColor(context: Context, layoutRefresh: SwipeRefreshLayout) {
        layoutRefresh.setColorSchemeColors(
            Color.parseColor(ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION])
        )
    }

    /**
     * On Android 10 and later the active network counts only if it uses a cellular, Wi-Fi or
     * Ethernet transport. Any other transport returns false, and so does having no active network,
     * because the capabilities are then null. Below Android 10 the NetworkInfo connected state is
     * used. Neither path checks that the network actually reaches the internet.
     */
    fun isNetworkConnect(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            result = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val activeNetwork: android.net.NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected)
                result = true
        }
        return result
    }

    /**
     * A null progress bar or indicator is skipped through the safe calls.
     */
    fun setProgressBarColor(progressBar: LoadingIndicatorView?) {
        progressBar?.indicator?.setColor(
            Color.parseColor(ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION])
        )
    }

    /**
     * Shows fragment as a bottom sheet in currentFragment's child fragment manager, so the sheet
     * follows that fragment's lifecycle. Anything that is not a BottomSheetDialogFragment is
     * ignored. The listener is attached when the sheet is one of the two known base classes. For
     * the one from the vn.go.fenvibex package only onDismiss is forwarded.
     */
    fun showBottomSheetDialog(currentFragment: Fragment, fragment: Fragment, listener: OnDialogListener? = null) {
        if (fragment !is BottomSheetDialogFragment)
            return
        // Posting with delay 0 runs the show on a later pass of the main loop, after the caller's
        // current work such as a click handler has finished. This is why the fragment is checked
        // for detachment again inside the block.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (!currentFragment.isDetached) {
                    if (fragment is BaseBottomSheetDialogFragment && listener != null) {
                        fragment.onDialogListener = listener
                    } else if (fragment is vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment && listener != null) {
                        fragment.onDialogListener = (object : vn.go.fenvibex.listener.OnDialogListener {
                            override fun onDismiss() {
                                listener.onDismiss()
                            }
                        })
                    }
                    // The fragment's own tag is passed, which is null for a fragment that has not
                    // been added yet. Exceptions from show, such as state already saved, are
                    // caught below.
                    fragment.show(
                        currentFragment.childFragmentManager,
                        fragment.tag
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, 0)
    }

    /**
     * Activity version: it uses the activity's fragment manager and skips the show if the activity
     * is finishing or destroyed by the time the posted block runs.
     */
    fun showBottomSheetDialog(activity: FragmentActivity, fragment: Fragment, listener: OnDialogListener? = null) {
        if (fragment !is BottomSheetDialogFragment)
            return
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    if (fragment is BaseBottomSheetDialogFragment && listener != null) {
                        fragment.onDialogListener = listener
                    } else if (fragment is vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment && listener != null) {
                        fragment.onDialogListener = (object : vn.go.fenvibex.listener.OnDialogListener {
                            override fun onDismiss() {
                                listener.onDismiss()
                            }
                        })
                    }
                    fragment.show(
                        activity.supportFragmentManager,
                        fragment.tag
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, 0)
    }

    /**
     * Adds fragment to containerId, or replaces with it when replace is true, in the child
     * fragment manager, without a back-stack entry. A back press will therefore not undo it.
     * commitAllowingStateLoss avoids the exception after onSaveInstanceState, but such a
     * transaction can be lost if the state is restored.
     */
    fun showFragment(currentFragment: Fragment, containerId: Int, fragment: Fragment, animation: Boolean? = false, replace: Boolean? = false) {
        val transaction = currentFragment.childFragmentManager.beginTransaction()
        if (animation == true) {
            // The four animations are enter, exit, popEnter and popExit. Only the entering
            // fragment slides right to left, and the other three use the left-to-right animation.
            transaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util)
        }
        if (replace == true)
            transaction.replace(containerId, fragment)
        else
            transaction.add(containerId, fragment)
        transaction.commitAllowingStateLoss()
    }

    fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, animation: Boolean? = false, replace: Boolean? = false) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (animation == true) {
            transaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util)
        }
        if (replace == true)
            transaction.replace(containerId, fragment)
        else
            transaction.add(containerId, fragment)
        // Unlike the fragment version, this one records the transaction on the back stack, so a
        // back press undoes the add or replace.
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Always animated, never added to the back stack, and tagged with the fragment's simple class
     * name. findFragmentByTag with that name finds it again.
     */
    fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.fragment_right_to_left_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util)
        transaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Removes fragment from the activity's fragment manager. It must have been added there, not in
     * a child manager.
     */
    fun removeFragment(activity: FragmentActivity, fragment: Fragment, animation: Boolean? = false) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (animation == true) {
            transaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util)
        }
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Child-manager version, for fragments added with the Fragment overload of showFragment.
     */
    fun removeFragment(currentFragment: Fragment, fragment: Fragment, animation: Boolean? = false) {
        val transaction = currentFragment.childFragmentManager.beginTransaction()
        if (animation == true) {
            transaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util)
        }
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Same callback pattern as loadBitmapListener but with HIGH priority, and the url may be null.
     * Failure is reported as null.
     */
    fun loadImageBitmapListener(context: Context, url: String?, onLoadImageBitmapListener: OnLoadImageBitmapListener?) {
        val options = RequestOptions()
                .priority(Priority.HIGH)
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onLoadImageBitmapListener?.onResourceReady(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onLoadImageBitmapListener?.onResourceReady(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
    }

    /**
     * Loads a drawable resource as a bitmap. showNotification does not use this overload, only the
     * url one.
     */
    fun loadImageBitmapListener(context: Context, drawableId: Int, onLoadImageBitmapListener: OnLoadImageBitmapListener?) {
        val options = RequestOptions()
                .priority(Priority.HIGH)
        Glide.with(context)
                .asBitmap()
                .load(drawableId)
                .apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onLoadImageBitmapListener?.onResourceReady(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onLoadImageBitmapListener?.onResourceReady(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
    }

    /**
     * Delivers a Drawable rather than a Bitmap, so whatever drawable type Glide decodes reaches
     * the listener unchanged. Failure is reported as null.
     */
    fun loadImageListener(context: Context, url: String, onLoadImageListener: OnLoadImageListener?) {
        val options = RequestOptions()
                .priority(Priority.HIGH)
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        onLoadImageListener?.onResourceReady(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onLoadImageListener?.onResourceReady(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
    }

    /**
     * Builds a notification for the item. A fixed list of interactive content types gets a sound
     * from an android.resource URI of this package, and all other types get the default
     * notification sound. On Android 8 and later a channel is created first. If the item has a
     * thumbnail, posting waits for the asynchronous bitmap load and happens whether or not the
     * load succeeds.
     */
    fun showNotification(context: Context, itemObj: ItemNews) {
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val bellSound: Uri
        val idChannel: String
        val channelName: String
        when (itemObj.contentType) {
            "interactive_voucher", "interactive_live", "my_voucher", "interactive_web", "chip", "point", "voucher", "interactive" -> {
                bellSound = Uri.parse("android.resource://" + context.packageName + "")
                idChannel = ""
                channelName = ""
            }
            else -> {
                bellSound = defaultSound
                idChannel = ""
                channelName = ""
            }
        }
        // Vibration patterns alternate wait and vibrate, so this waits 1 s, vibrates 1 s and waits
        // 1 s. The same array is given to the builder and to the channel.
        val vibrates = longArrayOf(1000, 1000, 1000)
        // Initialize notification builder
        val mBuilder = NotificationCompat.Builder(context, idChannel)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setSmallIcon(R.mipmap.ic_app_notification)
            .setContentTitle(itemObj.title ?: "")
            .setContentText(itemObj.description ?: "")
                .setAutoCancel(true)
            .setVibrate(vibrates)
            .setLights(Color.BLUE, 500, 500)
            .setSound(bellSound, AudioManager.STREAM_NOTIFICATION)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setColor(ContextCompat.getColor(context, R.color.color_primary))
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> mBuilder.priority =
                NotificationManager.IMPORTANCE_HIGH
            else -> mBuilder.priority = NotificationCompat.PRIORITY_MAX
        }
        val desc = itemObj.description
        // The expanded big-text style is added only when there is a description, so an item
        // without one shows just the title.
        if ((desc ?: "").isNotEmpty()) {
            mBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(desc)
                    .setBigContentTitle(itemObj.title ?: ""))
        }

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            // Channel sound, lights and vibration are fixed the first time a channel id is
            // created. Later calls with the same id do not change those settings, and the system
            // keeps the user's choices.
            val channel = NotificationChannel(idChannel, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = itemObj.description ?: ""
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = ContextCompat.getColor(context, R.color.color_primary)
            channel.setSound(bellSound, attributes)
            channel.vibrationPattern = vibrates
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager?.createNotificationChannel(channel)
        }
        // Add image to notification
        if (!itemObj.thumbnail.isNullOrEmpty()) {
            // The bitmap arrives later on Glide's callback. A null bitmap posts the notification
            // without a large icon, so a failed thumbnail never suppresses the notification.
            loadImageBitmapListener(context, itemObj.thumbnail, object : OnLoadImageBitmapListener {
                override fun onResourceReady(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        mBuilder.setLargeIcon(bitmap)
                    }
                    if (notificationManager != null) {
                        startShowNotification(context, itemObj, mBuilder, notificationManager)
                    }
                }
            })
        } else {
            startShowNotification(context, itemObj, mBuilder, notificationManager!!)
        }
    }

    /**
     * Chooses what a tap does. updateapp opens this package's store listing through a market URI.
     * openLink opens the item's url. Every other type opens HandleNotificationActivity with the
     * item under the key result. It then posts the notification with the current NOTIFICATION_ID
     * and increases the counter.
     */
    fun startShowNotification(context: Context, itemObj: ItemNews, builder: NotificationCompat.Builder, notificationManager: NotificationManager) {
        // Open link in web browser if content type is openLink
        val pendingIntent = if (itemObj.contentType == "updateapp") {
            generateLinkPendingIntent(context, "market://details?id=" + context.packageName)
        } else if (itemObj.contentType == "openLink") {
            generateLinkPendingIntent(context, itemObj.url)
        } else {
            val intent = Intent(context, HandleNotificationActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing HandleNotificationActivity on top of the
            // task receives the intent in onNewIntent instead of being stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val bundle = Bundle()
            bundle.putParcelable("result", itemObj)
            intent.putExtras(bundle)
            // PendingIntents are matched by action, data, component and categories, and extras are
            // ignored. All of these use request code 0, so without a unique action a new
            // notification with FLAG_UPDATE_CURRENT would overwrite the item extras of the earlier
            // ones.
            intent.action = System.currentTimeMillis().toString()
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(HandleNotificationActivity::class.java)
            stackBuilder.addNextIntent(intent)
            // FLAG_IMMUTABLE is required when targeting Android 12 and later. The TaskStackBuilder
            // above is not the source of this PendingIntent.
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        builder.setContentIntent(pendingIntent)

        // Show notification
        notificationManager.notify(NOTIFICATION_ID, builder.build())
        NOTIFICATION_ID += 1
    }

    /**
     * Link intents all use request code 0. Two notifications with the same url share one
     * PendingIntent, and different urls produce separate ones because their data differs.
     */
    private fun generateLinkPendingIntent(context: Context, url: String?): PendingIntent {
        val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))
        return PendingIntent.getActivity(context, 0, openLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Plays the raw notification_vc sound only in normal ringer mode, so silent and vibrate modes
     * stay quiet.
     */
    private fun playSoundNotification(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL)
            return
        val mediaPlayer = MediaPlayer.create(context, R.raw.notification_vc)
        mediaPlayer.start()
    }

    /**
     * Same ringer check as playSoundNotification, with the raw resource passed in.
     */
    private fun playSound(context: Context, soundRawId: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL)
            return
        val mediaPlayer = MediaPlayer.create(context, soundRawId)
        mediaPlayer.start()
    }

    /**
     * The public overloads pass exactly one host, either a fragment or an activity, to the private
     * dispatcher.
     */
    fun handleOnItemClick(currentFragment: Fragment, itemObj: ItemNews, listener: OnDialogListener? = null, cardType: String? = null) {
        handleOnItemClick(itemObj, currentFragment, null, listener, cardType)
    }

    fun handleOnItemClick(activity: FragmentActivity, itemObj: ItemNews, listener: OnDialogListener? = null, cardType: String? = null) {
        handleOnItemClick(itemObj, null, activity, listener, cardType)
    }

    /**
     * Maps the item's contentType to a screen. Most types create a detail fragment and show it as
     * a bottom sheet on the fragment host if there is one, otherwise on the activity. live and
     * radio switch MainActivity's tab, and ads opens the url externally. A type not listed does
     * nothing. Fragments that are not bottom sheets are dropped silently by showBottomSheetDialog.
     */
    private fun handleOnItemClick(itemObj: ItemNews, currentFragment: Fragment?, activity: FragmentActivity? = null, listener: OnDialogListener? = null, cardType: String? = null) {
        when (itemObj.contentType) {
            "news", "longform", "infographic", "voucher" -> {
                // news, longform, infographic and voucher all open the same detail fragment. The
                // content type is passed on so that the fragment can tell them apart.
                val fragment = NewsDetailFragment.newInstance(itemObj.id, itemObj.contentType, itemObj.isInteractive, itemObj.screenType, cardType)
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, fragment, listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, fragment, listener)
            }

            "interactive_web" -> {
                val fragment = WebViewInAppFragment.newInstance(itemObj.url)
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, fragment, listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, fragment, listener)
            }

            "audio", "podcast" -> {
                val fragment = PodcastDetailFragment.newInstance(itemObj.id, itemObj.contentType, cardType)
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, fragment, listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, fragment, listener)
            }

            "epaper" -> {
                val fragment = NewsPaperDetailFragment.newInstance(itemObj.id, itemObj.contentType, cardType)
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, fragment, listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, fragment, listener)
            }

            "video", "shortvideo" -> {
                val fragment = ShortVideoPlayerFragment.newInstance(itemObj.boxTitle, itemObj.id, cardType)
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, fragment, listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, fragment, listener)
            }

            "live", "radio" -> {
                // requireActivity throws if the fragment is not attached. Nothing happens when the
                // host activity is not MainActivity.
                if (currentFragment != null && currentFragment.requireActivity() is MainActivity) {
                    (currentFragment.requireActivity() as MainActivity).showTabLive()
                } else if (activity != null && activity is MainActivity) {
                    activity.showTabLive()
                }
            }

            "category" -> {
                // Passes the title and type with empty-string fallbacks. categoryId and id are
                // passed as they are.
                val fragment = NewsListByTypeFragment.newInstance(Constant.SCREEN_TYPE_TAB_CATEGORY, itemObj.title ?: "", itemObj.type ?: "", itemObj.categoryId, itemObj.id)
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, fragment, listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, fragment, listener)
            }

            "gold_price" -> {
                val title = itemObj.title
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, GoldFragment.newInstance(title), listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, GoldFragment.newInstance(title), listener)
            }

            "weather" -> {
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, WeatherFragment.newInstance(), listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, WeatherFragment.newInstance(), listener)
            }

            "exchangerate" -> {
                val title = itemObj.title
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, CurrencyFragment.newInstance(title), listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, CurrencyFragment.newInstance(title), listener)
            }

            "car_price" -> {
                val title = itemObj.title
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, CarFragment.newInstance(title), listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, CarFragment.newInstance(title), listener)
            }

            "bike_price" -> {
                val title = itemObj.title
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, BikeFragment.newInstance(title), listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, BikeFragment.newInstance(title), listener)
            }

            "calendar" -> {
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, CalendarFragment.newInstance(null), listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, CalendarFragment.newInstance(null), listener)
            }

            "qrcode" -> {
                if (currentFragment != null)
                    showBottomSheetDialog(currentFragment, QRCodeFragment.newInstance(), listener)
                else if (activity != null)
                    showBottomSheetDialog(activity, QRCodeFragment.newInstance(), listener)
            }

            "utility" -> {
                if (currentFragment != null)
                    // Unlike every other bottom-sheet case, the utility sheet is shown without the
                    // caller's listener, so no dismiss callback is forwarded.
                    showBottomSheetDialog(currentFragment, UtilFragment.newInstance())
                else if (activity != null)
                    showBottomSheetDialog(activity, UtilFragment.newInstance())
            }

            "ads" -> {
                // Ads without a url are ignored. Otherwise the link goes through openLink, which
                // shows a toast when no app can open it.
                if (!itemObj.url.isNullOrEmpty()) {
                    if (currentFragment != null) {
                        val context = currentFragment.requireContext()
                        AppUtil.openLink(
                            context,
                            itemObj.url
                        )
                    } else if (activity != null) {
                        AppUtil.openLink(
                            activity,
                            itemObj.url
                        )
                    }
                }
            }
        }
    }

    fun showKeyboard(context: Context, editText: EditText?) {
        // The view is focused first, because the input method attaches to the focused view and
        // showSoftInput targets it. SHOW_IMPLICIT is a request that the input method may decline.
        editText?.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(context: Context, editText: EditText?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding works through the window token of the given view, so the view must be attached to
        // the window that has the keyboard.
        imm.hideSoftInputFromWindow(editText?.windowToken, 0)
    }

    /**
     * The short overloads all fill in the same defaults: the notification title, a single close
     * button on the left, no right button, and cancelable true unless passed. They then go through
     * the resource-id and String overloads down to the full version.
     */
    fun showDialog(context: Context, messageId: Int) {
        showDialog(
            context,
            true,
            context.getString(R.string.notification),
            context.getString(messageId),
            context.getString(R.string.close),
            null,
            null
        )
    }

    fun showDialog(context: Context, message: String?) {
        showDialog(
            context,
            true,
            context.getString(R.string.notification),
            message,
            context.getString(R.string.close),
            null,
            null
        )
    }

    fun showDialog(context: Context, message: String?, onDialogButtonListener: OnDialogButtonListener? = null) {
        showDialog(
            context,
            true,
            context.getString(R.string.notification),
            message,
            context.getString(R.string.close),
            null,
            onDialogButtonListener
        )
    }

    fun showDialog(context: Context, cancelable: Boolean, message: String? = null, onDialogButtonListener: OnDialogButtonListener? = null) {
        showDialog(
            context,
            cancelable,
            context.getString(R.string.notification),
            message,
            context.getString(R.string.close),
            null,
            onDialogButtonListener
        )
    }

    fun showDialog(context: Context, cancelable: Boolean, title: String? = null, message: String? = null, onDialogButtonListener: OnDialogButtonListener? = null) {
        showDialog(
            context,
            cancelable,
            title,
            message,
            context.getString(R.string.close),
            null,
            onDialogButtonListener
        )
    }

    /**
     * The message resource is resolved here. A null id becomes a null message, and the dialog then
     * keeps the layout's default message text.
     */
    fun showDialog(context: Context, cancelable: Boolean, titleId: Int?, messageId: Int?, leftButtonTitleId: Int?,
                   rightButtonTitleId: Int?, dialogButtonListener: OnDialogButtonListener?
    ) {
        showDialog(context, cancelable, titleId,
            if (messageId == null) null else context.getString(messageId),
            leftButtonTitleId, rightButtonTitleId, dialogButtonListener)
    }

    /**
     * Each null resource id becomes a null string. A null button title hides that button in the
     * full version.
     */
    fun showDialog(context: Context, cancelable: Boolean, titleId: Int?, message: String?, leftButtonTitleId: Int?,
                   rightButtonTitleId: Int?, dialogButtonListener: OnDialogButtonListener?
    ) {
        showDialog(context, cancelable, if (titleId == null) null else context.getString(titleId), message,
            if (leftButtonTitleId == null) null else context.getString(leftButtonTitleId),
            if (rightButtonTitleId == null) null else context.getString(rightButtonTitleId), dialogButtonListener)
    }

    /**
     * Fixes cancelableOutside to false, so a touch outside never closes these dialogs.
     */
    fun showDialog(context: Context, cancelable: Boolean, title: String?,
                   message: String?, leftButtonTitle: String?, rightButtonTitle: String?, onDialogButtonListener:OnDialogButtonListener?
    ): MyDialog {
        return showDialog(
            context,
            cancelable,
            false,
            title,
            message,
            leftButtonTitle,
            rightButtonTitle,
            onDialogButtonListener
        )
    }

    /**
     * Builds and shows the common dialog and returns it so that the caller can dismiss it. The
     * transparent window background lets the rounded layoutRoot define the visible shape. The
     * fresh LayoutParams replace the window attributes, centering the dialog and setting its
     * animation. A button click dismisses the dialog and then calls its callback, and the
     * dismissal also triggers onDismiss, so a click produces both callbacks.
     */
    fun showDialog(context: Context, cancelable: Boolean, cancelableOutside: Boolean, title: String?,
                   message: String?, leftButtonTitle: String?, rightButtonTitle: String?, onDialogButtonListener:OnDialogButtonListener?
    ): MyDialog {
        val wmlp: WindowManager.LayoutParams
        val dialog: MyDialog = MyDialog(context)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wmlp = WindowManager.LayoutParams()
        wmlp.gravity = Gravity.CENTER
        wmlp.windowAnimations = R.style.DialogAnimationLeftRight
        dialog.window?.attributes = wmlp
        // A window feature must be requested before setContentView, which is why this call comes
        // before the layout is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelableOutside)
        dialog.setContentView(R.layout.layout_dialog)
        val screenSize = ScreenSize(context)
        // 90 percent of the screen width, using integer math. A 1080 px screen gives 972 px.
        val width = (screenSize.width * 9) / 10
        dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        val layoutRoot = dialog.findViewById<View>(R.id.layoutRoot)
        val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
        val textMessage = dialog.findViewById<TextView>(R.id.textMessage)
        val buttonLeft = dialog.findViewById<TextView>(R.id.buttonLeft)
        val buttonRight = dialog.findViewById<TextView>(R.id.buttonRight)

        layoutRoot.clipToOutline = true
        layoutRoot.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, view.resources.getDimension(R.dimen.dimen_10))
            }
        }

        // An empty title keeps whatever text layout_dialog has for textTitle. The title is not
        // hidden.
        if (!title.isNullOrEmpty()) {
            textTitle.text = title
        }
        if (!message.isNullOrEmpty()) {
            setHtmlTextView(
                message,
                textMessage
            )
            // LinkMovementMethod makes links in the HTML message clickable.
            textMessage.movementMethod = LinkMovementMethod.getInstance()
        }
        if (!leftButtonTitle.isNullOrEmpty()) {
            buttonLeft.text = leftButtonTitle
            buttonLeft.visibility = View.VISIBLE
        } else {
            buttonLeft.visibility = View.GONE
        }

        if (!rightButtonTitle.isNullOrEmpty()) {
            buttonRight.text = rightButtonTitle
            buttonRight.visibility = View.VISIBLE
        } else {
            buttonRight.visibility = View.GONE
        }

        buttonLeft.setOnClickListener {
            dialog.dismiss()
            onDialogButtonListener?.onLeftButtonClick()
        }

        buttonRight.setOnClickListener {
            dialog.dismiss()
            onDialogButtonListener?.onRightButtonClick()
        }

        dialog.setOnDismissListener {
            onDialogButtonListener?.onDismiss()
        }

        // show can throw, for example when the context's window is gone. The dialog is still
        // returned, unshown.
        try {
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return dialog
    }

    /**
     * One shared loading dialog. It holds the context it was built with until another screen
     * replaces it.
     */
    var loadingDialog: Dialog? = null
    fun showLoadingDialog(context: Context, cancelable: Boolean = true, onCancelListener: OnCancelListener? = null) {
        showLoadingDialog(context, cancelable, R.string.please_waiting, onCancelListener)
    }

    fun showLoadingDialog(context: Context, cancelable: Boolean, message: Int, onCancelListener: OnCancelListener? = null) {
        showLoadingDialog(context, cancelable, context.getString(message), onCancelListener)
    }

    /**
     * Reuses loadingDialog when it was built for the same context, reconfiguring the message,
     * cancelable flag and cancel listener, and otherwise builds a new one. Touching outside never
     * cancels it. When cancelable is true, the back key cancels it and onCancel(true) is reported.
     */
    fun showLoadingDialog(context: Context, cancelable: Boolean, message: String?, onCancelListener: OnCancelListener? = null) {
        if (context is Fragment && context.isDetached) return
        // A finishing or destroyed activity cannot show a window, so nothing is shown for it.
        if (context is AppCompatActivity && (context.isDestroyed || context.isFinishing)) return
        // The dialog is reused only on the screen it was made for.
        if ((loadingDialog?.context as? ContextWrapper)?.baseContext == context) {
            // Dismissing before showing again means repeated calls never stack two loading
            // windows.
            loadingDialog?.dismiss()
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setCanceledOnTouchOutside(false)
            if (!message.isNullOrEmpty()) {
                loadingDialog?.findViewById<TextView>(R.id.textMessage)?.text = message
                loadingDialog?.findViewById<TextView>(R.id.textMessage)?.visibility = View.VISIBLE
            } else {
                loadingDialog?.findViewById<TextView>(R.id.textMessage)?.visibility = View.GONE
            }
            loadingDialog?.setOnCancelListener { onCancelListener?.onCancel(true) }
            try {
                loadingDialog?.show()
            } catch (ex: Exception) {
                // The reference is cleared after a failed show, so the next call builds a new
                // dialog instead of reusing a broken one.
                loadingDialog = null
                ex.printStackTrace()
            }
        } else {
            loadingDialog = Dialog(context)
            loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setContentView(R.layout.layout_loading)
            // The progressDrawable is tinted with the theme accent only when the view really is a
            // ProgressBar.
            loadingDialog?.findViewById<View>(R.id.progressBar)?.apply {
                this.let { progressBar ->
                    if (progressBar is ProgressBar) {
                        progressBar.progressDrawable?.colorFilter = PorterDuffColorFilter(
                            Color.parseColor(ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION]),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
            if (!message.isNullOrEmpty()) {
                loadingDialog?.findViewById<TextView>(R.id.textMessage)?.text = message
                loadingDialog?.findViewById<TextView>(R.id.textMessage)?.visibility = View.VISIBLE
            } else {
                loadingDialog?.findViewById<TextView>(R.id.textMessage)?.visibility = View.GONE
            }

            loadingDialog?.setOnCancelListener { onCancelListener?.onCancel(true) }

            try {
                loadingDialog?.show()
            } catch (ex: Exception) {
                loadingDialog = null
                ex.printStackTrace()
            }
        }
    }

    /**
     * The reference is kept after dismissing, so a later call for the same screen reuses the
     * dialog.
     */
    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun animationCrossFade(view: View, show: Boolean, duration: Long? = 300L) {
        animationCrossFade(view, show, duration, null)
    }

    /**
     * Fading in resets alpha to 0 and makes the view visible before animating to 1. Fading out
     * animates to 0 and only then sets the view to GONE. A null duration means 400 ms, while the
     * default argument is 300 ms. The fade-out leaves alpha at 0, and a later fade-in starts by
     * resetting it.
     */
    fun animationCrossFade(view: View, show: Boolean, duration: Long? = 300L, listener: AnimationListener?) {
        if (show) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(duration ?: 400L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        listener?.onAnimationEnd()
                    }
                })
        } else {
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(0f)
                .setDuration(duration ?: 400L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.GONE
                        listener?.onAnimationEnd()
                    }
                })
        }
    }

    /**
     * Expands or collapses the view by animating its height. If the view is already in the
     * requested state, the listener is called at once and nothing animates. Expanding measures the
     * view as if it were as wide as the display, so the target height is the natural height at
     * that width. After expanding, the height stays at that fixed pixel value instead of wrap
     * content. Example: a natural height of 240 px animates 1 to 240 over 300 ms.
     */
    fun toggleShowView(view: View, show: Boolean, duration: Long? = 300L, listener: AnimationListener? = null) {
        // INVISIBLE matches neither shortcut, so an invisible view always animates in either
        // direction.
        if (show && view.visibility == View.VISIBLE || !show && view.visibility == View.GONE) {
            listener?.onAnimationEnd()
            return
        }
        val startHeight: Int
        var endHeight = 0
        if (show) {
            if (view.layoutParams is LinearLayout.LayoutParams) {
                val params: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
                // Starting from 1 px rather than 0 keeps the view laid out while it grows. This is
                // done only for LinearLayout and RelativeLayout parameters.
                params.height = 1
                view.layoutParams = params
            } else if (view.layoutParams is RelativeLayout.LayoutParams) {
                val params: RelativeLayout.LayoutParams = view.layoutParams as RelativeLayout.LayoutParams
                params.height = 1
                view.layoutParams = params
            }
            val widthSpec = View.MeasureSpec.makeMeasureSpec(Resources.getSystem().displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            startHeight = 1
            endHeight = view.measuredHeight
            view.visibility = View.VISIBLE
        } else {
            // Collapsing starts from the last measured height and animates to 0. The height stays
            // 0 after the view is set to GONE.
            startHeight = view.measuredHeight
        }
        val slideAnimator = ValueAnimator
            .ofInt(startHeight, endHeight)
            .setDuration(duration ?: 300L)
        slideAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val params = view.layoutParams
            params.height = value
            view.layoutParams = params
        }
        slideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                // Visibility becomes GONE only when the collapse ends, so the shrinking view stays
                // visible while it animates.
                if (!show) {
                    view.visibility = View.GONE
                }
                listener?.onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationStart(animation: Animator) { }
        })
        slideAnimator.start()
    }

    /**
     * Shares the app link taken from DBManager.itemAppConfig, and does nothing when that config is
     * null. msg_share_app is filled with the app name and the link, with an empty fallback, and
     * then sent through shareApp. DBManager.addShareLinkApp is called before the share sheet
     * opens.
     */
    fun shareLinkApp(context: Context) {
        val appInfoObj = DBManager.itemAppConfig ?: return
        DBManager.addShareLinkApp(context)
        val appName = context.resources.getString(R.string.app_name)
        val titleFormat = context.resources.getString(R.string.msg_share_app)
        val finalTitle = String.format(titleFormat, appName, appInfoObj.linkShareApp ?: "")
        shareApp(
            context,
            finalTitle
        )
    }

    /**
     * A null or empty text shows the msg_empty_data toast instead of opening the chooser.
     */
    fun shareApp(context: Context, url: String?) {
        if (!url.isNullOrEmpty()) {
            ShareCompat.IntentBuilder(context)
                .setType("text/plain")
                .setText(url)
                .setChooserTitle(context.getString(R.string.select_share_app))
                .startChooser()
        } else {
            showToast(
                context,
                R.string.msg_empty_data
            )
        }
    }

    /**
     * Needs both a url and an id. DBManager.addShare receives the id before the url is shared, and
     * otherwise nothing happens.
     */
    fun shareApp(context: Context, itemObj: ItemNews?) {
        if (itemObj != null && !itemObj.url.isNullOrEmpty() && !itemObj.id.isNullOrEmpty()) {
            DBManager.addShare(context, itemObj.id)
            share(context, itemObj.url ?: "")
        }
    }

    /**
     * The ViewGroup and FrameLayout overloads do the same thing. Kotlin picks the most specific
     * one from the argument's declared type. An unparsable color string throws.
     */
    fun setBackgroundColor(view: View?, color: String) {
        view?.setBackgroundColor(Color.parseColor(color))
    }

    fun setBackgroundColor(view: ViewGroup?, color: String) {
        view?.setBackgroundColor(Color.parseColor(color))
    }

    fun setBackgroundColor(view: FrameLayout?, color: String) {
        view?.setBackgroundColor(Color.parseColor(color))
    }

    /**
     * Loads the theme's header background image without a placeholder or animation when imageView
     * is given. It then colors view with bgColor, or with the theme's background color when
     * bgColor is null or empty.
     */
    fun setDefaultBackground(context: Context, imageView: ImageView? = null, view: View? = null, bgColor: String? = null) {
        if (imageView != null) {
            loadImage(context, imageView, drawableId = ThemeList.imageBgHeader[ThemeList.CURRENT_POSITION],
                isRoundedCorner = false,
                isLoadNow = true,
                useAnimate = false,
                usePlaceHolder = false)
        }
        setBackgroundColor(
            view,
            if (!bgColor.isNullOrEmpty()) bgColor else ThemeList.bgColor[ThemeList.CURRENT_POSITION]
        )
    }

    fun loadImageHeader(context: Context, imageHeader: ImageView) {
        // CURRENT_HEADER_POSITION is one-based, and 0 means no header. A position of 3 selects
        // index 2, and any index out of range hides the image.
        val currentId = ThemeList.CURRENT_HEADER_POSITION - 1
        if (currentId in 0 until ThemeList.imageBgHeader.size) {
            val drawableId = ThemeList.imageHeader[currentId]
            imageHeader.visibility = View.VISIBLE
            imageHeader.alpha = 0.7f
            loadImage(context, imageHeader, drawableId = drawableId,
                isRoundedCorner = false,
                useAnimate = false,
                usePlaceHolder = false)
        } else {
            imageHeader.visibility = View.GONE
        }
    }

    /**
     * Fills the view with the main background drawable of the current theme, loaded at IMMEDIATE
     * priority with the fade-in.
     */
    fun setDefaultImageBackground(context: Context, imageView: ImageView) {
        loadImage(context, imageView, drawableId = ThemeList.imageBgMain[ThemeList.CURRENT_POSITION],
            isRoundedCorner = false,
            isLoadNow = true,
            usePlaceHolder = false)
    }

    /**
     * Text gets the theme accent, the same bgRadioPickTheme entry used for the refresh and
     * progress colors.
     */
    fun setTextColorTheme(textView: TextView) {
        textView.setTextColor(
            Color.parseColor(ThemeList.bgRadioPickTheme[ThemeList.CURRENT_POSITION])
        )
    }

    fun setTextTitleColorTheme(textView: TextView) {
        textView.setTextColor(
            Color.parseColor(ThemeList.textItemTitle[ThemeList.CURRENT_POSITION])
        )
    }

    fun setTextColor(textView: TextView, color: String) {
        textView.setTextColor(
            Color.parseColor(color)
        )
    }

    /**
     * color is a color resource id here, not an ARGB value.
     */
    fun setTextColor(textView: TextView, color: Int, context: Context) {
        textView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Shows a list of items in a bottom sheet, expanded at once. skipCollapsed makes a downward
     * drag dismiss the sheet instead of collapsing it. selectedPosition is highlighted and
     * scrolled to. A tap moves the highlight and reports the item together with the dialog, so the
     * listener decides whether to dismiss.
     */
    fun showBottomSheetList(context: FragmentActivity, title: String, itemList: ArrayList<ItemSimpleParam>, selectedPosition: Int = -1, listener: OnItemSimpleSelected?): BottomSheetDialog {
        val view = context.layoutInflater.inflate(R.layout.layout_list_bottom_sheet_dialog, null)
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog.setContentView(view)

        // Use fixed margin in bottom sheet dialog fragment
        val parent: View = view?.parent as View
        // After setContentView the inflated view sits in the sheet container, whose parent is a
        // CoordinatorLayout. The cast relies on that structure, and the 10 dp side margins go on
        // the container.
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.dimen_10),
            0,
            context.resources.getDimensionPixelSize(R.dimen.dimen_10),
            0
        )
        parent.layoutParams = params

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.findViewById<TextView>(R.id.textTitle)?.text = title

        val mLayoutManager = GridLayoutManager(context, 1)
        dialog.findViewById<RecyclerView>(R.id.recyclerView)?.setHasFixedSize(false)
        dialog.findViewById<RecyclerView>(R.id.recyclerView)?.itemAnimator = DefaultItemAnimator()
        val adapter = SimpleListviewAdapter(context, itemList)
        adapter.positionSelected = selectedPosition
        dialog.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = mLayoutManager
        dialog.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        dialog.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(selectedPosition)

        // The sheet slides down before it is removed, both for the close button and for
        // programmatic dismiss calls.
        dialog.dismissWithAnimation = true
        adapter.onItemClickListener = (object : SimpleListviewAdapter.OnItemClickListener {
            override fun onClick(itemObj: ItemSimpleParam?, position: Int) {
                // The whole list is refreshed so that the old highlighted row is redrawn without
                // its highlight.
                adapter.positionSelected = position
                adapter.notifyDataSetChanged()
                if (itemObj != null) {
                    listener?.onSelected(itemObj, position, dialog)
                }
            }
        })
        dialog.findViewById<View>(R.id.buttonClose)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            listener?.onDismiss()
        }
        dialog.show()
        return dialog
    }

    /**
     * The tooltip closes on a tap inside or outside it, or after duration milliseconds. consume
     * decides whether that tap also reaches the views underneath. Its width is capped at three
     * quarters of the screen, so a 1080 px screen allows 810 px.
     */
    fun showTooltip(context: Context, anchorView: View, message: String, gravity: Tooltip.Gravity = Tooltip.Gravity.RIGHT, duration: Long = 2000L, consume: Boolean = false, useAnimate: Boolean = true) {
        val closePolicy = ClosePolicy.Builder()
                .inside(true)
                .outside(true)
                .consume(consume)
                .build()
        val tooltipBuilder = Tooltip.Builder(context)
                .anchor(anchorView, 0, 0, true)
                .text(message)
                .maxWidth(ScreenSize(context).width * 3/4)
                .arrow(true)
                .closePolicy(closePolicy)
                .showDuration(duration)
                .overlay(false)
                .styleId(R.style.MyTooltip)
        if (useAnimate)
            tooltipBuilder.floatingAnimation(Tooltip.Animation.DEFAULT)
        val tooltip = tooltipBuilder.create()
        tooltip.doOnHidden {

        }.doOnFailure {

        }.doOnShown {

        }.show(anchorView, gravity, false)
    }

    /**
     * Starts the launcher activity in a cleared task and then ends the process with exit(0), so
     * the app comes back in a new process with fresh object state. The !! throws if the package
     * has no launch intent.
     */
    fun restartApp(activity: FragmentActivity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.startActivity(Intent.makeRestartActivityTask(intent!!.component))
        Runtime.getRuntime().exit(0)
    }

    /**
     * Reads the saved language code, sets it as the JVM default locale and updates this context's
     * Resources. Any exception is printed and the current locale is left in place.
     */
    fun setLocale(context: Context) {
        try {
            val language = SharedPreferencesManager.getLanguage(context) // your language code
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The window stays awake only while this activity's window is shown. removeKeepScreenOn below
     * clears the flag.
     */
    fun keepScreenOn(activity: FragmentActivity) {
        try {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun removeKeepScreenOn(activity: FragmentActivity) {
        try {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * On API 33 and later the type-checked getter is used. Older versions fall back to the untyped
     * getter, and clazz is only used on API 33 and later. A null bundle returns null.
     */
    fun <T : Parcelable> getParcelable(bundle: Bundle?, key: String, clazz: Class<T>): T? {
        if (bundle == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Api 33
            bundle.getParcelable(key, clazz)
        } else {
            bundle.getParcelable<T>(key)
        }
    }

    /**
     * A missing key returns an empty list on API 33 and later but null on older versions, so
     * callers must handle both results.
     */
    fun <T : Parcelable> getParcelableArrayList(bundle: Bundle?, key: String, clazz: Class<T>): java.util.ArrayList<T>? {
        if (bundle == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Api 33
            bundle.getParcelableArrayList(key, clazz) ?: java.util.ArrayList()
        } else {
            bundle.getParcelableArrayList<T>(key)
        }
    }

    /**
     * NameNotFoundException is not caught here. Of the two callers below, only getVersionCode
     * catches it.
     */
    fun getPackageInfo(context: Context): PackageInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Api 33
            return context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        }
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    fun getVersionName(context: Context): String {
        // versionName may be null in the package info, and then an empty string is returned.
        return getPackageInfo(context).versionName ?: ""
    }

    fun getVersionCode(context: Context): Int {
        return try {
            val packageInfo = getPackageInfo(context)
            // longVersionCode holds the major code in its high 32 bits and versionCode in its low
            // 32 bits. toInt keeps only the low part. For example, major 1 with code 42 is
            // 4294967338, which becomes 42.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  // Api 28
                (packageInfo.longVersionCode).toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
            // 1 is returned when the package lookup fails.
            1
        }
    }

    /**
     * A null intent is ignored.
     */
    fun gotoActivity(activity: FragmentActivity, intent: Intent?) {
        if (intent != null)
            activity.startActivity(intent)
    }

    fun gotoActivity(activity: FragmentActivity, cla: Class<*>) {
        activity.startActivity(Intent(activity, cla))
    }

    /**
     * A null bundle starts the activity without extras.
     */
    fun gotoActivity(activity: FragmentActivity, cla: Class<*>, bundle: Bundle?) {
        val intent = Intent(activity, cla)
        if (bundle != null)
            intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * True when at least one activity can open the cast settings screen.
     */
    private fun isSupportCast(context: Context): Boolean {
        val intent = Intent(Settings.ACTION_CAST_SETTINGS)
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(intent, 0)
        return list.size != 0
    }

    /**
     * When a second display is active, the media route dialog is opened. Otherwise the system cast
     * settings are opened. A failure such as no settings screen shows the msg_device_not_support
     * toast.
     */
    private fun initCastButtonListener(activity: FragmentActivity, button: MediaRouteButton, imageCast: View) {
        try {
            if (isCastConnected(activity)) {
                disconnectCast(button)
            } else {
                activity.startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showToast(activity, R.string.msg_device_not_support)
        }
    }

    /**
     * Treats any display beyond the first as a cast connection, so any external or virtual display
     * counts too.
     */
    private fun isCastConnected(activity: FragmentActivity): Boolean {
        val displayManager = activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        var isCastConnected = false
        if (displayManager != null) {
            val sDisplays = displayManager.displays
            if (sDisplays.size > 1) {
                isCastConnected = true
            }
        }
        return isCastConnected
    }

    private fun disconnectCast(mediaRouteButton: MediaRouteButton) {
        mediaRouteButton.showDialog()
    }

    /**
     * Watches the first child of the content view and reports keyboard changes from how much
     * visible height is lost. For example, a root 2400 px tall that shows only 1500 px loses 900
     * px, which is more than a quarter (600 px), so the keyboard counts as shown. The listener is
     * never removed, so it lasts as long as that view tree.
     */
    fun setOnKeyboardVisibilityListener(activity: FragmentActivity, onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val rootView = contentView.getChildAt(0)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Starts as closed, so an already open keyboard is reported on the first layout pass
            // and a closed one is not reported.
            private var alreadyOpen = false
            // One Rect is reused for every layout pass instead of allocating a new one.
            private val rect = Rect()

            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rootView.rootView.height
                val heightDiff = screenHeight - (rect.bottom - rect.top)
                // A large loss of visible height means the soft keyboard is shown
                val isShown = heightDiff > screenHeight / 4
                // Only real changes reach the callback, because many layout passes happen without
                // any keyboard change.
                if (isShown == alreadyOpen)
                    return
                alreadyOpen = isShown
                onKeyboardVisibilityListener.onVisibilityChanged(isShown)
            }
        })
    }

    /**
     * Reaches the private mRecyclerView of ViewPager2 and the private mTouchSlop of RecyclerView
     * by reflection and multiplies the slop. A 24 px slop becomes 168 px with the default factor
     * of 7, so a swipe must travel further before paging starts. The slop is multiplied again on
     * each call, so two calls give 49 times the original. If the fields cannot be found, the
     * exception is printed and the pager keeps its default behavior.
     */
    fun ViewPager2.reduceDragSensitivity(distance: Int = 7) {
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(this) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * distance)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Launches in the receiver scope. onPreExecute and onPostExecute run on that scope's
     * dispatcher, and doInBackground runs on IO with a callback that posts progress to Main.
     * Cancelling the scope also cancels the task and skips onPostExecute. An exception from
     * doInBackground propagates to the scope.
     */
    fun <P, R> CoroutineScope.executeAsyncTask(
        onPreExecute: () -> Unit,
        doInBackground: suspend (suspend (P) -> Unit) -> R,
        onPostExecute: (R) -> Unit,
        onProgressUpdate: (P) -> Unit
    ): Job = launch {
        onPreExecute()  // runs in Main Thread
        // withContext suspends this coroutine until the IO work returns, without blocking the
        // thread the scope runs on.
        val result = withContext(Dispatchers.IO) {   // runs in background thread without blocking the Main Thread
            doInBackground {
                // progress updates are delivered on the Main Thread
                withContext(Dispatchers.Main) {
                    onProgressUpdate(it)
                }
            }
        }
        onPostExecute(result)  // runs in Main Thread
    }

    /**
     * Shows how the type arguments line up: the first is the progress value type and the second is
     * the result returned by doInBackground and passed to onPostExecute.
     */
    fun useExample(lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.executeAsyncTask<Int, String>(onPreExecute = {
            // runs in Main Thread
        }, doInBackground = {
            // runs in background thread without blocking the Main Thread
            ""
        }, onPostExecute = {
            // runs in Main Thread
        }, onProgressUpdate = {
        })
    }

    /**
     * Android R and later uses the WindowInsetsController. Older versions set system UI visibility
     * flags.
     */
    fun showFullScreen(activity: Activity, fullScreen: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controlWindowInsets(activity, fullScreen)
        } else {
            if (fullScreen) hideSystemUI(activity)
            else showSystemUI(activity)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun controlWindowInsets(activity: Activity, hide: Boolean) {
        val windowInsetsController =
            activity.window.decorView.windowInsetsController ?: return
        // Both enum lookups use declaration order. Index 1 is ShowTransientBarsBySwipe and index 0
        // is SystemBars, so reordering the entries changes what this hides.
        val behavior = BehaviorOption.values()[1].value
        val type = TypeOption.values()[0].value
        windowInsetsController.systemBarsBehavior = behavior
        if (hide) windowInsetsController.hide(type)
        else windowInsetsController.show(type)
    }

    private fun hideSystemUI(activity: Activity) {
        // With IMMERSIVE_STICKY a swipe shows the bars briefly and they hide again on their own.
        // No flag change is reported to the app when that happens.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    // Shows the system bars by removing all the flags except the stable layout one.
    private fun showSystemUI(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * title is a text label and value is the inset type mask. The entries call API 30 methods when
     * the enum is initialised, so the enum should only be used on Android R and later, as
     * controlWindowInsets does.
     */
    enum class TypeOption(val title: String, val value: Int) {
        SystemBars("systemBars()", WindowInsets.Type.systemBars()),
        StatusBar("statusBars()", WindowInsets.Type.statusBars()),
        NavigationBar("navigationBars()", WindowInsets.Type.navigationBars());
    }

    /**
     * The constants come from the platform WindowInsetsController, so the same API 30 limit
     * applies as for TypeOption.
     */
    enum class BehaviorOption(val title: String, val value: Int) {
        Default("BEHAVIOR_DEFAULT", WindowInsetsController.BEHAVIOR_DEFAULT),
        ShowTransientBarsBySwipe(
            "BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE",
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        )
    }

    /**
     * Reads the current resources configuration, so it follows rotations only if the context's
     * resources were updated.
     */
    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Hides the status bar of a dialog's window. On Android R and later a swipe shows it briefly.
     * Older versions replace the whole flag set with immersive-sticky fullscreen. A null dialog or
     * window is skipped.
     */
    fun hideStatusBar(dialog: Dialog?) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialog?.window?.setDecorFitsSystemWindows(false)
                dialog?.window?.insetsController?.let { windowInsetsController ->
                    windowInsetsController.hide(WindowInsets.Type.statusBars())
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                dialog?.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reverses hideStatusBar. On Android R and later the decor fits system windows again. On older
     * versions every visibility flag is reset to 0, which also drops flags such as the
     * light-status-bar bit.
     */
    fun showStatusBar(activity: FragmentActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.setDecorFitsSystemWindows(true)
                activity.window.insetsController?.let { windowInsetsController ->
                    windowInsetsController.show(WindowInsets.Type.statusBars())
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
                }
            } else {
                activity.window.decorView.systemUiVisibility = 0
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Activity version of the dialog method above, using the same flags and behavior.
     */
    fun hideStatusBar(activity: FragmentActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.setDecorFitsSystemWindows(false)
                activity.window.insetsController?.let { windowInsetsController ->
                    windowInsetsController.hide(WindowInsets.Type.statusBars())
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the platform's navigation_bar_height in pixels. It returns 0 when the device has a
     * hardware menu key or the resource is missing. The value is read from resources whether or
     * not a navigation bar is currently drawn.
     */
    fun getNavigationBarHeight(context: Context): Int {
        try {
            val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
            val id: Int = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0 && !hasMenuKey) {
                context.resources.getDimensionPixelSize(id)
            } else {
                0//empty bar
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return 0
    }

    /**
     * Returns null for a null or empty path, a missing file or a directory. Otherwise it builds an
     * ItemFile from the file Uri, name, length, MIME type and path, with the current time in
     * milliseconds as text.
     */
    fun getFileInfoFromPath(path: String?): ItemFile? {
        val file = if (path.isNullOrEmpty()) null else File(path)
        return if (file == null || !file.exists() || !file.isFile) null else
            ItemFile(Uri.fromFile(file), file.name, file.length(), getMimeType(file), path, Calendar.getInstance().timeInMillis.toString(), null, null, path, null)
    }

    fun getFileInfoFromContentUri(context: Context, uri: Uri): ItemFile? {
        val projection = arrayOf(
            "",
            MediaStore.MediaColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        // A null cursor skips the block and returns null. use closes the cursor on every exit,
        // including the early returns.
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.count == 0) {
                return null
            }
            try {
                cursor.moveToFirst()
                // Each column is looked up by name, and an index of -1 falls back to a default.
                // The display name is preferred, and the title is used when the display name is
                // missing.
                val fileName = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME).let { if (it < 0) null else cursor.getString(it) }
                val realPath = cursor.getColumnIndex(MediaStore.MediaColumns.DATA).let { if (it < 0) "" else cursor.getString(it) }
                val fileName2 = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE).let { if (it < 0) "" else cursor.getString(it) }
                val fileSize = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE).let { if (it < 0) 0L else cursor.getLong(it) }
                val mimeType = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE).let { if (it < 0) "" else cursor.getString(it) }
                return ItemFile(uri, fileName ?: fileName2, fileSize, mimeType, uri.toString(), Calendar.getInstance().timeInMillis.toString(), null, false, realPath, null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return null
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Every permission must be granted. An empty array returns true.
     */
    fun hasPermission(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (!hasPermission(context, permission))
                return false
        }
        return true
    }

    fun openAppSystemSettings(activity: FragmentActivity) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            // Opens this app's details page in system settings. The result comes back to the
            // activity's onActivityResult with Constant.CODE_PERMISSIONS.
            activity.startActivityForResult(intent, Constant.CODE_PERMISSIONS)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the same kind of centered, transparent, animated dialog as showDialog, with any
     * content layout, and returns it without showing it. It can be cancelled by the back key and
     * by touching outside. setLayout sets the width to 90 percent of the screen, replacing the
     * MATCH_PARENT set in the attributes.
     */
    fun createPopup(context: Context, contentViewId: Int): MyDialog {
        val dialog: MyDialog = MyDialog(context)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wmlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        wmlp.width = LinearLayout.LayoutParams.MATCH_PARENT
        wmlp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.CENTER
        wmlp.windowAnimations = R.style.DialogAnimationLeftRight
        dialog.window!!.attributes = wmlp
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(contentViewId)
        val screenSize = ScreenSize(context)
        val width = (screenSize.width * 9) / 10
        dialog.getWindow()!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        return dialog
    }

    /**
     * The argument is a dimension resource id, not a dp count. The value is resolved and rounded
     * to whole pixels by Resources.
     */
    fun convertDpToPx(context: Context, dpInResource: Int): Int {
        return context.resources.getDimensionPixelSize(dpInResource)
    }

    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Multiplies by the display density and truncates. 10 dp at density 2.625 gives 26.25,
        // which becomes 26 px.
        return (dp * displayMetrics.density).toInt()
    }

    fun sendBroadcast(context: Context, action: String, bundle: Bundle? = null) {
        val intent = Intent(action)
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.packageName)
        if (bundle != null)
            intent.putExtras(bundle)
        context.sendBroadcast(intent)
    }

    fun formatTimeCodeFloat(position: Long): String {
        // Joins whole seconds and leftover milliseconds without zero padding. 5007 gives 5.7 and
        // 5070 gives 5.70.
        return "${position / 1000}.${position % 1000}"
    }

    /**
     * Whole seconds times 1000 plus the digits after the dot, read as raw milliseconds. 5.7f gives
     * 5007, which undoes formatTimeCodeFloat, and 5.5f gives 5005. A float that prints in exponent
     * form, such as 1.0E7, makes toLong fail, and the fraction then counts as 0.
     */
    fun convertTimeFloatToLongInPlayer(timePosition: Float): Long {
        var position = timePosition.toLong() * 1000
        val list = timePosition.toString().split(".")
        position += try {
            if (list.size > 1) {
                list[1].toLong()
            } else {
                0L
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            0L
        }
        return position
    }

    /**
     * Splits milliseconds into parts before formatting. 3723456 ms gives 1 hour, 2 minutes, 3
     * seconds and 456 milliseconds.
     */
    fun formatDurationTimeCode(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        val remainingMilliseconds = milliseconds % 1000

        return String.format("", hours, minutes, remainingSeconds, remainingMilliseconds)
    }

    /**
     * Divides by 3600 and by 60 directly, so the argument is handled as seconds. 3725 gives 1
     * hour, 2 minutes and 5 seconds.
     */
    fun formatDuration(milliseconds: Long): String {
        val hours = milliseconds / 3600
        val minutes = (milliseconds % 3600) / 60
        val remainingSeconds = milliseconds % 60

        return String.format("", hours, minutes, remainingSeconds)
    }

    fun formatDurationUtil(seconds: Long): String {
        // DateUtils prints M:SS, or H:MM:SS from one hour up. 3725 gives 1:02:05.
        return DateUtils.formatElapsedTime(seconds)
    }

    /**
     * Clears Glide's disk cache and deletes every ItemPodcastTable row through LitePal. Glide's
     * clearDiskCache must not run on the main thread, so without a scope the caller has to be on a
     * background thread already. With a scope, the work runs on IO through executeAsyncTask.
     */
    fun clearCache(context: Context, lifecycleScope: LifecycleCoroutineScope? = null) {
        if (lifecycleScope == null) {
            Glide.get(context).clearDiskCache()
            LitePal.deleteAll(ItemPodcastTable::class.java)
        } else {
            lifecycleScope.executeAsyncTask<Int, Int>(onPreExecute = {
                // runs in Main Thread
            }, doInBackground = {
                // runs in background thread without blocking the Main Thread
                Glide.get(context).clearDiskCache()
                LitePal.deleteAll(ItemPodcastTable::class.java)
            }, onPostExecute = {
                // runs in Main Thread
            }, onProgressUpdate = {
                // runs in Main Thread
            })
        }
    }

    fun isValidPhone(input: String): Boolean {
        // Any exception while compiling or matching the pattern is reported as false.
        return try {
            val pattern = Pattern.compile("")
            pattern.matcher(input).matches()
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    fun isValidEmail(input: String): Boolean {
        return try {
            // Matches the whole input against the platform email pattern, so surrounding spaces
            // make it fail.
            Patterns.EMAIL_ADDRESS.matcher(input).matches()
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    fun clearFullStatusTransparent(activity: FragmentActivity) {
    }

    fun initCastButton(activity: FragmentActivity, buttonCast: ImageView, mediaRouteButton: MediaRouteButton) {
    }

    /**
     * Receives the dialog so that the caller can dismiss it after a selection. onDismiss fires for
     * every dismissal, whether by selection, close button or drag.
     */
    interface OnItemSimpleSelected {
        fun onSelected(itemObj: ItemSimpleParam, position: Int, dialog: BottomSheetDialog)
        fun onDismiss()
    }

    /**
     * resource is null when the load fails.
     */
    interface OnLoadImageListener {
        fun onResourceReady(resource: Drawable?)
    }

    /**
     * bitmap is null when the load fails, and showNotification then posts without a large icon.
     */
    interface OnLoadImageBitmapListener {
        fun onResourceReady(bitmap: Bitmap?)
    }

    /**
     * animationCrossFade and toggleShowView call this at the end of the animation. toggleShowView
     * also calls it immediately when no change is needed.
     */
    interface AnimationListener {
        fun onAnimationEnd()
    }

    /**
     * Called only when the keyboard state changes, not on every layout pass.
     */
    interface OnKeyboardVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
