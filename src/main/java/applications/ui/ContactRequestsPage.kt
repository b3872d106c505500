/*
 * Lists waiting contact requests from the same VelviDorRepository flows as the access page. Each
 * RequestCard keeps its own chosen duration and reports a decision with the days. The page sets
 * answered and calls respondToRequest, and once pendingKey falls back to null the list reloads.
 * Every answer button is disabled while any action is pending.
 */
package applications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import app.velvidor.RevealRequest
import app.velvidor.RevealScreenSections
import app.velvidor.VelviDorRepository

/**
 * Recruiters asking for the member's contact details ([VelviDorRepository], my_contact_access):
 * each waiting request is allowed for a chosen number of days, denied, or answered with an in-app
 * call; the list reloads once the answer is in.
 */
@Composable
fun ContactRequestsPage(onBack: () -> Unit) {
    val container = LocalContainer.current
    // Reused from the store owner after the first creation.
    val vm = viewModel { VelviDorRepository(container) }
    // Runs once per view-model instance.
    LaunchedEffect(vm) { vm.start() }
    val state by vm.uiStateFlow.collectAsState()
    val message by vm.messageFlow.collectAsState()
    val pending by vm.pendingKeyFlow.collectAsState()
    // Never reset, so each later end of a pending action also reloads.
    var answered by remember { mutableStateOf(false) }
    // An answer in flight clears pendingKey when it ends; the list then reloads.
    LaunchedEffect(pending) { if (pending == null && answered) vm.reload() }
    SwipeActionCard(title = "Contact requests", onBack = onBack, compact = false) {
        message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        LazyColumn {
            // The intro shows above every state, including loading and failure.
            item(content = RevealScreenSections.introItem)
            when (val s = state) {
                is ReadyState -> {
                    // A ReadyState must carry a LabelStore, since the cast throws otherwise.
                    val store = s.value as LabelStore
                    if (store.pending.isEmpty()) item(content = RevealScreenSections.noPendingRequestsItem)
                    // Keyed by request id, so an answered request's row leaves without disturbing
                    // the others.
                    items(store.pending, key = { it.id }) { request ->
                        RequestCard(request, busy = pending != null) { decision, days ->
                            answered = true
                            // No note is sent with any answer.
                            vm.respondToRequest(request.id, decision, days, null)
                        }
                    }
                }
                is FailedState -> item { Text(s.error.message ?: "Couldn't load your requests") }
                else -> item(content = RevealScreenSections.shortLoadingSkeleton)
            }
        }
    }
}

/**
 * Shows one request with duration chips and three answers. The chosen days go with every decision,
 * deny and call included.
 */
@Composable
private fun RequestCard(request: RevealRequest, busy: Boolean, onAnswer: (String, Int) -> Unit) {
    // Remembered per request id, so a card reused for another request starts from that request's
    // own days.
    var days by remember(request.id) { mutableIntStateOf(request.days) }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // A null requester or role and a blank org are left out of the joined line.
        Text(listOfNotNull(request.requester, request.role, request.org.ifBlank { null }).joinToString(" · "), style = MaterialTheme.typography.titleSmall)
        // A purpose with no label is shown as its raw value.
        Text("Asks for your " + RevealLabels.fieldLabel(request.field) + " — " + (RevealLabels.purposeLabels[request.purpose] ?: request.purpose))
        request.note?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        Row {
            // If request.days is not in durationDays no chip is selected, yet that value is still
            // sent.
            RevealLabels.durationDays.forEach { d ->
                FilterChip(selected = days == d, onClick = { days = d }, label = { Text("$d days") })
            }
        }
        Row {
            // Each button sends its own decision string, "allow", "call" or "deny", and all three
            // are disabled while busy.
            Button(onClick = { onAnswer("allow", days) }, enabled = !busy, content = RevealScreenSections.allowLabel)
            OutlinedButton(onClick = { onAnswer("call", days) }, enabled = !busy, content = RevealScreenSections.offerCallLabel)
            TextButton(onClick = { onAnswer("deny", days) }, enabled = !busy, content = RevealScreenSections.denyLabel)
        }
    }
}
