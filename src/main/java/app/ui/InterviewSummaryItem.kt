/*
 * Builds the headline card of the home list from the upcoming interviews, the summary, the day's
 * counts and the membership. The title, subtitle and tap action are each picked by the first case
 * that matches, so the counts and the first upcoming interview can drive different parts of the
 * same card. Only the first element of the upcoming list is read.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.load.AppIcons
import app.feature.Navigator
import app.settings.LocalDateSettings
import app.ui.theme.Accent
import app.ui3.AppCard

class InterviewSummaryItem(
    private val upcomingCandidates: ArrayList<Interview>,
    private val summary: OrgHomeData?,
    private val interviewCount: Int,
    private val waitingCount: Int,
    private val user: OrgMembership,
    private val onAction: Navigator,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val firstInterview = upcomingCandidates.firstOrNull()
        // A null summary always shows the loading title, even when the counts passed in are
        // nonzero.
        AppCard(
            // status line
            title = if (summary == null) {
                "Loading your day…"
            } else if (interviewCount > 0) {
                // This sets the plural suffix, so 1 gives "1 interview today" and 3 gives "3
                // interviews today".
                val s = if (interviewCount == 1) "" else "s"
                "$interviewCount interview$s today"
            } else if (waitingCount > 0) {
                // The suffix also carries the verb, so 1 gives "1 candidate is waiting" and 2
                // gives "2 candidates are waiting".
                val s = if (waitingCount == 1) " is" else "s are"
                "$waitingCount candidate$s waiting"
            } else {
                "You're all caught up"
            },
            eyebrow = user.name,
            subtitle = when {
                firstInterview != null -> {
                    // The format is read from a composition local, which works here because the
                    // subtitle is built during composition.
                    val fmt = LocalDateSettings.current.resolveDateFormat()
                    "Next: ${firstInterview.title} · ${formatDate(firstInterview.scheduledAt, fmt)}"
                }

                waitingCount > 0 -> "Some candidates have waited more than 7 days for a reply."
                else -> null
            },
            icon = AppIcons.CalendarToday,
            accent = Accent.Default,
            // shortcuts for admins/managers
            onClick = if (firstInterview != null) {
                {
                    // Tapping opens the candidate of the first upcoming interview. Without an
                    // upcoming interview, non-interviewers go home and interviewers get a card
                    // with no click action.
                    onAction.openEntity(
                        Entity(
                            "candidate",
                            firstInterview.candidate,
                            ""
                        )
                    )
                }
            } else if (user.role != "interviewer") {
                { onAction.openHome() }
            } else null
        )
    }
}
