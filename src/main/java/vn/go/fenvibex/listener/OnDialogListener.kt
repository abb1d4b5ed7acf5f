package vn.go.fenvibex.listener

interface OnDialogListener {
    fun onShow() {}
    fun onDismiss() {}
}
