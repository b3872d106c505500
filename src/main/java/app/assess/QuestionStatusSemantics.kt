/*
 * Builds the accessibility description for one question tile, numbered from one, with answered,
 * flagged and current markers. For example, index 2, answered and current gives "Question 3,
 * answered, current".
 */
package app.assess

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class QuestionStatusSemantics(
    private val index: Int,
    private val answered: Boolean,
    private val flagged: Boolean,
    private val current: Boolean,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription =
            "Question ${index + 1}" + (if (answered) ", answered" else "") + (if (flagged) ", flagged" else "") + (if (current) ", current" else "")
    }
}
