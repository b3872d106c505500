/*
 * Renders the contact-access screen from three VelviDorRepository flows. uiStateFlow drives the
 * list, messageFlow a status line, and pendingKeyFlow which action is in flight. Revoking calls
 * startAction with the key "revoke:<id>" and sets a local flag. When pendingKey returns to null,
 * that flag triggers a reload. While any action is pending, every revoke button is disabled.
 */
package applications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.load.FailedState
import app.data.load.ReadyState
import app.di.LocalContainer
import app.ui3.SwipeActionCard
import app.velvidor.LabelStore
import app.velvidor.RevealLabels
import app.velvidor.RevealScreenSections
import app.velvidor.RevokeGrantCoroutine
import app.velvidor.VelviDorRepository
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Who has the member's contact details ([VelviDorRepository], my_contact_access): the details as
 * recruiters see them, the active shares with their expiry and views (each can be revoked), and
 * the access log.
 */
@Composable
fun ContactAccessPage(onBack: () -> Unit) {
    val container = LocalContainer.current
    // The factory runs only when the owner has no such view model yet, so later compositions reuse
    // it.
    val vm = viewModel { VelviDorRepository(container) }
    // Runs once per view-model instance, not on every recomposition.
    LaunchedEffect(vm) { vm.start() }
    val state by vm.uiStateFlow.collectAsState()
    val message by vm.messageFlow.collectAsState()
    val pending by vm.pendingKeyFlow.collectAsState()
    // Once set it stays true, so every later return of pendingKey to null also reloads.
    var revoked by remember { mutableStateOf(false) }
    // A revoke in flight clears pendingKey when it ends; the shares then reload.
    LaunchedEffect(pending) { if (pending == null && revoked) vm.reload() }
    val date = remember { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault()) }
    SwipeActionCard(title = "Who has my number", onBack = onBack, compact = false) {
        message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        LazyColumn {
            // A ReadyState here must carry a LabelStore, since the cast throws otherwise.
            when (val s = state) {
                is ReadyState -> {
                    val store = s.value as LabelStore
                    item {
                        Column(Modifier.padding(vertical = 8.dp)) {
                            Text("Shown to others as", style = MaterialTheme.typography.titleSmall)
                            // Always these three fields. A field missing from masked, or null
                            // there, shows "—".
                            listOf("phone", "email", "address").forEach { f ->
                                Row { Text("Your " + RevealLabels.fieldLabel(f), Modifier.weight(1f)); Text(store.masked[f] ?: "—") }
                            }
                        }
                    }
                    item(content = RevealScreenSections.whoCanSeeItHeader)
                    // Inactive grants are not listed.
                    val active = store.grants.filter { it.active }
                    if (active.isEmpty()) item(content = RevealScreenSections.nobodyCanSeeItItem)
                    // Keyed by grant id so a row keeps its identity when the list reloads.
                    items(active, key = { it.id }) { grant ->
                        Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                            // Blank names are dropped. Grantee "A" with org "B" reads "A · B", and
                            // a blank org leaves just "A".
                            Text(listOf(grant.grantee, grant.org).filter { it.isNotBlank() }.joinToString(" · "))
                            // A grant with no expiry and 3 views reads "Your <field> · 3 views".
                            Text(
                                "Your " + RevealLabels.fieldLabel(grant.field) +
                                    (grant.expiresAt?.let { " until " + date.format(it) } ?: "") + " · ${grant.views} views",
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Enabled only while no action is pending, including actions started
                            // from another page on this view model.
                            OutlinedButton(
                                onClick = {
                                    revoked = true
                                    vm.startAction("revoke:${grant.id}", action = RevokeGrantCoroutine(vm, grant.id))
                                },
                                enabled = pending == null,
                                content = RevealScreenSections.revokeLabel,
                            )
                        }
                    }
                    item(content = RevealScreenSections.accessLogHeader)
                    if (store.log.isEmpty()) item(content = RevealScreenSections.noViewsItem)
                    items(store.log) { entry ->
                        Text(
                            listOfNotNull(entry.viewer, entry.org).joinToString(" · ") + " — " + entry.action + " " +
                                RevealLabels.fieldLabel(entry.field) + (entry.at?.let { " · " + date.format(it) } ?: ""),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                is FailedState -> item { Text(s.error.message ?: "Couldn't load who has your details") }
                else -> item(content = RevealScreenSections.longLoadingSkeleton)
            }
        }
    }
}
