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
import app.ai.chat.SupabaseRestClient
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import java.net.URLEncoder

// Organisation verification (OrgModule's OrgVerification), written from its callers: the
// organisation's newest application with its attached documents and its message thread, read as
// OrgApi.getApplicationDetail reads them, and a reply (org_application_reply, OrgApi.replyToApplication's
// call; OrgApi waits for its parsers).

/** One message of an application's thread. */
internal data class VerifyMessage(val body: String, val at: String?, val fromAdmin: Boolean)

/** The newest application: its id, status, name, documents and messages. */
internal data class OrgApplication(val id: String, val status: String, val name: String?, val docs: List<VerifyDoc>, val messages: List<VerifyMessage>)

internal class VerificationViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership) : ViewModel() {
    /** Ready with null when the organisation has no application. */
    val state = MutableStateFlow<LoadState<OrgApplication?>>(LoadingState)

    init { load() }

    fun load() = viewModelScope.launch {
        state.value = runCatching { detail() }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    /** A blank reply is not sent. */
    fun reply(app: OrgApplication, body: String) = viewModelScope.launch {
        if (body.isBlank()) return@launch
        rest.callRpc("org_application_reply", SupabaseRestClient.buildJsonObject("p_app" to app.id, "p_body" to body.trim()))
        load()
    }

    private suspend fun detail(): OrgApplication? {
        val enc = { v: String -> URLEncoder.encode(v, "UTF-8") }
        val app = (rest.selectRows("org_applications", "select=*&org_id=eq.${enc(org.id)}&order=created_at.desc&limit=1") as? JsonArray)
            ?.firstOrNull() as? JsonObject ?: return null
        val id = app.text("id") ?: return null
        val docs = rest.selectRows("org_application_documents", "select=doc_kind,document_id,removed_at,documents(title,created_at)" +
            "&application_id=eq.${enc(id)}&removed_at=is.null") as? JsonArray
        val msgs = rest.selectRows("org_application_messages", "select=from_admin,body,created_at&application_id=eq.${enc(id)}&order=created_at") as? JsonArray
        return OrgApplication(
            id, app.text("status") ?: "draft", app.text("legal_name") ?: app.text("name") ?: app.text("org_name"),
            docs.orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { row ->
                VerifyDoc(row.text("doc_kind") ?: return@mapNotNull null, row.text("document_id") ?: return@mapNotNull null, (row["documents"] as? JsonObject)?.text("title"))
            },
            msgs.orEmpty().mapNotNull { it as? JsonObject }.map { row ->
                VerifyMessage(row.text("body") ?: "", row.text("created_at"), (row["from_admin"] as? JsonPrimitive)?.booleanOrNull ?: false)
            },
        )
    }
}

@Composable
fun OrgVerification(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Verification", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: VerificationViewModel = viewModel(key = "org-verify-" + org.id) { VerificationViewModel(container.restClient(), org) }
            val state by vm.state.collectAsState()
            var reply by remember { mutableStateOf("") }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the application. Retry") } }
                    is ReadyState -> {
                        val app = value.value
                        if (app == null) {
                            item { ListItem(headlineContent = { Text("No application yet") }, supportingContent = { Text("Register your organisation to get it verified.") }) }
                        } else {
                            item {
                                ListItem(headlineContent = { Text(app.name ?: org.name) },
                                    supportingContent = { Text(app.status.replace('_', ' ').replaceFirstChar { it.uppercase() }) })
                                Text("Documents", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                                if (app.docs.isEmpty()) Text("No documents attached.", Modifier.padding(horizontal = 16.dp))
                            }
                            items(app.docs, key = { "d-" + it.documentId }) { d ->
                                ListItem(headlineContent = { Text(d.title ?: d.kind.replace('_', ' ')) }, supportingContent = { Text(d.kind.replace('_', ' ')) })
                            }
                            item { Text("Messages", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                            items(app.messages) { m ->
                                ListItem(overlineContent = { Text(if (m.fromAdmin) "Verification team" else "You") }, headlineContent = { Text(m.body) })
                            }
                            item {
                                OutlinedTextField(reply, { reply = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text("Reply") })
                                Button(onClick = { vm.reply(app, reply); reply = "" }, enabled = reply.isNotBlank(), modifier = Modifier.padding(16.dp)) { Text("Send reply") }
                            }
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
