package vn.go.fenvibex.listener

interface OnDialogButtonListener {
    fun onLeftButtonClick()
    fun onRightButtonClick()
}
