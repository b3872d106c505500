package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ViewModelEvents
import app.load.AssessEmpty
import app.load.AssessLoaded
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State for the college screen. Work launches on [viewModelScope]; running jobs are
 *  cancelled when the view model is cleared. */
class CollegeViewModel(
    val repository: CampaignRepository,
    val app: String,
    val tag: String,
) : ViewModel() {

    /**
     * Starts with nothing loaded, no dialog open, not busy and no message.
     */
    internal val _uiState = MutableStateFlow(
        CallUiState(
            data = AssessEmpty,
            trust = null,
            masks = AssessEmpty,
            compare = null,
            assessments = emptyList(),
            phone = null,
            revealed = emptyMap(),
            busy = false,
            message = null,
            call = null,
            pending = false,
            error = null,
        )
    )
    val uiState: StateFlow<CallUiState> = _uiState.asStateFlow()

    /** Running jobs, cancelled in [onCleared]. */
    val pollJobs = LinkedHashMap<String, Job>()

    var refreshMasks: Job? = null

    init {
        // Loads once at creation; the registered callback reloads on later events.
        refresh()
        ViewModelEvents.register(this) { refresh() }
    }

    /** Initial and refresh load; [CallUiState.pending] marks a reload over data that is already loaded. */
    fun refresh() {
        // Set before the launch. It stays false on the first load, while data is still empty, and
        // is true only over loaded data.
        _uiState.update { it.copy(pending = it.data is AssessLoaded) }
        viewModelScope.launch { CollegeRefresher(this@CollegeViewModel) }
    }

    override fun onCleared() {
        refreshMasks?.cancel()
        for (job in pollJobs.values) {
            job.cancel()
        }
    }

    /** Marks the screen busy and runs [action] on [viewModelScope]. */
    fun runAction(reload: Boolean, message: String?, action: suspend () -> Unit) {
        // Set synchronously, before the coroutine starts. Unlike submitAction, nothing here
        // rejects a second call while busy.
        _uiState.update { it.copy(busy = true) }
        viewModelScope.launch { CollegeActionRunner(action, this@CollegeViewModel, reload, message) }
    }

    fun setMessage(message: String?) {
        _uiState.update { it.copy(message = message) }
    }
}
