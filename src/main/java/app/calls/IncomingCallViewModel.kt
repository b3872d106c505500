package app.calls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ChatException
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.calls.CallHistory
import com.fenlelix.onecareer.feature.meet.MeetRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The outgoing call the calls screen shows, by the name the screen uses. */
typealias OutgoingCall = Outgoing

/**
 * The calls screen's state: the user's recent calls (my_calls), and an outgoing call (a call back
 * or a scheduled call rung now) that is watched until it is answered, which opens its meeting, or
 * ends another way, which is told as a notice.
 */
class IncomingCallViewModel(container: AppContainer) : ViewModel() {
    internal val repository = CallsApi(container.rest)
    internal val _ui = MutableStateFlow(CallsUi(loading = true))
    internal val stateFlow: StateFlow<CallsUi> = _ui.asStateFlow()
    private var waiter: Job? = null

    init {
        refresh()
    }

    fun refresh() {
        _ui.update { it.copy(loading = it.items.isEmpty(), refreshing = it.items.isNotEmpty(), error = null) }
        viewModelScope.launch {
            runCatching { repository.fetchMyCalls(LIMIT) }
                .onSuccess { list -> _ui.update { it.copy(items = list, loading = false, refreshing = false) } }
                .onFailure { e -> _ui.update { it.copy(loading = false, refreshing = false, error = ChatException.toAppException(e)) } }
        }
    }

    fun onMeetRouteHandled() = _ui.update { it.copy(join = null) }

    fun onMessageShown() = _ui.update { it.copy(message = null) }

    fun callBack(entry: CallHistory) {
        val application = entry.applicationId ?: return
        viewModelScope.launch { syncRingingCall(entry, application) }
    }

    /** Rings a scheduled outgoing call now. */
    fun ringNow(entry: CallHistory) {
        viewModelScope.launch {
            try {
                val res = repository.ringCall(entry.id)
                if (res.status == "ringing") showIncomingCall(res.id, entry.otherName ?: "the other person")
                else _ui.update { it.copy(message = CallStatusText.statusMessage(res.status)) }
            } catch (t: Throwable) {
                _ui.update { it.copy(message = ChatException.messageOf(t)) }
            }
        }
    }

    /** Shows the ringing outgoing call [callId] and watches it every 2 s for about 40 s. */
    internal fun showIncomingCall(callId: String, who: String) {
        _ui.update { it.copy(outgoing = Outgoing(callId, who = who)) }
        waiter?.cancel()
        waiter = viewModelScope.launch {
            val deadline = System.currentTimeMillis() + RING_MS
            while (true) {
                delay(POLL_MS)
                val row = runCatching { repository.fetchCall(callId) }.getOrNull()
                if (row != null && row.status == "accepted" && row.sessionId != null) {
                    _ui.update { it.copy(outgoing = null, join = MeetRoute(row.sessionId, true, callId)) }
                    return@launch
                }
                val status = when {
                    row != null && row.status != "ringing" -> row.status
                    System.currentTimeMillis() > deadline ->
                        runCatching { repository.timeoutCall(callId).status }.getOrDefault("missed")
                    else -> null
                } ?: continue
                _ui.update { it.copy(outgoing = null, message = CallStatusText.statusMessage(status)) }
                refresh()
                return@launch
            }
        }
    }

    /** Hangs up the outgoing call before it is answered. */
    fun cancelOutgoing() {
        val call = _ui.value.outgoing ?: return
        waiter?.cancel()
        viewModelScope.launch {
            runCatching { repository.endCall(call.id) }
            _ui.update { it.copy(outgoing = null) }
            refresh()
        }
    }

    private companion object {
        const val LIMIT = 50
        const val POLL_MS = 2_000L
        const val RING_MS = 40_000L
    }
}
