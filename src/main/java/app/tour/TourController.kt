package app.tour

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import app.ai.chat.SupabaseRestClient as RestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * App-wide guided tours: chapter progress, the active chapter and the
 * measured tour anchors. Progress changes are reported to the backend on [scope].
 */
class TourController(internal val rest: RestClient, private val scope: CoroutineScope) {
    /** key -> progress. null = not yet loaded. */
    var chapters: Map<String, TourEntry>? by mutableStateOf(null)
        internal set

    var currentStep: ActiveChapter? by mutableStateOf(null)
        private set
    internal var pendingChapter: GuideChapter? by mutableStateOf(null)

    /** Tour anchors by key, measured in root coordinates. */
    val itemBounds = SnapshotStateMap<String, Rect>()

    /** Clear any live tour + pending prompt. */
    fun clearSelection() {
        currentStep = null
        pendingChapter = null
    }

    fun startChapter(t: GuideChapter, module: Boolean, startAtStep: Int) {
        pendingChapter = null
        // Requires at least one action: coerceIn throws when the upper bound is -1. With 3
        // actions, startAtStep 7 becomes 2.
        currentStep = ActiveChapter(t, module, startAtStep.coerceIn(0, t.steps.size - 1))
    }
    fun goToStep(i: Int) {
        val trigger = currentStep ?: return
        val c = trigger.chapter
        val next = i.coerceIn(0, c.steps.size - 1)
        currentStep = ActiveChapter(c, trigger.module, next)
        // Module chapters move between steps without recording progress.
        if (!trigger.module) recordProgress(c.id, step = next, action = "step")
    }

    /** Updates the cached progress for [key] and reports it to the backend. */
    fun recordProgress(key: String, step: Int?, action: String) {
        // Before load, this starts from an empty map, so the first update makes chapters non-null
        // holding only this key.
        val current = chapters ?: emptyMap()
        val entry = current[key] ?: TourEntry(0, false, false)
        // Any action other than step or done marks the entry skipped; a null step is stored as 0.
        val updated = when (action) {
            "step" -> entry.copy(step = step ?: 0)
            "done" -> entry.copy(done = true)
            else -> entry.copy(skipped = true)
        }
        chapters = current + (key to updated)
        scope.launch {
            // Failures are ignored; the local cache already holds the update.
            runCatching {
                rest.callRpc(
                    "tour_update",
                    RestClient.params(
                        "p_key" to key,
                        "p_action" to action,
                        "p_step" to step,
                    ),
                )
            }
        }
    }

    fun skipTour() {
        // Read before clearSelection wipes both; a live chapter wins over a pending prompt.
        val t = (currentStep?.chapter ?: pendingChapter)
        // Only skip an uncompleted tour — can't abandon a finished one.
        if (t != null && !isCompleted(t.id)) recordProgress(t.id, step = null, action = "done")
        // This falls to the skipped branch: isCompleted turns true for this key while isDone stays
        // false.
        recordProgress("guide_tips_off", step = null, action = "skip")
        clearSelection()
    }

    // Finished (a skip alone does not count).
    fun isDone(key: String): Boolean {
        val entry = chapters?.get(key)
        return entry != null && entry.done
    }

    // "Completed" (finished OR skipped).
    fun isCompleted(key: String): Boolean {
        val entry = chapters?.get(key)
        return entry != null && (entry.done || entry.skipped)
    }
}
