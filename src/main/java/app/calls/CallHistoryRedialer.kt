package app.calls

import app.core.ErrorMapper
import com.fenlelix.onecareer.feature.calls.CallHistory
import kotlinx.coroutines.flow.update

/**
 * Scoped redialer: calls the history entry again and starts waiting for the new call
 * to be answered (or surfaces the error).
 */
class CallHistoryRedialer(
    private val viewModel: CallViewModel,
    private val history: CallHistory,
) {
    suspend fun redial() {
        try {
            val result = viewModel.repository.redial(history.id)
            val callId = result.id
            // Falls back to a generic name when the history entry has none.
            val otherParty = history.otherName ?: "the other person"
            viewModel.startWaiting(callId, otherParty)
        } catch (t: Throwable) {
            // A failed redial only shows a message; no waiter starts and no pending call is set.
            viewModel._state.update { it.copy(message = ErrorMapper.toMessage(t)) }
        }
    }
}
