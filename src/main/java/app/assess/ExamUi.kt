/*
 * Holds one snapshot of exam screen state and derives answered and flagged counts and the current
 * question from it on each read.
 */
package app.assess

import com.fenlelix.onecareer.feature.assess.AssessAttempt
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import kotlinx.serialization.json.c_2

/** Exam screen state. */
internal data class ExamUi(
    val phase: ExamPhase,
    val attempt: AssessAttempt?,
    val index: Int,
    val answers: Map<String, c_2?>,
    val flags: Map<String, Boolean>,
    val remainingMs: Long,
    val totalMs: Long,
    val saving: SaveState,
    val pending: Int,
    val warnings: Int,
    val error: String?,
    val uploading: String?,
    val uploadError: Pair<String, String>?,
    val notice: String?,
) {
    /**
     * Counts only questions that have an itemId and whose stored answer passes hasAnswer; with no
     * attempt the count is 0.
     */
    val answeredCount: Int get() = attempt?.questions?.count { q -> q.itemId?.let { answers[it] }.hasAnswer() } ?: 0

    val flaggedCount: Int get() = flags.count { it.value }

    /**
     * An out-of-range index or a missing attempt gives null instead of throwing.
     */
    val currentQuestion: AssessQuestion? get() = attempt?.questions?.getOrNull(index)
}
