/*
 * Opens a negotiation from the current state and summary, then refreshes the past-thread list in
 * NegotiateUi.
 */
package app.coach

import app.data.CoachRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

suspend fun loadThreads(repository: CoachRepository, state: MutableStateFlow<NegotiateUi>, current: NegotiateUi, output: NegotiationSummary) {
    try {
        // offerId is sent only for the offer kind; any other kind sends null.
        repository.openNegotiation(
            current.kind,
            current.offerId.takeIf { current.kind == "offer" },
            current.threadId,
            output,
        )
    } catch (e: Throwable) {
        // A failed open still reloads the past threads below.
    }
    val threadinfo = try {
        repository.listThreads()
    } catch (e: Throwable) {
        // If listing fails, past keeps its old value and no error is shown.
        return
    }

    state.update { it.copy(past = threadinfo) }
}
