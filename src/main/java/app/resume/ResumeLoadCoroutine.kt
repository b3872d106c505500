/*
 * Reloads the resumes from the backend into local storage. It sets the loading flag on, records
 * either null or the converted error, and then turns the flag off.
 */
package app.resume

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.resumes.ResumeRepository

/** Refreshes the stored resumes while tracking the loading flag and the last error. */
class ResumeLoadCoroutine(
    val loadingState: MutableState<Boolean>,
    val repository: ResumeRepository,
    val resultState: MutableState<ChatException?>,
) {
    suspend fun run() {
        loadingState.value = true
        // A successful fetch gives null. Any thrown error is converted to the app's exception
        // type, so run itself does not throw.
        val error = try {
            repository.backend.client().fetchAndStore(
                repository.table,
                null,
                repository.timestampColumn,
                ResumeFetchLambda(repository, null),
            )
            null
        } catch (e: Throwable) {
            ChatException.toAppException(e)
        }
        // The result is stored before loading is cleared, so the loading flag never turns off
        // while the previous error is still shown.
        resultState.value = error
        loadingState.value = false
    }
}
