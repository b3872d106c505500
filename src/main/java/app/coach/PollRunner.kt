/*
 * Makes one pollThreads call with argument 30 and stores the result in ChatUi threads.
 */
package app.coach

import app.data.CoachRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

suspend fun pollForThreads(
    repository: CoachRepository,
    state: MutableStateFlow<ChatUi>,
) {
        try {
            val threads = repository.pollThreads(30)
            state.update { it.copy(threads = threads) }
        } catch (t: Throwable) {
            // Cancellation is rethrown so a cancelled caller stops instead of carrying on.
            if (t is CancellationException) throw t
            // Other errors are ignored; the threads stay as they were.
        }
}
