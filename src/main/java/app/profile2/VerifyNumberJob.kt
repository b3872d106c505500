/*
 * Submits an OTP code for phone confirmation and, on success, clears the pending number, updates
 * the signature holder and launches a confirmation snackbar. The repository's error string is
 * returned either way.
 */
package app.profile2

import app.analytics.ProfileSections
import app.common.ActionHolder
import app.state.update
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class VerifyNumberJob(
    val repository: ProfileRepository,
    val numberState: MutableState<String?>,
    val signatureState: ActionHolder,
    val scope: CoroutineScope,
    val host: SnackbarHostState,
) : suspend (String) -> String? {
    override suspend fun invoke(code: String): String? {
        val error = repository.confirmPhoneOtp(code)
        // A null error means success; a non-null one leaves both states untouched and is only
        // passed back to the caller.
        if (error == null) {
            numberState.value = null
            signatureState.update(1)
            ProfileSections.launchProfileUpdate(scope = scope, host = host, messageText = "Your number is verified.")
        }
        return error
    }
}
