/*
 * Wraps the certification exam start in a suspend lambda for a caller's coroutine scope. On
 * success it confirms with haptics and passes the run id on; on failure it stores a readable
 * message and signals rejection. The loading flag is cleared afterwards.
 */
package app.assess

import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

// Starts the certification exam and hands the run id to onResult; a failure is shown in errorState.
fun startCertExamAction(
    examService: ExamAttemptRepository,
    card: SkillExamCard,
    feedback: HapticHelper,
    onResult: (String) -> Unit,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>
): suspend CoroutineScope.() -> Unit = {
    runCatching { examService.startExam(card.level, card.termId, "exam") }
        .onSuccess { runId ->
            feedback.confirm()
            // The run id goes back to the caller rather than being opened here.
            onResult(runId)
        }
        .onFailure { e ->
            if (e is CancellationException) throw e
            errorState.value = ChatException.messageFor(e)
            feedback.reject()
        }
    loadingState.value = false
}
