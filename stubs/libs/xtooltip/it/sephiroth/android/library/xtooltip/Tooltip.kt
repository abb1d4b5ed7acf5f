// Stand-in for it.sephiroth.android.library:xtooltip (Tooltip): a small popup with the text beside its anchor.
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip private constructor(context: Context, builder: Builder) {

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    enum class Animation { DEFAULT }

    class Builder(private val context: Context) {
        internal var text: CharSequence = ""
        internal var maxWidth = 0
        internal var closePolicy = ClosePolicy.Builder().build()
        internal var showDuration = 0L
        internal var offsetX = 0
        internal var offsetY = 0

        /**
         * view and follow are ignored. The library places the tooltip against this anchor view and
         * can keep it there as the view moves; this stub keeps only the offsets and places the
         * tooltip against the parent given to show.
         */
        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false) = apply {
            offsetX = xoff
            offsetY = yoff
        }

        fun text(text: CharSequence) = apply { this.text = text }
        fun maxWidth(width: Int) = apply { maxWidth = width }
        /**
         * arrow is accepted and dropped, and so are overlay, styleId and floatingAnimation below.
         * The library draws the arrow, the overlay on the anchor, the given style and the floating
         * motion.
         */
        fun arrow(value: Boolean) = this
        fun closePolicy(policy: ClosePolicy) = apply { closePolicy = policy }

        /** How long the tooltip stays; 0 keeps it until a touch closes it. */
        fun showDuration(duration: Long) = apply { showDuration = duration }
        fun overlay(value: Boolean) = this
        fun styleId(styleId: Int?) = this
        fun floatingAnimation(animation: Animation?) = this
        fun create() = Tooltip(context, this)
    }

    private val textView = TextView(context).apply {
        text = builder.text
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#E6333333"))
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        if (builder.maxWidth > 0) maxWidth = builder.maxWidth
    }
    private val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private val offsetX = builder.offsetX
    private val offsetY = builder.offsetY
    private val showDuration = builder.showDuration
    private var onShown: ((Tooltip) -> Unit)? = null
    private var onHidden: ((Tooltip) -> Unit)? = null
    private var onFailure: ((Tooltip) -> Unit)? = null

    val isShowing: Boolean get() = popup.isShowing

    init {
        val policy = builder.closePolicy
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = policy.outside
        popup.isFocusable = policy.outside && policy.consume
        if (policy.inside) textView.setOnClickListener { dismiss() }
        popup.setOnDismissListener { onHidden?.invoke(this) }
    }

    fun doOnShown(func: ((Tooltip) -> Unit)?) = apply { onShown = func }
    fun doOnHidden(func: ((Tooltip) -> Unit)?) = apply { onHidden = func }
    fun doOnFailure(func: ((Tooltip) -> Unit)?) = apply { onFailure = func }

    /**
     * Shows the text on the given side of parent, centred on it.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean) {
        if (parent.windowToken == null) {
            onFailure?.invoke(this)
            return
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = textView.measuredWidth
        val height = textView.measuredHeight
        val location = IntArray(2)
        parent.getLocationOnScreen(location)
        val centerX = location[0] + parent.width / 2
        val centerY = location[1] + parent.height / 2
        var x = centerX - width / 2
        var y = centerY - height / 2
        when (gravity) {
            Gravity.LEFT -> x = location[0] - width
            Gravity.RIGHT -> x = location[0] + parent.width
            Gravity.TOP -> y = location[1] - height
            Gravity.BOTTOM -> y = location[1] + parent.height
            Gravity.CENTER -> {}
        }
        if (fitToScreen) {
            x = x.coerceIn(0, (parent.resources.displayMetrics.widthPixels - width).coerceAtLeast(0))
        }
        popup.showAtLocation(parent.rootView, android.view.Gravity.NO_GRAVITY, x + offsetX, y + offsetY)
        onShown?.invoke(this)
        if (showDuration > 0) textView.postDelayed({ dismiss() }, showDuration)
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }
}
