package app.assess

import androidx.compose.runtime.MutableState
import proctor.SessionConfig

/** Reports "submitted" to the session once the attempt is in the SUBMITTING phase. */
private class SubmitAttemptEffect(
    private val events: SessionConfig,
    private val stateHolder: MutableState<ExamUi>,
) {
    suspend operator fun invoke() {
        // Phases other than SUBMITTING report nothing. A null reporter also sends nothing.
        if (stateHolder.value.phase == AttemptStatus.SUBMITTING) {
            events.reporter?.report("submitted")
        }
    }
}
