package app.assess

import androidx.lifecycle.viewModelScope
import app.data.load.LoadState
import app.ui3.runSuspendCatching
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads the invitation overview, derives the phase from its state and resumes a started attempt. */
internal fun AssessViewModel.loadOverview() {
    viewModelScope.launch {
        // The previous overview and error are dropped before the request.
        mut.update { it.copy(overview = LoadState.Loading, error = null) }
        val r = runSuspendCatching { examRepo.getOverview(inviteId) }
        val ov = r.getOrNull()
        val started = ov?.state == "started"
        mut.update {
            it.copy(
                overview = r,
                phase = when {
                    // A failed load falls back to the precheck phase.
                    ov == null -> ExamStage.PRECHECK
                    ov.state == "started" -> ExamStage.EXAM
                    ov.state == "submitted" || ov.state == "graded" -> ExamStage.DONE
                    else -> ExamStage.PRECHECK
                },
                // The block reason is shown only while no attempt is running.
                error = if (ov != null && ov.state != "started") reasonLabel(ov.block) else null,
            )
        }
        // Only a started attempt is resumed, together with its stored snapshots.
        if (!started || ov == null) return@launch
        startSession(ov, wasResumed = true, ov.snapshots)
    }
}
