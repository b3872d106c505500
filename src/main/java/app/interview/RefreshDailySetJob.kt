/*
 * Replaces the UI state's role with the repository headline, retrying on concurrent change.
 */
package app.interview

class RefreshDailySetJob(private val viewModel: PracticeViewModel) {
    suspend fun refreshRole() {
        while (true) {
            val state = viewModel.uiState
            val cur = state.value
            // Refetched on each retry.
            val role = viewModel.repository.fetchHeadline()
            if (state.compareAndSet(cur, cur.copy(role = role))) {
                break
            }
        }
    }
}
