/*
 * Polls the owner's answer store every three seconds for the current attempt and copies it into
 * the state while it is still preparing. Once it stops preparing, a cancelled attempt moves the
 * state to the cancelled stage, and any other attempt makes the owner reload. A failed fetch is
 * treated as no attempt, and polling tries again on the next tick.
 */
package app.certify.ui2

import com.fenlelix.onecareer.feature.certify.Attempt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AttemptPoller(
    private val owner: CertifyViewModel,
) {

    suspend fun run(scope: CoroutineScope) {
        // The completed flag guards the fetch job, so repeated runs launch it at most once.
        if (!owner.completed) {
            owner.completed = true
            scope.launch(block = PaperFetchJob(owner))
        }
        while (scope.isActive) {
            delay(3000)
            val attempt: Attempt? = try {
                owner.answerStore.getAttempt(owner.certId)
            } catch (e: Throwable) {
                null
            }
            if (attempt != null) {
                if (!attempt.preparing) {
                    if (attempt.cancelled) {
                        owner.state.update { it.copy(phase = ExamStage.CANCELLED, attempt = attempt) }
                    } else {
                        owner.load()
                    }
                    return
                }
                owner.state.update { it.copy(attempt = attempt) }
            }
        }
    }
}
