package app.calendar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Describes a section for screen readers: its title, its item count and whether it is shown.
 */
class ItemCountSemantics(
    val label: ListRowsContinuation,
    val itemCount: Int,
    val visible: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val visible1 = if (visible) {
            "shown"
        } else {
            "hidden"
        }
        // This reads as one phrase: the title, then for example "3 items, hidden".
        receiver.contentDescription = "${label.title}, $itemCount items, $visible1"
    }
}
