// Stand-in for FancyToast (shashank02051997): makeText gives a plain Toast with the text; the type and icon flag are not drawn.
package com.shashank.sony.fancytoastlib

import android.content.Context
import android.widget.Toast

object FancyToast {
    const val SUCCESS = 1
    const val WARNING = 2
    const val ERROR = 3
    const val INFO = 4
    const val DEFAULT = 5
    const val CONFUSING = 6

    @Suppress("UNUSED_PARAMETER")
    fun makeText(context: Context, message: CharSequence?, duration: Int, type: Int, androidIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)
}
