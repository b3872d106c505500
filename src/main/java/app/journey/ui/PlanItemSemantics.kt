/*
 * Builds the accessibility description of a plan-item row by joining the title, labels, flags and
 * an action hint with ". " and skipping null parts. Used as a semantics block, each call sets the
 * receiver's contentDescription.
 */
package app.journey.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.fenlelix.onecareer.feature.journey.PlanItem

/** Content description of a plan-item row: title, labels, flags and the available action. */
class PlanItemSemantics(
    private val item: PlanItem,
    private val kindLabel: String?,
    private val statusLabel: String?,
    private val openable: Boolean,
    private val tappable: Boolean,
    private val done: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val description = listOfNotNull(
            item.title,
            kindLabel,
            statusLabel,
            if (item.isRequired) "Required" else null,
            if (item.conflict) "Date differs from the source" else null,
            when {
                // Opening takes priority over toggling; a done, tappable, non-openable item ends
                // with "Tap to mark not done".
                openable -> "Opens the record"
                tappable -> "Tap to mark ${if (done) "not done" else "done"}"
                else -> null
            },
        ).joinToString(". ")
        receiver.contentDescription = description
    }
}
