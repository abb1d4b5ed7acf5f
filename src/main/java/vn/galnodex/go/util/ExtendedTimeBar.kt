package vn.galnodex.go.util

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar

/**
 * A DefaultTimeBar that can be locked (live streams): while forced disabled, the player's controls
 * cannot enable it again.
 */
class ExtendedTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DefaultTimeBar(context, attrs) {
    private var forceDisabled = false
    private var wantEnabled = true

    fun setForceDisabled(forceDisabled: Boolean) {
        this.forceDisabled = forceDisabled
        isEnabled = wantEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        wantEnabled = enabled
        super.setEnabled(enabled && !forceDisabled)
    }
}
