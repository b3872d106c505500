package app.projects

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

internal class LoadingFlagJob(
    private val loadingState: MutableState<Boolean>,
    private val repository: ProjectRepository,
) {
    suspend operator fun invoke() {
        loadingState.value = true
        // A failed fetch (e.g. offline) leaves the stored projects on screen; cancellation is passed on.
        // The flag is always cleared in finally.
        try {
            runCatching { repository.fetchProjects() }.onFailure { if (it is CancellationException) throw it }
        } finally {
            loadingState.value = false
        }
    }
}
