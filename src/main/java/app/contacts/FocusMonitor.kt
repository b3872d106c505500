/*
 * Counts qualifying focus events as strikes, maps the count to a warning level on a state flow,
 * and reports each strike in the background through FocusLossReporter. It stores no snapshots and
 * has nothing to release on close.
 */
package app.contacts

import app.data.remote.AppContainer
import app.ui3.ViolationFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FocusMonitor(val context: AppContainer, val attemptId: String) : SnapshotSink {
    private val mode = ExamMode.STANDARD
    private var strikes = 0
    private val levelState = MutableStateFlow<ExamType?>(null)
    /**
     * Only these event kinds can add a strike; all others are ignored.
     */
    private val flagKinds = setOf("tab_hidden", "window_blur", "multi_display", "fullscreen_exit")
    override suspend fun write(bytes: ByteArray): String? = null
    override fun attach(q: IntegrityEvent) {
        if (q.kind !in flagKinds || !ViolationFilter.shouldReport(q.kind, q.durationMs, mode)) return
        strikes++
        // The strike count is capped at 5 before mapping it to a level.
        val capped = minOf(strikes, 5)
        levelState.value = when {
            capped >= 5 -> ExamType.FLAGGED
            capped >= 3 -> ExamType.FINAL
            capped >= 1 -> ExamType.WARN
            else -> null
        }
        // Each strike launches its own report on the container scope, so attach returns without
        // waiting for it.
        context.scope.launch { FocusLossReporter(this@FocusMonitor).report() }
    }
    override val flow: StateFlow<ExamType?> = levelState.asStateFlow()
    override suspend fun close() {}
}
