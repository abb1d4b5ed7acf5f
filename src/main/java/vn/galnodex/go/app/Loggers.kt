/*
 * Sends error-level messages to Timber, joining tag and message with a colon.
 */
package vn.galnodex.go.app

import timber.log.Timber

object Loggers {

    fun e(tag: String?, message: String?) {
        Timber.e("$tag: $message")
    }

    fun e(tag: String?, message: Int?) {
        Timber.e("$tag: $message")
    }

    fun e(message: String?) {
        Timber.e(message.toString())
    }
}
