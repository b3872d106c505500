/*
 * Builds a question's accessibility description by appending comma-separated status fragments to
 * its label.
 */
package app.certify.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class QuestionStatusSemantics(val label: String, val answered: Boolean, val scenario: Boolean, val marked: Boolean, val current: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
      // Answered takes precedence over scenario, so an answered, marked, current item reads "Q3,
      // answered, marked for review, current".
      val state = if (answered) ", answered" else if (scenario) ", scenario" else ", unanswered"
      val review = if (marked) ", marked for review" else ""
      val cur = if (current) ", current" else ""
      receiver.contentDescription = label + state + review + cur
    }

}
