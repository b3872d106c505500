/*
 * Holds approvals state for one student: it loads the offer approvals page at creation and on each
 * registered event, and runs one offer action at a time, with busy holding the running action's
 * key.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ViewModelEvents
import app.load.AssessEmpty
import app.network.RestClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** [ApprovalsUi] state for the student screen. The list fetch and the offer
 *  action launch on [viewModelScope]. */
class StudentViewModel(
    val rest: RestClient,
    val studentId: String,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(ApprovalsUi(state = AssessEmpty, busy = null, banner = null))
    val uiState: StateFlow<ApprovalsUi> = _uiState.asStateFlow()

    init {
        load()
        // The registered callback reruns load, so each event triggers a fresh fetch.
        ViewModelEvents.register(this) { load() }
    }

    fun load() { viewModelScope.launch { StatusUpdater(this@StudentViewModel) } }

    /** Ignored while another action is still running. */
    fun submitAction(actionKey: String, note: String, accept: Boolean) {
        // A second call while busy is non-null is dropped, not queued.
        if (_uiState.value.busy != null) return
        _uiState.update { it.copy(busy = actionKey) }
        viewModelScope.launch { OfferActionRunner(this@StudentViewModel, actionKey, accept, note) }
    }
}
