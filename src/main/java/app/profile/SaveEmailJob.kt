/*
 * Saves an email address through the repository. Only when no error comes back does it clear the
 * saving flag, call increment on the counter and show "Email saved".
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import app.util.compose.ComposeContext
import kotlinx.coroutines.CoroutineScope

class SaveEmailJob(
    private val repository: ProfileRepository,
    private val isSaving: MutableState<Boolean>,
    private val counter: ComposeContext,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    /**
     * The repository's error string is returned as is. A non-null result leaves isSaving unchanged
     * and shows no message.
     */
    suspend operator fun invoke(email: String): String? {
        val err = repository.updateEmail(email)
        if (err == null) {
            isSaving.value = false
            counter.increment()
            launchProfileAction(scope, snackbarHost, "Email saved")
        }
        return err
    }
}
