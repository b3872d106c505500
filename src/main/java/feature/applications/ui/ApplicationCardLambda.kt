/*
 * Draws one composable chosen by kind: action buttons that route clicks to the navigator, a card
 * wrapping those buttons, or a status header with role, company and an add-to-journey button. The
 * card case builds a second instance with kind 0 and invokes it, so the two cases share one button
 * list. Callers using the three-argument constructor get the header.
 */
package feature.applications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.OcCard
import app.journey.ui.SectionTitle
import app.journey.ui.addToJourneyButton
import app.menu.AppNavigator
import app.ui.lists.AppTypography
import com.fenlelix.onecareer.feature.applications.AppRow

class ApplicationCardLambda(
    private val onAction: AppNavigator,
    private val row: AppRow,
    private val applicationId: String,
    private val kind: Int,
) : @Composable () -> Unit {
    /**
     * Kind 2 matches neither 0 nor 1, so this form always falls into the else branch and renders
     * the status header.
     */
    constructor(row: AppRow, applicationId: String, onAction: AppNavigator) : this(onAction, row, applicationId, 2)

    @Composable
    override fun invoke() {
        // kind: 0 = card actions, 1 = card wrapping the actions, else = status header
        when (kind) {
            0 -> {
                SectionTitle("More for this job")
                Button(
                    onClick = { onAction.editApplication(row, applicationId) },
                    content = ApplicationDetailLabels.editApplication,
                )
                Button(
                    onClick = { onAction.addRound(applicationId) },
                    content = ApplicationDetailLabels.addRound,
                )
                Button(
                    onClick = { onAction.openJourney() },
                    content = ApplicationDetailLabels.openJourney,
                )
                // Copying the value into a local lets the null check smart-cast it, and the click
                // lambda captures that non-null value, so the posting button appears only when a
                // URL exists.
                val jobUrl = row.jobUrl
                if (jobUrl != null) {
                    Button(
                        onClick = { onAction.openUrl(jobUrl) },
                        content = ApplicationDetailLabels.openJobPosting,
                    )
                }
            }
            1 -> OcCard {
                // Passes the same navigator, row and id with kind 0 and invokes the result at
                // once, so the card holds exactly the action buttons.
                ApplicationCardLambda(onAction, row, applicationId, 0)()
            }
            else -> Column {
                // A status key that byKey does not contain falls back to the fixed default glyph.
                val emoji = ApplicationStatuses.byKey[row.status]?.emoji ?: "\ud83d\udce8"
                Text(
                    text = "$emoji ${ApplicationStatuses.displayLabel(row.status).uppercase()}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.labelSmall,
                )
                Text(
                    text = row.role,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // A null location adds nothing; otherwise a separator and the location follow the
                // company name on the same line.
                val location = row.location?.let { " \u00b7 $it" } ?: ""
                Text(
                    text = "${row.company}$location",
                    style = MaterialTheme.typography.bodyLarge,
                )
                addToJourneyButton(
                    "application",
                    applicationId,
                    onAction,
                    Modifier.padding(top = 6.dp),
                    "application",
                )
            }
        }
    }
}
