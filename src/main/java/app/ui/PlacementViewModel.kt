package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.load.EmptyState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Holds the candidate's placement screen state and starts its loads and actions. */
internal class PlacementViewModel(
    val repository: HiringApi,
    val app: String,
    val userToken: String,
) : ViewModel() {
    val state = MutableStateFlow(
        CandidateUi(EmptyState, null, EmptyState, null, emptyList(), null, emptyMap(), false, null, null)
    )
    val stateFlow = state.asStateFlow()

    var loadJob: Job? = null
    val jobs = LinkedHashMap<String, Job>()

    /**
     * Loading starts as soon as the view model is built, so nothing has to call it first.
     */
    init {
        loadDrives()
    }

    /** Starts loading the screen's data. */
    fun loadDrives() {
        viewModelScope.launch(block = LoadDrivesContinuation(this))
    }

    /** Marks the screen busy, then runs [work] in a coroutine that reports the outcome. */
    fun runWithLoading(busy: Boolean, success: String?, work: suspend () -> Unit) {
        // Busy is set before the coroutine launches, so the screen shows busy right away.
        state.update { it.copy(busy = true) }
        viewModelScope.launch(block = RunWithLoadingContinuation(work, this, busy, success))
    }

    /** Replaces the message shown on the screen. */
    fun setError(message: String?) = state.update { it.copy(message = message) }

    /**
     * Cancels the tracked load and every job in the map before the view model is discarded.
     */
    override fun onCleared() {
        loadJob?.cancel()
        jobs.values.forEach { it.cancel() }
    }
}
