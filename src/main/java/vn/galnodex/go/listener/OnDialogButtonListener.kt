package vn.galnodex.go.listener

/**
 * The buttons of a dialog; onDismiss is optional.
 */
interface OnDialogButtonListener {
    fun onLeftButtonClick()
    fun onRightButtonClick()
    fun onDismiss() {}
}
