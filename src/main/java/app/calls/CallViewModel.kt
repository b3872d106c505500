package app.calls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Call list state: loads the call list, tracks a pending call and waits for it to be
 * accepted, routing into the meeting once a session exists.
 */
class CallViewModel(c: AppContainer) : ViewModel() {

    internal val repository = CallRepository(c.getProfileRepository())
    private var job: Job? = null

    internal val _state = MutableStateFlow(
        CallUiState(
            list = emptyList(),
            isLoading = true,
            isListRefreshing = false,
            error = null,
            pendingCall = null,
            message = null,
            meetRoute = null,
        ),
    )
    /**
     * Read-only view for the UI; all writes go through _state.
     */
    val readonlyState = _state.asStateFlow()

    init {
        refreshCalls()
    }

    fun refreshCalls() {
        // Full loading only while the list is empty; otherwise a refresh over the shown list.
        _state.update {
            it.copy(isLoading = it.list.isEmpty(), isListRefreshing = it.list.isNotEmpty(), error = null)
        }
        // Overlapping refreshes are not cancelled, so whichever poll finishes last sets the list.
        viewModelScope.launch { CallListPoller(this@CallViewModel).poll() }
    }

    fun startWaiting(callId: String, otherName: String) {
        _state.update { it.copy(pendingCall = CallResultSample(callId, otherName)) }
        // Cancels any earlier waiter so only one call is polled at a time.
        job?.cancel()
        job = viewModelScope.launch { CallAcceptWaiter(this@CallViewModel, callId).wait() }
    }

    companion object {
        /**
         * For example, "missed" becomes "Call missed".
         */
        fun formatStatus(status: String): String = "Call $status"
    }
}
