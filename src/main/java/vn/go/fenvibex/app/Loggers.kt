/*
 * Thin wrappers that log at error level through Timber, prefixing the tag when one is given. A
 * null message prints as "null".
 */
package vn.go.fenvibex.app

import timber.log.Timber

object Loggers {


    fun e(tag: String?, msg: String?) {
        Timber.e("$tag: ${msg.toString()}")
    }
    fun e(tag: String?, msg: Int?) {
        Timber.e("$tag: ${msg.toString()}")
    }

    fun e(msg: String?) {
        Timber.e(msg.toString())
    }
}
