/*
 * Runs Google sign-in through the Credential Manager, exchanges the returned Google ID token for a
 * Firebase Authentication session, and reports the outcome to an optional LoginListener. login()
 * launches an IO coroutine that builds the request with createRequest() and waits for
 * getCredential. It then hands the response to handleSignIn, which parses the token and passes it
 * to firebaseAuthWithGoogle. Each handled failure ends in onResult(null), except a user
 * cancellation, which reports nothing. Failures caught inside the coroutine call the listener from
 * the IO thread, while the Firebase outcome arrives through a Task completion listener tied to the
 * activity.
 */
package vn.galnodex.go.service

import android.os.Parcel
import android.os.Parcelable
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vn.galnodex.go.R
import vn.galnodex.go.app.Loggers

/**
 * activity is the context for CredentialManager, the source of the web_client_id string and the
 * lifecycle owner of the Firebase completion listener. When listener is null, every result is
 * dropped.
 */
class LoginGoogleManager(
    val activity: FragmentActivity, val listener: LoginListener? = null
) {

    /**
     * Receives null for a handled failure. A dismissed account picker triggers no call at all.
     */
    interface LoginListener {
        fun onResult(firebaseUser: ItemFirebaseUser?)
    }

    /**
     * Each call creates its own CoroutineScope on Dispatchers.IO, so two calls start two
     * independent flows, and each of them may reach the listener.
     */
    fun login() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val credentialManager = CredentialManager.create(activity)
                val request: GetCredentialRequest = createRequest()
                // Suspends until the user picks an account or the system sheet closes. It needs
                // the activity to show that UI.
                val result = credentialManager.getCredential(activity, request)
                handleSignIn(result)
            } catch (e: GetCredentialException) {
                Loggers.e("Login_Google_login", "Unexpected exception type ${e.javaClass.name}")
                e.printStackTrace()
                // A dismissed picker is only logged. Other credential errors, for example no
                // matching account, still yield onResult(null).
                if (e !is GetCredentialCancellationException) {
                    listener?.onResult(null)
                }
            }
        }
    }

    /**
     * Builds the request for the explicit Sign in with Google flow, keyed by the web_client_id
     * resource, which is the server client ID the ID token is issued for. The fixed nonce is
     * carried inside the issued token.
     */
    private fun createRequest(): GetCredentialRequest {
        val nonce = "MDT"
        val googleIdOption =
            GetSignInWithGoogleOption.Builder(activity.getString(R.string.web_client_id))
                .setNonce(nonce).build()
        // With both flags false, the system does not favour the identity-document UI and does not
        // limit itself to credentials already available on the device.
        return GetCredentialRequest.Builder().setCredentialOptions(listOf(googleIdOption))
            .setPreferIdentityDocUi(false).setPreferImmediatelyAvailableCredentials(false).build()
    }

    private fun createRequest2(): GetCredentialRequest {
        val nonce = "MDT"
        val googleIdOption = GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false)
            .setServerClientId(activity.getString(R.string.web_client_id)).setAutoSelectEnabled(true)
            .setNonce(nonce).build()
        return GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
    }

    /**
     * Only a CustomCredential of the Google ID token type reaches Firebase. Any other credential,
     * or token data that fails to parse, ends in onResult(null).
     */
    private fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential
        if (result.credential is CustomCredential) {
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    // Parse the Google ID token and sign in to Firebase with it.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    firebaseAuthWithGoogle(googleIdTokenCredential)
                } catch (e: GoogleIdTokenParsingException) {
                    Loggers.e("LoginFragment", "Google Received an invalid google id token response")
                    e.printStackTrace()
                    listener?.onResult(null)
                }
            } else {
                // Catch any unrecognized credential type here.
                Loggers.e("LoginFragment", "Unexpected type of credential")
                listener?.onResult(null)
            }
        } else {
            // Catch any unrecognized credential type here.
            Loggers.e("LoginFragment", "Unexpected type of credential")
            listener?.onResult(null)
        }
    }

    private fun firebaseAuthWithGoogle(googleIdTokenCredential: GoogleIdTokenCredential) {
        val idToken = googleIdTokenCredential.idToken
        // The access-token argument is null, so Firebase signs in with the Google ID token alone.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val firebaseAuth = Firebase.auth
        // Task listeners registered with an activity are removed when that activity stops, so if
        // the task finishes after that, the listener gets no result.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                // Sign in success, pass the signed-in user's information to the listener
                val firebaseUser: FirebaseUser? = firebaseAuth.currentUser
                // A successful task that leaves no current user is reported as a failure.
                if (firebaseUser == null) {
                    listener?.onResult(null)
                } else {
                    // idToken carries the Google ID token received from Credential Manager, not a
                    // Firebase token.
                    val user = ItemFirebaseUser(
                        firebaseUser.uid,
                        firebaseUser.email,
                        firebaseUser.displayName,
                        firebaseUser.photoUrl?.toString(),
                        firebaseUser.providerId,
                        idToken
                    )
                    listener?.onResult(user)
                }
            } else {
                // If sign in fails, log the error and report no user.
                Loggers.e(
                    "Login_Google_firebaseAuthWithGoogle",
                    "signInWithCredential:failure: ${task.exception}"
                )
                listener?.onResult(null)
            }
        }
    }

    fun logout() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            createRequest()
            CredentialManager.create(activity)
        }
    }

    /**
     * Every field is nullable, so a user with a missing email, name or photo still round-trips
     * through a Parcel.
     */
    data class ItemFirebaseUser(
        @SerializedName("id") val id: String?,
        @SerializedName("email") var email: String?,
        @SerializedName("displayName") var displayName: String?,
        @SerializedName("photoUrl") var photoUrl: String?,
        @SerializedName("providerId") val providerId: String?,
        @SerializedName("idToken") var idToken: String?
    ) : Parcelable {
        /**
         * Reads the six strings in the order writeToParcel writes them. Changing either order
         * silently swaps fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun toString(): String {
            return "ItemFirebaseUser(id=$id, email=$email, displayName=$displayName, photoUrl=$photoUrl, providerId=$providerId, idToken=$idToken)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(email)
            parcel.writeString(displayName)
            parcel.writeString(photoUrl)
            parcel.writeString(providerId)
            parcel.writeString(idToken)
        }

        companion object CREATOR : Parcelable.Creator<ItemFirebaseUser> {
            override fun createFromParcel(parcel: Parcel): ItemFirebaseUser {
                return ItemFirebaseUser(parcel)
            }

            override fun newArray(size: Int): Array<ItemFirebaseUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * Ends only the Firebase session. Because it sits in the companion, it needs no activity
         * or listener.
         */
        fun logout() {
            Firebase.auth.signOut()
        }
    }
}
