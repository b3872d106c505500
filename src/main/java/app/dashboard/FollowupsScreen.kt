/*
 * Shows a stats card and the applications due a follow-up, keeping all screen state in remembered
 * values that FollowupsLoader fills. Changing attempt restarts the LaunchedEffect, so a retry runs
 * the load again. mark saves an action through FollowupsRepository, drops the row locally,
 * refetches the stats and reports in the snackbar. Rows never dismiss themselves: swipes and
 * buttons only call back into the route, so a swipe removes a row only once its action is saved.
 */
package app.dashboard

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ai.chat.ChatException
import app.ai.chat.toAppException
import app.data.remote.StoreHolder
import app.errors.ErrorState
import app.hiring.EmptyState
import app.ui.AppScaffold
import app.ui3.AppCard
import app.ui3.SkeletonList
import applications.ui.FollowupDue
import applications.ui.FollowupStats
import kotlinx.coroutines.launch

/**
 * The follow-ups screen: the user's reply stats and the applications due a nudge. "Send a polite
 * nudge" opens the drafted message in the user's own app; swiping a row right marks the nudge sent,
 * left marks that they replied, and "They never replied" closes it as ghosted.
 */
@Composable
fun FollowupsRouteProperties(onBack: () -> Unit) {
    val container = StoreHolder.store.current
    // Keyed on the container, so a different container builds a new repository instead of reusing
    // one bound to the old container.
    val repository = remember(container) { FollowupsRepository(container) }
    val loading = remember { mutableStateOf(true) }
    val followups = remember { mutableStateOf<List<FollowupDue>>(emptyList()) }
    // Zero-filled placeholder until the loader publishes real stats.
    val stats = remember { mutableStateOf(FollowupStats(0, 0, 0, 0, null, null)) }
    val name = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<ChatException?>(null) }
    val attempt = remember { mutableStateOf(0) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Runs on first composition and again whenever attempt changes, cancelling any load still in
    // progress.
    LaunchedEffect(attempt.value) { FollowupsLoader(repository, loading, followups, stats, name, error).load() }

    // Records [action] for [item]; on success the item leaves the list and [done] is shown.
    fun mark(item: FollowupDue, action: String, done: String) {
        // Launched in the composition's scope, so leaving the screen cancels a pending save.
        scope.launch {
            val message = try {
                // If this throws, nothing below runs: the row stays and the stats are not
                // refetched.
                repository.markFollowup(action, item.id)
                // The list is filtered locally rather than reloaded, and every entry with this id
                // goes.
                followups.value = followups.value.filter { it.id != item.id }
                // The card's counts change with it (a sent nudge, a reply, a close), so its stats load again.
                stats.value = repository.fetchStats()
                // If fetchStats throws after a successful save, the row is already gone but the
                // snackbar shows the error text instead of done.
                done
            } catch (e: Throwable) {
                // A throwable whose converted message is null falls back to this fixed text.
                e.toAppException().message ?: "Couldn't save that"
            }
            snackbar.showSnackbar(message)
        }
    }

    AppScaffold(title = "Follow-ups", onBack = onBack, subtitle = "Who to nudge, and when", snackbarHostState = snackbar) {
        when {
            // Checked before the error, so the skeleton shows only while loading with no rows; a
            // reload with rows on screen keeps them visible.
            loading.value && followups.value.isEmpty() -> SkeletonList(4)
            error.value != null -> ErrorState(error.value, onRetry = { attempt.value++ })
            else -> {
                FollowupStatsCard(stats.value)
                if (followups.value.isEmpty()) {
                    EmptyState(title = "No one to nudge today", message = "Applications that go quiet show up here when a follow-up is due.")
                } else {
                    Text(
                        "Swipe right after you send it, left if they replied. The message opens in your own email or " +
                            "WhatsApp — we never send it for you.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Keying by id ties each row's swipe state to its application, so removing one
                    // row doesn't pass its state to the next.
                    for (item in followups.value) key(item.id) {
                        // The nudge goes to the system share chooser with a new-task flag, and a
                        // failure to start it is swallowed; the three mark calls differ only in
                        // the action name sent and the snackbar text.
                        FollowupRow(
                            item,
                            onNudge = {
                                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                                    .putExtra(Intent.EXTRA_SUBJECT, "Following up: ${item.role}")
                                    .putExtra(Intent.EXTRA_TEXT, nudgeText(item, name.value))
                                runCatching { context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                            },
                            onSent = { mark(item, "mark_followup_sent", "Marked as sent. We'll remind you if they stay quiet.") },
                            onReplied = { mark(item, "mark_application_responded", "Great \u2014 marked as replied.") },
                            onGhosted = { mark(item, "mark_application_ghosted", "Marked: they never replied. It moves to closed.") },
                        )
                    }
                }
            }
        }
    }
}

/** The nudge's draft, signed with the user's name when there is one. */
private fun nudgeText(item: FollowupDue, name: String): String =
    "Hi, I applied for the ${item.role} role at ${item.company} and wanted to check whether there is any news. " +
        "I'm still very interested." + if (name.isBlank()) "" else "\n\n$name"

/**
 * Applied, replied and no-reply counts share one line; the rate and median lines appear only when
 * those values are non-null.
 */
@Composable
private fun FollowupStatsCard(stats: FollowupStats) {
    AppCard(Modifier.fillMaxWidth()) {
        Text("Applied ${stats.applied} \u00b7 Replied ${stats.responded} \u00b7 No reply ${stats.ghosted}", style = MaterialTheme.typography.titleSmall)
        stats.responseRate?.let { Text("Response rate $it%", style = MaterialTheme.typography.bodySmall) }
        stats.medianDays?.let { Text("They usually reply in $it days", style = MaterialTheme.typography.bodySmall) }
        Text("${stats.followups} follow-ups sent this week", style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun FollowupRow(item: FollowupDue, onNudge: () -> Unit, onSent: () -> Unit, onReplied: () -> Unit, onGhosted: () -> Unit) {
    // Each swipe runs its callback and then rejects the change by returning false, so the card
    // springs back and its removal waits for the save in mark.
    val swipe = rememberSwipeToDismissBoxState(confirmValueChange = {
        when (it) {
            // Start-to-end is a right swipe in left-to-right layouts and marks the nudge sent;
            // end-to-start marks a reply.
            SwipeToDismissBoxValue.StartToEnd -> onSent()
            SwipeToDismissBoxValue.EndToStart -> onReplied()
            SwipeToDismissBoxValue.Settled -> Unit
        }
        false
    })
    SwipeToDismissBox(swipe, backgroundContent = {}) {
        AppCard(Modifier.fillMaxWidth()) {
            Text("${item.role} at ${item.company}", style = MaterialTheme.typography.titleSmall)
            Text("No reply for ${item.sinceDays} days \u00b7 follow-up ${item.step}", style = MaterialTheme.typography.bodySmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onNudge) { Text("Send a polite nudge") }
                OutlinedButton(onClick = onGhosted) { Text("They never replied") }
            }
        }
    }
}
