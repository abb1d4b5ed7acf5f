/*
 * Sends messages to Timber.e, and null arguments are logged as the text "null".
 */
package vn.galnodex.adsextension.app

import timber.log.Timber

object Loggers {

    fun e(msg: String?) {
        Timber.e(msg.toString())
    }

    fun e(msg: String?, msg2: String?) {
        Timber.e("$msg: $msg2")
    }

    fun e(msg: String?, msg2: Int?) {
        Timber.e("$msg: $msg2")
    }
}
