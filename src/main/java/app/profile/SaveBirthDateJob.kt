/*
 * Saves a date of birth, or clears it when the date is null. On success it resets the saving flag,
 * calls increment on the counter and shows a snackbar message.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.campaigns.launchProfileAction
import app.ui.lists.SnackbarHostState
import app.util.compose.ComposeContext
import kotlinx.coroutines.CoroutineScope

class SaveBirthDateJob(
    private val repository: ProfileRepository,
    private val isSaving: MutableState<Boolean>,
    private val counter: ComposeContext,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {
    /**
     * Returns the repository's error string unchanged, or null on success. On error the saving
     * flag keeps its value and no message is shown.
     */
    suspend operator fun invoke(normalizedDate: String?): String? {
        val err = repository.updateDateOfBirth(normalizedDate)
        if (err == null) {
            isSaving.value = false
            counter.increment()
            // A null date means the date was removed, so it picks the "removed" text instead of
            // the "saved" text.
            val msg = if (normalizedDate == null) "Date of birth removed" else "Date of birth saved. Your Journey updates."
            launchProfileAction(scope, snackbarHost, msg)
        }
        return err
    }
}
