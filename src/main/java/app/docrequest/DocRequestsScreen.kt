package app.docrequest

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
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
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
import app.errors.AppError
import app.ui.DriveLinkFormatter
import app.ui.text
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.docrequests.DocRequestsRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// The applicant's side of an employer's document requests (DocRequestsFeature's screen), written
// from its callers: the requests and the applicant's own vault documents from my_doc_requests
// (DocRequestsApi.getMyRequests), a vault document attached to an item (attachDocuments), a file
// taken off again (detachFile), and the request submitted with a note, a blank one sent as null
// (submit).

class DocRequestsViewModel(private val rest: SupabaseRestClient, private val app: String?) : ViewModel() {
    val state = MutableStateFlow<LoadState<JsonObject>>(LoadingState)
    val message = MutableStateFlow<String?>(null)

    init { load() }

    fun load() = viewModelScope.launch {
        state.value = runCatching {
            rest.callRpc("my_doc_requests", SupabaseRestClient.params("p_app" to app), true) as? JsonObject ?: JsonObject(emptyMap())
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    private fun act(done: String, fn: String, vararg params: Pair<String, Any?>) = viewModelScope.launch {
        runCatching { rest.callRpc(fn, SupabaseRestClient.params(*params)) }
            .onSuccess { message.value = done; load() }
            .onFailure { message.value = AppError.messageOf(it).ifEmpty { "Couldn't save. Try again." } }
    }

    fun attach(item: String, document: String) = act("Attached", "doc_request_attach", "p_item" to item, "p_documents" to listOf(document))
    fun detach(file: String) = act("Removed", "doc_request_detach", "p_file" to file)
    fun submit(id: String, note: String?) = act("Documents sent", "doc_request_submit", "p_id" to id, "p_note" to note?.trim()?.ifBlank { null })
}

private fun JsonObject?.rows(key: String) = (this?.get(key) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

@Composable
fun DocRequestsScreen(route: DocRequestsRoute, onBack: () -> Unit) {
    val container = LocalAppContainer.current
    val vm: DocRequestsViewModel = viewModel(key = "doc-requests-" + route.app) { DocRequestsViewModel(container.restClient(), route.app) }
    val state by vm.state.collectAsState()
    val message by vm.message.collectAsState()
    val notes = remember { mutableStateMapOf<String, String>() }
    val data = (state as? ReadyState)?.value
    SwipeActionCard(title = "Document requests", onBack = onBack, compact = false) {
        LazyColumn {
            when {
                state is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load your document requests. Retry") } }
                data == null -> item { Text("Loading…", Modifier.padding(16.dp)) }
                data.rows("requests").isEmpty() -> item { Text("No employer has asked you for documents.", Modifier.padding(16.dp)) }
                else -> {
                    message?.let { m -> item { Text(m, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary) } }
                    data.rows("requests").forEach { r ->
                        val id = r.text("id") ?: return@forEach
                        val open = r.text("status") == "open"
                        item(key = "h-$id") {
                            val org = (r["organisation"] as? JsonObject)?.text("name") ?: "the organisation"
                            Text(listOfNotNull(org, r.text("job_title")).joinToString(" · "), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                            Text(listOfNotNull(DriveLinkFormatter.humanize(r.text("status") ?: "open"), r.text("due_on")?.let { "due ${it.take(10)}" }, r.text("reference"))
                                .joinToString(" · "), Modifier.padding(horizontal = 16.dp))
                            r.text("message")?.let { Text(it, Modifier.padding(16.dp)) }
                        }
                        items(r.rows("items"), key = { "i-" + it.text("id") }) { i ->
                            val files = i.rows("files")
                            ListItem(
                                headlineContent = { Text((i.text("label") ?: "Document") + if (i.text("required") == "false") " (optional)" else "") },
                                supportingContent = { Text(listOfNotNull(DriveLinkFormatter.humanize(i.text("status") ?: "pending"), i.text("review_note")).joinToString(" · ")) },
                            )
                            files.forEach { f ->
                                TextButton(onClick = { f.text("id")?.let(vm::detach) }, enabled = open, modifier = Modifier.padding(horizontal = 16.dp)) {
                                    Text("Remove ${f.text("file_name") ?: "file"}")
                                }
                            }
                            if (open) data.rows("my_documents").filter { d -> files.none { it.text("document_id") == d.text("id") } }.forEach { d ->
                                TextButton(onClick = { vm.attach(i.text("id")!!, d.text("id")!!) }, modifier = Modifier.padding(horizontal = 16.dp)) {
                                    Text("Attach ${d.text("title") ?: "document"}")
                                }
                            }
                        }
                        if (open) item(key = "s-$id") {
                            OutlinedTextField(notes[id].orEmpty(), { notes[id] = it }, Modifier.fillMaxWidth().padding(16.dp), label = { Text("Note to the employer") })
                            Button(onClick = { vm.submit(id, notes[id]) }, modifier = Modifier.padding(horizontal = 16.dp)) { Text("Submit documents") }
                        }
                    }
                }
            }
        }
    }
}
