package app.review

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Waits briefly, drops the loaded pages and reloads from the first page. */
class ClearLoadingJob(
    private val viewModel: ReviewViewModel,
) {
    suspend fun run() {
        // Pages are emptied only after this pause, then page 0 is requested again.
        delay(350)
        viewModel.state.update { it.copy(pages = emptyMap()) }
        viewModel.load(0, false)
    }
}
