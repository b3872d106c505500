package app.jobs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.di.RepositoryLocal
import app.menu.AppNavigator
import app.project.FieldUpdater
import app.screens.AskIcon
import app.screens.LocalAppState
import app.screens.NotificationsBadge
import app.screens.SearchIcon
import app.tour.tourTarget
import proctor.ProctorConsentOutcome
import proctor.ProctorSession
import proctor.SessionConfig

/** Search, ask and notification buttons for a top bar; the bell shows the pending notifications count. */
@Composable
fun RowScope.addToolbarButtons(nav: AppNavigator, enabled: Boolean = true) {
    // A missing "notifications" counter shows as 0 on the badge.
    val notif = LocalAppState.current.counters["notifications"]?.count ?: 0
    IconButton(onClick = { nav.openSearch() }, modifier = tourTarget("search")) { SearchIcon() }
    IconButton(onClick = { nav.openAsk() }, modifier = tourTarget("ask")) { AskIcon() }
    IconButton(onClick = { nav.openNotifications() }, modifier = tourTarget("bell")) { NotificationsBadge(notif) }
}

/** The proctoring state of one subject: a session exists only when a consent [outcome] is given;
 *  it is started while composed and closed when it leaves the composition. */
@Composable
fun rememberSubjectState(
    subjectKind: String?,
    subjectId: String,
    outcome: ProctorConsentOutcome?,
    onUpdate: (FieldUpdater) -> Unit,
): SessionConfig {
    val repo = RepositoryLocal.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The session's callback reads this, so it always reaches the latest onUpdate without
    // rebuilding the session when the lambda changes.
    val currentOnUpdate by rememberUpdatedState(onUpdate)
    // A new session is built only when subjectId or outcome changes. A change to subjectKind alone
    // keeps the old session.
    val session = remember(subjectId, outcome) {
        if (outcome == null) {
            null
        } else {
            ProctorSession(repo, subjectKind, subjectId) { currentOnUpdate(it) }
        }
    }
    // A null outcome means no session, so nothing starts.
    LaunchedEffect(session) {
        session?.start(outcome, context, lifecycleOwner)
    }
    // When the key changes, the old session is closed here while the new one is started by the
    // effect above.
    DisposableEffect(session) {
        onDispose { session?.close(repo) }
    }
    // The outcome always matches the session because the session is keyed on it.
    return remember(session) { SessionConfig(session, outcome) }
}
