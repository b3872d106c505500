/*
 * Fetches the path list and stores it in the state, retrying compareAndSet so that concurrent
 * changes to other fields are kept.
 */
package app.interview

suspend fun loadPaths(viewModel: PracticeViewModel) {
    runCatching<List<Any>> {
        val result = viewModel.repository.fetchPaths()
        result
    }.onSuccess { paths ->
        val uiState = viewModel.uiState
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value, value.copy(paths = paths))) {
                break
            }
        }
    }
}
