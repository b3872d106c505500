/*
 * Runs one repository call between setting and clearing a loading flag. It stores the outcome in
 * an error state: null on success, or the failure mapped by ErrorMapper.toAppException.
 */
package applications.ui

import app.ai.chat.ChatException
import app.ai.chat.ErrorMapper
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope

internal class RefreshApplicationsTask(
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val repository: JobApplicationRepository,
    private val errorState: androidx.compose.runtime.MutableState<ChatException?>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        // runCatching keeps a thrown failure from skipping the reset of the loading flag below.
        runCatching {
            repository.deleteAllApplications()
            return@runCatching null
        }.getOrElse {
            ErrorMapper.toAppException(it)
        }.also {
            errorState.value = it
        }
        loadingState.value = false
    }
}
