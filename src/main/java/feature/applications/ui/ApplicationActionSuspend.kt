/*
 * Runs the repository's delete-all call as a suspend block, raising the busy flag around it and
 * publishing any thrown failure through ErrorState.map.
 */
package feature.applications.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope

class ApplicationActionSuspend(
    private val busyState: MutableState<Boolean>,
    private val repo: JobApplicationRepository,
    private val errorState: MutableState<ErrorState?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        busyState.value = true
        // A successful call stores null and so clears an earlier error, and runCatching lets the
        // busy reset below still run after a failure.
        errorState.value = runCatching { repo.deleteAllForUser() }.exceptionOrNull()?.let { throwable -> ErrorState.map(throwable) }
        busyState.value = false
    }
}
