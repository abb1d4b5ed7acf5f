package vn.go.fenvibex.service

import android.content.Context

/**
 * The app's request (vn.galnodex.go.service.MyHttpRequest) under this package's name; its
 * ResponseListener is the app's, so either can be passed to request().
 */
class MyHttpRequest(context: Context) : vn.galnodex.go.service.MyHttpRequest(context) {
    interface ResponseListener : vn.galnodex.go.service.MyHttpRequest.ResponseListener
}
