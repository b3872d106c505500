/*
 * Lays out a horizontal strip of stat tiles that split the row width equally through weight 1f.
 * Which tiles appear depends on the membership role, and every tile navigates home when tapped.
 * The counts are shown exactly as they were passed in.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.Dimens
import app.feature.Navigator
import app.ui.theme.Accent
import app.ui3.statRow

/** Renders the stat strip based on the acting role. */
class InterviewStatsItem(
    private val user: OrgMembership,
    private val openPostings: Int,
    private val onAction: Navigator,
    private val waitingCount: Int,
    private val interviewsToday: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
            // Only the exact role string "interviewer" hides these two tiles. That user sees a
            // single tile spanning the whole row, while any other role gets three tiles of a third
            // of the width each.
            if (user.role != "interviewer") {
                statRow(
                    label = "Open postings",
                    value = openPostings.toString(),
                    modifier = Modifier.weight(1f),
                    accent = Accent.Default,
                    onClick = { onAction.openHome() },
                )
                // The accent is highlighted only when at least one candidate is waiting, so a
                // waiting count of zero is shown muted.
                statRow(
                    label = "Waiting > 7 days",
                    value = waitingCount.toString(),
                    modifier = Modifier.weight(1f),
                    accent = if (waitingCount > 0) Accent.Highlight else Accent.Muted,
                    onClick = { onAction.openHome() },
                )
            }
            statRow(
                label = "Interviews today",
                value = interviewsToday.toString(),
                modifier = Modifier.weight(1f),
                accent = Accent.Highlight,
                onClick = { onAction.openHome() },
            )
        }
    }
}
