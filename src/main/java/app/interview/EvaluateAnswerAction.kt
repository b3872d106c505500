package app.interview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.api.ApiError
import app.ai.ui.HapticHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * Grades the candidate's answer for the active question and records it in the session.
 * Bank-question attempts also fold the grade into spaced repetition.
 */
private class EvaluateAnswerAction(
    private val repository: DailySetRepository,
    private val question: MockTurn,
    private val answerText: String,
    private val questionFlow: MutableState<String>,
    private val answerFlow: MutableState<String>,
    private val records: SnapshotStateList<MockTurn>,
    private val sessionController: HapticHelper,
    private val feedbackMessenger: VoiceInput,
    private val listState: MutableIntState,
    private val feedbackModeState: MutableState<CreditLedgerEntry>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val graded = runCatching {
            // A blank role falls back to "the role" in the grading request.
            val role = questionFlow.value.ifBlank { "the role" }
            repository.gradeAnswer(role, question.question, answerText, answerFlow.value)
        }
        graded.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        graded.onSuccess { feedback ->
            // Fold the grade into spaced repetition only for bank questions.
            val bankId = question.bankId
            var saved: String? = null
            if (bankId != null) {
                // A failed practice record is swallowed. saved stays null and the grade is still
                // stored.
                saved = runCatching {
                    val rating = QuestionOptions.scoreToRating(feedback.score)
                    val sm2 = repository.recordPractice(bankId, rating, answerText, feedback, null)
                    // An interval of 1 day or less reads "Back tomorrow". An interval of 6 reads
                    // "Next review in 6 days".
                    if (sm2.intervalDays <= 1) "Back tomorrow" else "Next review in ${sm2.intervalDays} days"
                }.getOrNull()
            }
            // Record this exchange in the session at the current index.
            val idx = listState.intValue
            // Replaces the turn at the current index rather than appending. The index must already
            // be within records.
            records[idx] = MockTurn(question.question, question.bankId, answerText, feedback, saved)
            feedbackModeState.value = CreditLedgerEntry.FEEDBACK
            sessionController.confirm()
            // When enabled, read the score and the first tip aloud.
            if (loadingState.value) {
                // roundToInt rounds halves up, so a score of 7.5 is spoken as 8.
                val score = feedback.score.roundToInt()
                // With no tips, only the score sentence is spoken.
                feedbackMessenger.speak("You scored $score out of 10. ${(feedback.improve.firstOrNull() as String?).orEmpty()}")
            }
        }
        graded.onFailure { errorState.value = ApiError.messageFor(it); sessionController.reject() }
        // Cleared after both success and failure.
        busyState.value = false
    }
}
