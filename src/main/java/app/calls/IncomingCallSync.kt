/*
 * Calls back the other party of a history entry through the repository, then either shows the
 * ringing call or posts a status or error notice into the UI state.
 */
package app.calls

import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.calls.CallHistory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/** Calls back the other party of [call]: shows the ringing call, or the resulting status. */
internal suspend fun IncomingCallViewModel.syncRingingCall(
    call: CallHistory,
    me: String,
) {
    try {
        val res = repository.startCall(call.otherId, me, null, null)
        if (res.status == "ringing") {
            showIncomingCall(res.id, call.otherName ?: "the recruiter")
        } else {
            _ui.update {
                it.copy(message = CallStatusText.statusMessage(res.status))
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is never turned into an error message.
        throw e
    } catch (t: Throwable) {
        _ui.update {
            it.copy(message = ChatException.messageOf(t))
        }
    }
}
