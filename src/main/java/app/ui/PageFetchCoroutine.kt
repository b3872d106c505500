/*
 * Loads the debrief for the view model's app name and copies it into the view model's state.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class PageFetchCoroutine(val viewModel: ApplicationDetailViewModel) :
    suspend (CoroutineScope) -> Unit {
    @Override
    override suspend fun invoke(p1: CoroutineScope) {
        // A failed request leaves the current state untouched.
        val summary = runCatching { viewModel.api.getDebrief(viewModel.appName) }.getOrNull()
        // A null summary skips the update, whether the API returned null or runCatching caught an
        // exception.
        if (summary != null) {
            val state = viewModel.state
            while (true) {
                val current = state.value
                val next = current.copy(debrief = summary)
                // The loop retries so a concurrent state change made meanwhile is kept.
                if (state.compareAndSet(current, next)) break
            }
        }
    }

}
