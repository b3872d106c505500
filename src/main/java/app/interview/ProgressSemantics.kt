/*
 * Sets an accessibility description from a percentage; 40 yields "40% mastered".
 */
package app.interview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ProgressSemantics(val percent: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No clamping: 130 reads as 130% mastered.
        receiver.contentDescription = "$percent% mastered"
    }
}
