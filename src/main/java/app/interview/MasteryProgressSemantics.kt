/*
 * Run as a semantics block, it sets the content description from the percent; 75 gives "75%
 * mastered".
 */
package app.interview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Describes the mastery percentage for accessibility.
class MasteryProgressSemantics(
    private val percent: Int
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = "$percent% mastered"
    }
}
