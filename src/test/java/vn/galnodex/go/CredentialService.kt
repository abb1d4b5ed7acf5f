// Stand-in for the device's credential service (Android's CredentialManager with a Google account on the device;
// Robolectric has none): every sign-in request gets the Google ID token of a fixed stand-in account.
// robolectric.properties installs it for the tests and the start.
package vn.galnodex.go

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

@Implements(value = CredentialManager::class, minSdk = 34)
class CredentialService {
    @Implementation
    protected fun getCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
                                executor: Executor, callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) {
        val account = GoogleIdTokenCredential.Builder().setId("standin.user@example.com").setIdToken("standin-google-id-token")
            .setDisplayName("Stand-in User").build()
        executor.execute { callback.onResult(GetCredentialResponse(Credential(account.type, account.data))) }
    }
}
