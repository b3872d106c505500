/*
 * Confirms a phone one-time code through the repository with the given token. When no error comes
 * back, it sets the state to null, calls increment on the counter and shows a verified message.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import app.util.compose.ComposeContext
import kotlinx.coroutines.CoroutineScope

class VerifyPhoneCodeJob(
    private val repository: ProfileRepository,
    private val isSaving: MutableState<Boolean?>,
    private val counter: ComposeContext,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    suspend operator fun invoke(jwt: String): String? {
        val err = repository.confirmPhoneOtp(jwt)
        if (err == null) {
            // This state is nullable, so success stores null rather than false. On error it keeps
            // its value and the error string is returned.
            isSaving.value = null
            counter.increment()
            launchProfileAction(scope, snackbarHost, "Your number is verified.")
        }
        return err
    }
}
