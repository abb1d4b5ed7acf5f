// Stand-in for the Facebook SDK's login (a sign-in service, not built here): logging in gives a fixed
// stand-in account at once.
package com.facebook.login

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)

class LoginManager private constructor() {
    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val token = AccessToken("standin-facebook-token", "standin-facebook-user")
        AccessToken.current = token
        callbacks[callbackManager]?.onSuccess(LoginResult(token, permissions.toSet()))
    }

    fun logOut() {
        AccessToken.current = null
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
