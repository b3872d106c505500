package app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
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
import app.data.remote.LocalAppContainer
import app.errors.AppError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The organisation's side of employer document requests on a candidate's page, written from
// app/docrequest/DocRequestsApi.kt's calls and app/hiring/DocumentRequestsPanel.kt's place: the
// application's requests and the kinds on offer (doc_requests_for_app), a new request for the
// chosen kinds with a message trimmed and cut to 2000 characters (createRequest), accepting or
// sending back an item (review), a reminder (remind) and cancelling (cancelRequest).

class CandidateDocumentsViewModel(private val rest: SupabaseRestClient, private val app: String) : ViewModel() {
    val data = MutableStateFlow<JsonObject?>(null)
    val message = MutableStateFlow<String?>(null)

    init { load() }

    fun load() = viewModelScope.launch {
        runCatching { rest.callRpc("doc_requests_for_app", SupabaseRestClient.params("p_app" to app), true) as? JsonObject }.onSuccess { data.value = it }
            .onFailure { message.value = AppError.messageOf(it).ifEmpty { "Couldn't load documents. Try again." } }
    }

    private fun act(done: String, fn: String, params: JsonObject) = viewModelScope.launch {
        runCatching { rest.callRpc(fn, params) }.onSuccess { message.value = done; load() }
            .onFailure { message.value = AppError.messageOf(it).ifEmpty { "Couldn't save. Try again." } }
    }

    fun create(kinds: List<String>, text: String) = act("Documents requested", "doc_request_create", SupabaseRestClient.params("p_app" to app, "p" to buildJsonObject {
        put("items", buildJsonArray { kinds.forEach { addJsonObject { put("kind_id", it) } } })
        text.trim().takeIf { it.isNotEmpty() }?.let { put("message", it.take(2000)) }
    }))

    fun review(item: String, status: String) = act(if (status == "accepted") "Accepted" else "Sent back", "doc_request_review",
        SupabaseRestClient.params("p_item" to item, "p_status" to status, "p_note" to null))
    fun remind(id: String) = act("Reminder sent", "doc_request_remind", SupabaseRestClient.params("p_id" to id))
    fun cancel(id: String) = act("Request cancelled", "doc_request_cancel", SupabaseRestClient.params("p_id" to id))
}

private fun JsonObject?.list(key: String) = (this?.get(key) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

@Composable
fun CandidateDocuments(app: String) {
    val container = LocalAppContainer.current
    val vm: CandidateDocumentsViewModel = viewModel(key = "candidate-docs-$app") { CandidateDocumentsViewModel(container.restClient(), app) }
    val data by vm.data.collectAsState()
    val message by vm.message.collectAsState()
    var chosen by remember { mutableStateOf(setOf<String>()) }
    var text by remember { mutableStateOf("") }
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text("Documents", Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
        message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        data.list("requests").forEach { r ->
            val id = r.text("id") ?: return@forEach
            val status = r.text("status") ?: "open"
            Text(listOfNotNull(r.text("reference"), DriveLinkFormatter.humanize(status)).joinToString(" · "), style = MaterialTheme.typography.titleSmall)
            r.list("items").forEach { i ->
                val files = i.list("files").mapNotNull { it.text("file_name") }
                Text(listOfNotNull(i.text("label"), DriveLinkFormatter.humanize(i.text("status") ?: "pending"), files.joinToString(", ").ifEmpty { null }).joinToString(" · "))
                if (i.text("status") == "attached") Row {
                    TextButton(onClick = { vm.review(i.text("id")!!, "accepted") }) { Text("Accept ${i.text("label")}") }
                    TextButton(onClick = { vm.review(i.text("id")!!, "rejected") }) { Text("Send back") }
                }
            }
            if (status == "open" || status == "submitted") Row {
                TextButton(onClick = { vm.remind(id) }) { Text("Remind") }
                TextButton(onClick = { vm.cancel(id) }) { Text("Cancel request") }
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            data.list("catalog").forEach { k ->
                val key = k.text("key") ?: return@forEach
                FilterChip(selected = key in chosen, onClick = { chosen = if (key in chosen) chosen - key else chosen + key },
                    label = { Text(k.text("label") ?: key) }, modifier = Modifier.padding(end = 6.dp))
            }
        }
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), label = { Text("Message with the request") })
        TextButton(onClick = { vm.create(chosen.toList(), text); chosen = emptySet(); text = "" }, enabled = chosen.isNotEmpty()) { Text("Request documents") }
    }
}
