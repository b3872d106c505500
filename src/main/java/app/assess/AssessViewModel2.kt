/*
 * Holds the UI state for one assessment invite and the exam session started from it. The state
 * starts at the PRECHECK stage with EmptyState, and LoadInviteJob is launched on construction to
 * fill it in. The jobs read repo, invite and uiStateFlow directly. startSession creates the
 * session once, and onCleared cancels that session's jobs.
 */
package app.assess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.load.EmptyState
import app.data.remote.AppContainer
import app.queue.DiskQueue
import com.fenlelix.onecareer.feature.assess.AssessOverview
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** View model for one assessment invite. */
internal class AssessViewModel2(
    private val c: AppContainer,
    internal val invite: String,
) : ViewModel() {
    internal val repo = AssessRepository(c)

    internal val uiStateFlow = MutableStateFlow(
        AssessUi(EmptyState, ExamStage.PRECHECK, false, null, null, false, false, null),
    )
    val uiState = uiStateFlow.asStateFlow()

    // The running session; set once the exam starts.
    private val activeSessionFlow = MutableStateFlow<AssessViewModel3?>(null)
    val activeSessionState = activeSessionFlow.asStateFlow()

    init {
        viewModelScope.launch { LoadInviteJob(this@AssessViewModel2).load() }
    }

    internal fun startSession(overview: AssessOverview, ghostModeEnabled: Boolean, snapshotsConsented: Boolean) {
        // This check skips building a session and its DiskQueue when one exists.
        if (activeSessionFlow.value != null) return
        // On-disk queue directory under filesDir.
        val queueDir = File(
            c.appContext.filesDir,
            "assess-queue",
        )
        // The minutes are widened to Long before multiplying, so 45 minutes gives 2,700,000 ms
        // without Int overflow.
        val totalMs = overview.minutes.toLong() * 60_000L
        // compareAndSet keeps the first session if two calls race past the null check.
        activeSessionFlow.compareAndSet(
            null,
            AssessViewModel3(
                c,
                repo,
                invite,
                totalMs,
                ghostModeEnabled,
                snapshotsConsented,
                DiskQueue(20, queueDir),
                viewModelScope,
                AssessActionHandler(this),
            ),
        )
    }

    override fun onCleared() {
        // When no exam was started this is null, and nothing is cancelled.
        activeSessionFlow.value?.cancelJobs()
    }
}
