package vn.go.fenvibex.listener

/**
 * Lets the host follow a utility screen's lifecycle; every step is optional.
 */
interface OnLifeCycleListener {
    fun onCreate() {}
    fun onViewCreated() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroyView() {}
    fun onDestroy() {}
    fun onDetach() {}
    fun onDismiss() {}
}
