// Stand-in for Firebase Auth (a sign-in service, not served): signing in with any credential gives a fixed
// stand-in account of that provider; nothing leaves the device.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class AuthCredential internal constructor(val provider: String, internal val token: String?)

object GoogleAuthProvider {
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com", idToken)
}

object FacebookAuthProvider {
    fun getCredential(accessToken: String): AuthCredential = AuthCredential("facebook.com", accessToken)
}

class FirebaseUser internal constructor(val uid: String, val providerId: String) {
    val email: String? = "standin.user@example.com"
    val displayName: String? = "Stand-in User"
    val photoUrl: Uri? = null
}

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (credential.token.isNullOrEmpty()) return Tasks.forException(IllegalArgumentException("empty token"))
        currentUser = FirebaseUser("standin-${credential.provider}", credential.provider)
        return Tasks.forResult(AuthResult(currentUser))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
