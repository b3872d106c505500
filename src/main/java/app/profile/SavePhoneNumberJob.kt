/*
 * Saves a phone number with its dial prefix. On success it clears the saving flag, calls increment
 * on the counter and prompts the user to verify the number by SMS.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import app.util.compose.ComposeContext
import kotlinx.coroutines.CoroutineScope

class SavePhoneNumberJob(
    private val repository: ProfileRepository,
    private val isSaving: MutableState<Boolean>,
    private val counter: ComposeContext,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    /**
     * phone and dialPlus go to updatePhone as given. The returned error string, null on success,
     * is passed back, so the saving flag is cleared only when there is no error.
     */
    suspend operator fun invoke(phone: String, dialPlus: String): String? {
        val err = repository.updatePhone(phone, dialPlus)
        if (err == null) {
            isSaving.value = false
            counter.increment()
            launchProfileAction(scope, snackbarHost, "Number saved. Verify it by SMS.")
        }
        return err
    }
}
