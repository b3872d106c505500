/*
 * Exam run state: attempt, current index, answers and flags keyed by question id, timer and save
 * status.
 */
package app.certify.ui2

import com.fenlelix.onecareer.feature.certify.Attempt
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import errors.ErrorState
import kotlinx.serialization.json.b_2

data class RunUi(
    val phase: ExamStage,
    val attempt: Attempt?,
    val error: ErrorState?,
    val index: Int,
    val answers: Map<String, b_2>,
    val flags: Map<String, Boolean>,
    val remainingMs: Long,
    val saveState: SaveStateInfo,
    val savedAt: String?,
    val pendingCount: Int,
    val warning: String?,
    val expired: Boolean,
) {
    val questions: List<AttemptQuestion> get() = attempt?.questions ?: emptyList()
    /**
     * Null when index is outside the questions list, including when no attempt is loaded.
     */
    val currentQuestion: AttemptQuestion? get() = questions.getOrNull(index)

    fun countNonCombined(): Int = questions.count { !it.combined }

    /**
     * Counts non-combined questions whose stored answer AnswerFormat.hasAnswer accepts for the
     * question's type.
     */
    fun countIncorrect(): Int = questions.count { !it.combined && AnswerFormat.hasAnswer(it.qtype, answers[it.id]) }

    fun countFlagged(): Int = questions.count { flags[it.id] == true }
}
