/*
 * Single callback that reports whether something was cancelled.
 */
package vn.galnodex.go.listener

interface OnCancelListener {
    fun onCancel(isCancel: Boolean)
}
