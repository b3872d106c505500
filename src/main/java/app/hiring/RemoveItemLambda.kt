/*
 * Removes a candidate from a round through the repository and shows the outcome in a snackbar.
 * onRemoved runs only after remove returns, and errorState is cleared in every case, including
 * cancellation.
 */
package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

suspend fun removeItem(repository: JsonService, 
    roundRef: RoundRef, 
    candidateRef: CandidateRef, 
    candidate: CandidateProfile, 
    onRemoved: () -> Unit,
    snackbarHost: SnackbarHostState?, 
    errorState: MutableState<String?>) {
    val message = try {
        repository.remove(roundRef.id, candidateRef.id, candidate.name)
        onRemoved()
        "Removed"
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being shown as a failure
        // message.
        throw e
    } catch (t: Throwable) {
        messageFor(t)
    } finally {
        errorState.value = null
    }
    snackbarHost?.showSnackbar(message)
}
