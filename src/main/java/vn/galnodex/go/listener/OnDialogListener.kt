package vn.galnodex.go.listener

/**
 * Shown / dismissed events of a dialog or bottom sheet; both are optional.
 */
interface OnDialogListener {
    fun onShow() {}
    fun onDismiss() {}
}
