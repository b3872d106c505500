/*
 * Reloads the overview, clearing the previous one and any error first, then picks the phase from
 * the state string. An EXAM phase schedules an initial sync with the overview's snapshots.
 * PRECHECK fetches the published scoring into the UI state.
 */
package app.assess

import app.jobs.ui.StorageScreens
import kotlinx.coroutines.flow.update

/** Reload the overview, derive the phase from its state, and load scoring while in precheck. */
private suspend fun AssessQueueViewModel.refreshOverview() {
    _uiState.update { it.copy(overview = AssessOverview2.Empty, error = null) }
    val result = StorageScreens.loadResult { repository.overview(code) }
    val next = result.overview
    // A null overview or an unknown state falls back to PRECHECK.
    val phase = when (next?.state) {
        "started" -> AssessPhase.EXAM
        "graded", "submitted" -> AssessPhase.DONE
        else -> AssessPhase.PRECHECK
    }
    _uiState.update {
        it.copy(
            overview = result,
            phase = phase,
            error = if (next == null || next.state == "started") null else AssessMessages.messageFor(next.block),
        )
    }
    // If the load failed, next is null, so neither follow-up call runs.
    if (phase == AssessPhase.EXAM && next != null) scheduleSync(next, initial = true, snapshots = next.snapshots)
    if (phase == AssessPhase.PRECHECK && next != null) {
        val published = repository.phase(code)
        _uiState.update { current -> current.copy(scoring = published) }
    }
}
