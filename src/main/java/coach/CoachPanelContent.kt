package coach

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.action.ShellState
import app.data.load.Icons
import app.feature.Navigator
import app.ui3.DocumentRow
import app.ui3.OcPanel
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.coach.CoachChatRoute

/** Lazy-list item: a panel with one row per coach chat thread. */
fun recentChatsItem(
    threadsState: State<CoachHomeUi>,
    auth: ShellState,
    nav: Navigator,
): @Composable LazyItemScope.() -> Unit = {
    OcPanel(spacing = 4) {
        // An empty thread list leaves the panel with no rows.
        for (thread in threadsState.value.threads) {
            val title = thread.title
            // Category label and last update, whichever are present.
            val sub = listOfNotNull(
                PromptCatalog.findCategory(thread.mode).label,
                formatDate(thread.updatedAt, auth.resolveDateFormat()),
            ).joinToString(" · ")
            val icon = Icons.Chat
            val tone = Accent.Blue
            DocumentRow(
                title = title,
                subtitle = sub,
                icon = icon,
                iconColor = tone,
                trailing = {},
                status = title,
                onClick = { nav.navigate(CoachChatRoute(thread = thread.id)) },
            )
        }
    }
}

/** Lazy-list item: a panel with one row per saved coach session. */
fun savedPlansItem(
    threadsState: State<CoachHomeUi>,
    auth: ShellState,
    nav: Navigator,
): @Composable LazyItemScope.() -> Unit = {
    OcPanel(spacing = 4) {
        // A slug missing from this map makes that row's tap do nothing.
        // Each value is a path under /dashboard, opened as a link.
        val coachSessionRouteBySlug = mapOf(
            "salary" to "coach/salary",
            "interview" to "coach/interview",
            "offers" to "coach/offers",
            "readiness" to "skills/readiness",
        )
        for (session in threadsState.value.sessions) {
            // A blank or whitespace-only title falls back to "Plan".
            val title = session.title.takeIf { it.isNotBlank() } ?: "Plan"
            // An unparseable or missing createdAt gives an empty subtitle.
            val sub = formatDate(session.createdAt, auth.resolveDateFormat()) ?: ""
            val icon = Icons.Document
            val tone = Accent.Green
            DocumentRow(
                title = title,
                subtitle = sub,
                icon = icon,
                iconColor = tone,
                trailing = {},
                status = title,
                onClick = { coachSessionRouteBySlug[session.kind]?.let { nav.openLink("/dashboard/$it") } },
            )
        }
    }
}
