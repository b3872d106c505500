/*
 * Fetches practice paths into the view model's UI state; a failed fetch leaves the state
 * untouched.
 */
package app.interview

class LoadPathsJob(private val viewModel: PracticeViewModel) {
    suspend fun loadPaths() {
        runCatching { viewModel.repository.fetchPracticePaths() }.onSuccess {
            while (true) {
                val state = viewModel.uiState
                val cur = state.value
                // Retries until no concurrent change intervenes.
                if (state.compareAndSet(cur, cur.copy(paths = it))) {
                    break
                }
            }
        }
    }
}
