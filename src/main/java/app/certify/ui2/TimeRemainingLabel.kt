/*
 * Sets a screen-reader description made of "Time remaining" followed by the duration, as formatted
 * by CertifyLabels.formatDuration.
 */
package app.certify.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Gives the countdown its spoken description.
class TimeRemainingLabel(val durationMillis: Long) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Time remaining " + CertifyLabels.formatDuration(durationMillis)
    }
}
