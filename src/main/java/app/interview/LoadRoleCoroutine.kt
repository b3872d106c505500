package app.interview

// Fetches the role and stores it; the fetch is repeated if the state changed in between.
suspend fun loadRole(viewModel: PracticeViewModel) {
    val uiState = viewModel.uiState
    while (true) {
        val value = uiState.value
        // An exception from fetchRole is not caught here and leaves role unchanged.
        if (uiState.compareAndSet(value, value.copy(role = viewModel.repository.fetchHeadline()))) {
            break
        }
    }
}
