/*
 * Composes the negotiation practice screen from one NegotiationViewModel's state: a practice
 * section, the chat with the recruiter, a typing note while busy, the debrief once a result
 * arrives, and the past practices. The reply box and the end button exist only after a thread has
 * started and before its result arrives, and each reply clears the saved draft.
 */
package coach

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.LocalAppContainer
import app.feature.Navigator
import app.ui.AppScaffold
import app.ui3.AppCard
import app.voice.rememberVoiceInput
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import com.fenlelix.onecareer.feature.coach.PastNegotiation

/**
 * The negotiation practice (registry A's NegotiateRoute): pick offer or raise and an offer, start,
 * reply to the recruiter, then end for a scored debrief; past practices below. One view model per
 * offer and kind.
 */
@Composable
fun NegotiateScreen(start: NegotiateRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    // The key joins offer and kind, so each pair gets its own view model, and returning with the
    // same pair reuses the one the owner already holds.
    val vm: NegotiationViewModel = viewModel(key = "negotiate-${start.offer}-${start.kind}") { NegotiationViewModel(container, start) }
    val ui = vm.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps an unsent reply across configuration changes; voice input writes its
    // recognised text into this same state.
    val draft = rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()
    val startVoice = rememberVoiceInput("Reply to the recruiter") { draft.value = it }
    // Follows the conversation and its debrief as they arrive.
    LaunchedEffect(ui.value.messages.size, ui.value.result) {
        // The effect restarts whenever the message count or the result changes, and passes along
        // whether there is anything to scroll to.
        ScrollToLatestEffect(ui.value.messages.isNotEmpty() || ui.value.result != null, listState, ui)
    }
    AppScaffold(title = "Negotiation coach", onBack = nav::back, scrollable = false) {
        LazyColumn(Modifier.weight(1f), state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { PracticeSectionItem(nav, vm, ui) }
            items(ui.value.messages) { message -> ChatMessageBubble(message, message.content) }
            if (ui.value.busy) item(content = CoachItems.recruiterTypingItem)
            ui.value.result?.let { d -> item { DebriefCard(d) } }
            // The kind's first letter is capitalised and a missing score shows as a dash; for
            // example, kind offer with overall 72 reads "Offer practice · 72/100".
            items(ui.value.past.filterIsInstance<PastNegotiation>()) { p ->
                Text("${p.kind.replaceFirstChar { it.uppercase() }} practice · ${p.overall ?: "–"}/100", style = MaterialTheme.typography.bodySmall)
            }
        }
        ui.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        if (ui.value.threadId != null && ui.value.result == null) {
            // Sends the draft and clears it in one step.
            val send = { vm.reply(draft.value); draft.value = "" }
            QuestionBox(draft, "Reply to the recruiter…", { send() }, "Speak your message", startVoice, "Send", send)
            // Ending is disabled while busy, so a debrief can't be requested in the middle of a
            // reply.
            TextButton(onClick = vm::endAndDebrief, enabled = !ui.value.busy, content = CoachItems.endDebriefLabel)
        }
    }
}

/** The scores of a finished practice and its tips. */
@Composable
private fun DebriefCard(d: Debrief) {
    AppCard(Modifier.fillMaxWidth()) {
        Text("Overall ${d.overall}/100", style = MaterialTheme.typography.titleMedium)
        Text("Anchoring ${d.anchoring} · Justification ${d.justification} · Concessions ${d.concessions} · Tone ${d.tone}")
        // Each tip gets its own bulleted line; with an empty tip list, only the scores show.
        for (tip in d.tips) Text("• $tip", style = MaterialTheme.typography.bodySmall)
    }
}
