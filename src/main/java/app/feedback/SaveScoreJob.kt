/*
 * Runs TrustContextSaveJob inside the repository's runCatchingSuspend. On success it clears
 * savingState, increments actionHolder by one and launches a confirmation snackbar in scope. On
 * failure none of those steps run, so savingState keeps its value and the caller gets the message
 * back.
 */
package app.feedback

import A0.n0_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.state.StateOps
import app.ui3.TrustScreens
import kotlinx.coroutines.CoroutineScope

class SaveScoreJob(
    private val repository: EngineRepository,
    val savingState: MutableState<Boolean>,
    val actionHolder: n0_2,
    val scope: CoroutineScope,
    val snackbarHost: SnackbarHostState,
) {
    // Returns the failure message, or null once the context is saved.
    suspend fun save(record: String?, kind: String?, note: String?): String? {
        val failure = repository.runCatchingSuspend {
            TrustContextSaveJob(repository, record, kind, note).save()
        }
        if (failure == null) {
            savingState.value = false
            StateOps.increment(actionHolder, 1)
            TrustScreens.launchRefresh(scope, snackbarHost, "Saved. Reviewers see it when you share your score in full.")
        }
        return failure
    }
}
