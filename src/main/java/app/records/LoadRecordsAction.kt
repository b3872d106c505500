/*
 * Runs a suspending records load for one profile, only in edit mode, raising the shared loading
 * flag around the repository call and reporting failures through an optional snackbar.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.chat.NetworkChatException
import kotlinx.coroutines.CoroutineScope

class LoadRecordsAction(
    private val isEditMode: Boolean,
    private val isLoadingState: MutableState<Boolean>,
    private val identityRepository: IdentityRepository,
    private val profileId: String,
    private val snackbarHostState: SnackbarHostState?,
    private val snackbarScope: IntState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!isEditMode) return
        isLoadingState.value = true
        try {
            identityRepository.loadRecords(profileId)
        } catch (error: Throwable) {
            // Network errors are never shown, and nothing is shown while snackbarScope is zero or
            // below.
            if (snackbarScope.intValue > 0 && error !is NetworkChatException) {
                snackbarHostState?.showSnackbar(ChatException.message(error), null)
            }
        }
        // This is cleared only after any shown snackbar is dismissed, because showSnackbar
        // suspends until then.
        isLoadingState.value = false
    }
}
