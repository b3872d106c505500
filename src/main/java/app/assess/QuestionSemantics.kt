/*
 * Builds the accessibility description of one question as a reusable semantics lambda.
 */
package app.assess

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class QuestionSemantics(
    private val questionNumber: Int,
    private val answered: Boolean,
    private val timeUp: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // questionNumber is zero-based, so index 2 reads "Question 3", or "Question 3, answered,
        // time up" when both flags are true.
        val question = "Question ${questionNumber + 1}"
        val answeredSuffix = if (answered) ", answered" else ""
        val timeUpSuffix = if (timeUp) ", time up" else ""
        semantics.contentDescription = question + answeredSuffix + timeUpSuffix
    }
}
