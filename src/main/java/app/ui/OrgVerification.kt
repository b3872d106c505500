/*
 * Shows an organisation's newest verification application. VerificationViewModel fetches it
 * through OrgApi into a LoadState flow, and OrgVerification draws each state as rows of one
 * LazyColumn under the organisation switcher. A ready application shows its name and formatted
 * status, the attached documents, the message thread and a reply box. A ready null shows a prompt
 * to register instead. Sending clears the box, posts the reply and then reloads the whole
 * application, so the new message appears only after that fresh fetch.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Organisation verification (OrgModule's OrgVerification), written from its callers: the
// organisation's newest application with its attached documents and its message thread
// (OrgApi.getApplicationDetail) and a reply (OrgApi.replyToApplication).

/** One message of an application's thread. */
data class VerifyMessage(val body: String, val at: String?, val fromAdmin: Boolean)

/**
 * Holds one organisation's application and starts fetching it as soon as it is built; the screen
 * keeps one instance per organisation id.
 */
internal class VerificationViewModel(private val api: OrgApi, private val org: OrgMembership) : ViewModel() {
    /** Ready with null when the organisation has no application. */
    val state = MutableStateFlow<LoadState<Verification?>>(LoadingState)

    init { load() }

    /**
     * Each call starts a fresh fetch, and state keeps its current value meanwhile. Only the first
     * load shows "Loading…"; a reload after a reply leaves the old thread on screen until the new
     * result arrives. A thrown request becomes FailedState instead of escaping.
     */
    fun load() = viewModelScope.launch {
        // A null result is not a failure: ReadyState(null) makes the screen show "No application
        // yet".
        state.value = runCatching { api.getApplicationDetail(org.id) }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    /** A blank reply is not sent. */
    fun reply(app: Verification, body: String) = viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
        if (body.isBlank()) return@launch
        // If this throws, the empty handler swallows it, the job ends with that cause and the
        // reload below is skipped.
        api.replyToApplication(app.appId, body)
        // The reload runs as its own coroutine, so a failed reload does not fail the reply job; it
        // appears as FailedState instead.
        load()
    }
}

@Composable
fun OrgVerification(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Verification", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: VerificationViewModel = viewModel(key = "org-verify-" + org.id) { VerificationViewModel(OrgApi(container.restClient()), org) }
            val state by vm.state.collectAsState()
            // The draft lives in composition, not in the view model; only the send button clears
            // it or restores it.
            var reply by remember { mutableStateOf("") }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                // The state is bound to a local because a delegated property cannot be smart-cast.
                // The else branch covers LoadingState and any other LoadState.
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the application. Retry") } }
                    is ReadyState -> {
                        val app = value.value
                        if (app == null) {
                            item { ListItem(headlineContent = { Text("No application yet") }, supportingContent = { Text("Register your organisation to get it verified.") }) }
                        } else {
                            item {
                                // The name falls back to the organisation's own name. A status of
                                // "under_review" becomes "Under review": every underscore turns
                                // into a space, then the first letter is capitalised.
                                ListItem(headlineContent = { Text(app.name ?: org.name) },
                                    supportingContent = { Text(app.status.replace('_', ' ').replaceFirstChar { it.uppercase() }) })
                                Text("Documents", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                                // This note sits in the same item as the headings, so an empty
                                // document list still shows the Documents heading followed by it.
                                if (app.docs.isEmpty()) Text("No documents attached.", Modifier.padding(horizontal = 16.dp))
                            }
                            // Lazy keys must be unique, so every document needs a distinct
                            // documentId. A document without a title shows its kind with
                            // underscores turned into spaces.
                            items(app.docs, key = { "d-" + it.documentId }) { d ->
                                ListItem(headlineContent = { Text(d.title ?: d.kind.replace('_', ' ')) }, supportingContent = { Text(d.kind.replace('_', ' ')) })
                            }
                            item { Text("Messages", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                            // Messages have no key, so their rows are tracked by position in the
                            // order the API returns them.
                            items(app.messages) { m ->
                                ListItem(overlineContent = { Text(if (m.fromAdmin) "Verification team" else "You") }, headlineContent = { Text(m.body) })
                            }
                            item {
                                OutlinedTextField(reply, { reply = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text("Reply") })
                                // The box is cleared before sending. If the reply job ends with a
                                // cause and the box is still empty, the text comes back. A failed
                                // "hello" reappears, unless the user has typed something new in
                                // the meantime.
                                Button(onClick = {
                                    val sent = reply
                                    reply = ""
                                    vm.reply(app, sent).invokeOnCompletion { if (it != null && reply.isEmpty()) reply = sent }
                                }, enabled = reply.isNotBlank(), modifier = Modifier.padding(16.dp)) { Text("Send reply") }
                            }
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
