/*
 * Packs several two-argument callbacks into one function object: kind selects the behaviour, and
 * first, second and third hold captured values whose types depend on kind and are cast unchecked
 * on every call. A kind paired with the wrong captured values fails with a ClassCastException only
 * when the callback runs.
 */
package app.storage

import android.os.SystemClock
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import proctor.GazeAwayDetector
import proctor.ThresholdConfig
import app.feedback.logViolation
import app.feedback.logViolationWithDetails
import app.hiring.CampaignUiState
import app.hiring.CampaignViewModel
import app.hiring.ResultFilters
import app.menu.NavController
import app.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Two-argument callbacks of several screens; [kind] picks the callback, the captured values depend on it. */
@Suppress("UNCHECKED_CAST")
internal class StorageSignalHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Toast, optionally with a "Get credits" action
            0 -> {
                val msg = p1 as String
                val offerCredits = p2 as Boolean
                val host = second as SnackbarHostState?
                val nav = third as NavController
                (first as CoroutineScope).launch {
                    showCreditsToast(host, msg, offerCredits, nav)
                }
            }
            // Apply a new query (if changed) and the filters, then reset the passed flag
            1 -> {
                val filters = p1 as ResultFilters
                val query = p2 as String
                val viewModel = second as CampaignViewModel
                val state = viewModel.uiState
                // first is a UI state snapshot captured with the handler, so the query is compared
                // against that captured value, not the current state.
                if (query != (first as CampaignUiState).query) {
                    state.update { it.copy(query = query) }
                    viewModel.updateEmptyState()
                }
                state.update { it.copy(filters = filters) }
                // Runs after the filter write so the empty state reflects both the new query and
                // the new filters.
                viewModel.updateEmptyState()
                (third as MutableState<Boolean>).value = false
            }
            // Presence tick: closes or opens covered/absent/multi-face spans and reports gaze-away events
            2 -> {
                val faceCount = p1 as Int
                val brightness = p2 as Float
                val now = SystemClock.elapsedRealtime()
                val tracker = first as ThresholdConfig
                val events = ArrayList<Pair<String, Long>>(2)
                // Brightness below the threshold counts as a covered camera; with threshold 10, a
                // reading of 4 starts or extends a covered span.
                val covered = brightness < tracker.threshold
                val coveredSince = tracker.coveredSince
                if (covered) {
                    if (coveredSince == null) {
                        tracker.coveredSince = now
                    }
                } else if (coveredSince != null) {
                    // Span length is now minus the start, so covered at 1000 ms and uncovered at
                    // 4000 ms logs camera_covered with 3000.
                    events.add("camera_covered" to now - coveredSince)
                    tracker.coveredSince = null
                }
                // Zero faces while covered is not counted as absence, and covering the camera
                // closes any open absent span.
                if (!covered && faceCount == 0) {
                    if (tracker.faceAbsentSince == null) {
                        tracker.faceAbsentSince = now
                    }
                } else {
                    val absentSince = tracker.faceAbsentSince
                    if (absentSince != null) {
                        events.add("face_absent" to now - absentSince)
                        tracker.faceAbsentSince = null
                    }
                }
                if (faceCount > 1) {
                    if (tracker.multiFaceSince == null) {
                        tracker.multiFaceSince = now
                        // Multi-face is logged once when it starts, with duration 0; later ticks
                        // add nothing, and the span resets silently when the count drops to one or
                        // zero.
                        events.add("multi_face" to 0L)
                    }
                } else {
                    tracker.multiFaceSince = null
                }
                val log = third as MutableState<*>
                for ((type, ms) in events) {
                    logViolation(log, type, ms)
                }
                // The detector is consulted only when there isn't exactly one face, and any pair
                // it returns is logged with its current direction.
                if (faceCount != 1) {
                    val detector = second as GazeAwayDetector
                    val event = detector.evaluate(now, null, null)
                    if (event != null) {
                        logViolationWithDetails(log, event.first, event.second, mapOf("direction" to detector.direction))
                    }
                }
            }
            // Account deletion
            else -> {
                val confirm = p1 as String
                val reason = p2 as String
                val dialogOpen = third as MutableState<Boolean>
                val onSignedOut = second as () -> Unit
                val onDeleted: () -> Unit = {
                    dialogOpen.value = false
                    onSignedOut()
                }
                val viewModel = first as SettingsViewModel
                // Set before the coroutine starts so the UI shows the pending deletion at once and
                // drops any earlier error.
                viewModel.uiState.update { it.copy(deleting = true, deleteError = null) }
                viewModel.viewModelScope.launch {
                    viewModel.deleteAccount(confirm, reason, onDeleted)
                }
            }
        }
    }
}
