package app.certify.ui2

import kotlinx.coroutines.CoroutineScope
import proctor.SessionConfig

/** Marks the session as submitted once the attempt is submitting, expired or done. */
internal fun submitStatusTask(
    submission: RunUi,
    attempt: SessionConfig,
): suspend CoroutineScope.() -> Unit = {
    val status = submission.attemptStatus
    if (status == AttemptStatus.SUBMITTING || status == AttemptStatus.EXPIRED || status == AttemptStatus.DONE) {
        // With null settings nothing is marked. Any other status leaves the session untouched.
        attempt.settings?.setStatus("submitted")
    }
}
