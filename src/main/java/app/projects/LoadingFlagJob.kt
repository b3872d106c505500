package app.projects

import androidx.compose.runtime.MutableState

internal class LoadingFlagJob(
    private val loadingState: MutableState<Boolean>,
    private val repository: ProjectRepository,
) {
    suspend operator fun invoke() {
        loadingState.value = true
        // The failure is caught, so the flag is always cleared on the next line.
        runCatching { repository.fetchProjects() }
        loadingState.value = false
    }
}
