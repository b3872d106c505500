/*
 * Builds a suspend lambda that starts an exam run in a chosen mode, such as practice or mock, and
 * navigates straight to it. loadingState holds the busy mode as a string, so null means idle, and
 * errorState receives a readable message on failure.
 */
package app.assess

import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.ai.chat.ChatException
import app.feature.Navigator
import com.fenlelix.onecareer.feature.assess.CertExamRunRoute
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Starts a run in the given mode and opens it; a failure is shown in errorState. The busy mode is cleared either way.
fun startExamRunAction(
    examService: ExamAttemptRepository,
    card: SkillExamCard,
    mode: String,
    feedback: HapticHelper,
    navigator: Navigator,
    loadingState: MutableState<String?>,
    errorState: MutableState<String?>
): suspend CoroutineScope.() -> Unit = {
    runCatching { examService.startExam(card.level, card.termId, mode) }
        .onSuccess { runId ->
            feedback.confirm()
            navigator.openRoute(CertExamRunRoute(runId))
        }
        .onFailure { e ->
            if (e is CancellationException) {
                // Cleared before rethrowing, because cancellation skips the reset after this
                // block.
                loadingState.value = null
                throw e
            }
            // Cancellation never reaches this point, so other failures let the coroutine carry on
            // to the reset below.
            errorState.value = ChatException.messageFor(e)
            feedback.reject()
        }
    loadingState.value = null
}
