/*
 * Builds one plan item's accessibility text inside a Compose semantics block. It uses values the
 * row has already worked out.
 */
package app.journey.ui2

import D1.v_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.fenlelix.onecareer.feature.journey.PlanItem

// Spoken description of a plan item: title, subtitle, date, flags and tap action.
class PlanItemSemantics(
    private val item: PlanItem,
    private val subtitle: String,
    private val dateText: String,
    private val opensRecord: Boolean,
    private val tappable: Boolean,
    private val notDone: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Missing parts are dropped before joining, so no empty segments appear between the ". "
        // separators.
        v_2.e(semantics, arrayOf(
            item.title,
            subtitle,
            dateText,
            if (item.isRequired) "Required" else null,
            if (item.conflict) "Date differs from the source" else null,
            when {
                // Opening a record wins over the toggle hint; with neither, no action text is
                // added.
                opensRecord -> "Opens the record"
                tappable -> "Tap to mark ${if (notDone) "not done" else "done"}"
                else -> null
            }
        ).filterNotNull().joinToString(". "))
    }
}
