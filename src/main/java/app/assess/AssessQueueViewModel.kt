/*
 * Holds the UI state for one invite and owns at most one AssessSession at a time. Creating the
 * view model launches loadOverview on viewModelScope. SubmitConsentJob later updates the state and
 * calls scheduleSync to create the session. The session's completion callback clears the slot, and
 * onCleared cancels whatever session is still stored.
 */
package app.assess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.feature.assess.AssessOverview
import app.di.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shared.Loadable
import java.io.File

/**
 * Drives an invited assessment from the pre-check into the exam queue.
 */
class AssessQueueViewModel(
    private val c: AppContainer,
    internal val invite: String,
) : ViewModel() {

    /**
     * SubmitConsentJob reaches this repository through the view model to submit consent.
     */
    val repository: AnswerRepository = AnswerRepository(c)

    /**
     * Internal so that SubmitConsentJob can update it. The state starts in PRECHECK with the
     * overview Idle and every flag false or null.
     */
    internal val _uiState = MutableStateFlow(
        AssessUi(overview = Loadable.Idle, phase = AssessPhase.PRECHECK, starting = false, error = null, slot = null,
            screenshotPermitted = false, screenshotMonitored = false, permissionDegraded = false, session = null, submit = null))
    val uiState: StateFlow<AssessUi> = _uiState.asStateFlow()

    private val _queueJob = MutableStateFlow<AssessSession?>(null)
    val queueJob: StateFlow<AssessSession?> = _queueJob.asStateFlow()

    init {
        // Receives this view model and runs in viewModelScope, so the load stops when the view
        // model is cleared.
        viewModelScope.launch { loadOverview(this@AssessQueueViewModel) }
    }

    fun scheduleSync(overview: AssessOverview, screenshotMonitored: Boolean, snapshotsEnabled: Boolean) {
        // Returns early while a session is stored, and compareAndSet only stores a new one if the
        // slot is still null.
        if (_queueJob.value != null) return
        val queueDir = File(c.context.filesDir, "assess-queue")
        // Converts exam minutes to milliseconds, e.g. 45 minutes gives 2_700_000.
        _queueJob.compareAndSet(null, AssessSession(c, repository, invite, overview.minutes * 60_000L,
            screenshotMonitored = screenshotMonitored,
            snapshotsEnabled = snapshotsEnabled,
            snapshots = { queueDir },
            scope = viewModelScope) {
            // Clearing the slot when the session finishes lets a later scheduleSync create a new
            // one.
            _queueJob.update { null }
        })
    }

    override fun onCleared() { _queueJob.value?.cancel() }
}
