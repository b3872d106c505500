/*
 * Draws parts of the campaign progress panel. Any case number other than 0 to 2 draws a full-width
 * panel whose content is case 2, the lines of pending counts. Case 1 lays out case 0's status
 * chips in a wrapping row with 6 dp gaps both ways. Nested content is built by creating another
 * ContentRenderer on the same progress value, so the cases nest inside one another.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.AppCard
import app.ui3.OcPanel

/** Composable content of the campaign progress panel, chosen by [caseIndex]. */
class ContentRenderer(
    val viewState: CampaignProgress,
    val caseIndex: Int
) : @Composable (Any?) -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(scope: Any?) {
        when (caseIndex) {
            0 -> { // one chip per invitation status
                // The empty message stands in for chips, because the loop below draws nothing for
                // an empty map.
                if (viewState.states.isEmpty()) {
                    Text("No invitations yet", style = MaterialTheme.typography.bodySmall)
                }
                viewState.states.forEach {
                    // Underscores in the status key become spaces, and the count gets grouping
                    // separators for the default locale. For example, in_review with 1234 shows as
                    // "in review: 1,234" where commas group digits.
                    val depRowLabel = it.key.replace('_', ' ')
                    AppCard(depRowLabel + ": " + String.format("%,d", it.value), MeetingIcon.forStatus(it.key))
                }
            }
            1 -> {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    content = ContentRenderer(viewState, 0)
                )
            }
            2 -> {
                Text("Waiting on you", style = MaterialTheme.typography.titleSmall)
                // Each count line appears only when its count is above zero, while the closing
                // hint about the web is always shown.
                if (viewState.openPartial > 0L) {
                    Text(viewState.openPartial.toString() + " answers for AI rubric grading", style = MaterialTheme.typography.bodySmall)
                }
                if (viewState.humanPending > 0L) {
                    Text(viewState.humanPending.toString() + " answers need a person", style = MaterialTheme.typography.bodySmall)
                }
                if (viewState.requestsPending > 0L) {
                    Text(viewState.requestsPending.toString() + " candidate requests", style = MaterialTheme.typography.bodySmall)
                }
                Text(
                    "Grade and decide requests on the web.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            else -> {
                OcPanel(modifier = Modifier.fillMaxWidth(), content = ContentRenderer(viewState, 2))
            }
        }
    }
}
