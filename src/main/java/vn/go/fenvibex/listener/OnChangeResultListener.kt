package vn.go.fenvibex.listener

interface OnChangeResultListener {
    fun onChange(image: Int?)
}
