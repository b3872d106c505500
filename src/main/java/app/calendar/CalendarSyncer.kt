/*
 * Hands the current message to e5_2.b and, once that call resumes, clears message in uiState. It
 * returns at once when there is no message.
 */
package app.calendar

import A0.j0_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import w0.e5_2

class CalendarSyncer(
    val stateFlow: j0_2<CalendarUi>,
    val syncer: e5_2,
    val viewModel: AgendaViewModel,
) {
    suspend fun sync() {
        val message = stateFlow.value.message ?: return
        val model = viewModel
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            e5_2.b(syncer, message, null, 0, continuation, 14)
        }
        // The clear runs after e5_2.b completes, so a message set meanwhile is cleared too.
        val state = model.uiState
        // Clear the shown message, retrying until the update is applied atomically.
        do {
            val value = state.value
        } while (!state.g(value, value.copy(message = null)))
    }

}
