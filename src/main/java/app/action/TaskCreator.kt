/*
 * Creates a new open task from the entered title, description and due date: one generated id keys
 * both the local activity document and the create_activity RPC payload, and both go to the offline
 * repository in a single saveBatch call. Afterwards the saving flag is cleared, a confirmation
 * message built from the due date goes to onSaved, and onFinished runs.
 */
package app.action

import androidx.compose.runtime.MutableState
import app.data.OfflineRepository
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** Creates and persists a task or activity record. */
class TaskCreator(
    private val repository: AppContainer,
    private val onSaved: (String) -> Unit,
    private val onFinished: () -> Unit,
    private val fromVoice: Boolean,
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val dueDateState: MutableState<LocalDate?>,
    private val savingState: MutableState<Boolean>
) {
    /** Saves the entered activity locally and queues a creation upload. */
    suspend operator fun invoke() {
        val taskId = OfflineRepository.newId()
        val doc = buildJsonObject {
            put("id", taskId); put("kind", "task")
            put("title", titleState.value.trim())
            put("status", "open")
            if (descriptionState.value.isNotBlank()) put("description", descriptionState.value.trim())
            dueDateState.value?.let { put("due_date", it.toString()) }
            put("created_at", Instant.now().toString())
            // The local document and the RPC use different source labels: voice_note or
            // phone_quick_add here, voice or manual in the payload.
            put("source_type", if (fromVoice) "voice_note" else "phone_quick_add")
        }
        val rpcParams = buildJsonObject {
            putJsonObject("p") {
                put("p_client_activity_id", taskId); put("p_activity_type", "task")
                put("p_title", titleState.value.trim())
                if (descriptionState.value.isNotBlank()) put("p_description", descriptionState.value.trim())
                // A due date before today stays in the local document but is left out of the
                // payload; a task due yesterday, for example, is queued without p_due_date.
                if (dueDateState.value != null && !dueDateState.value!!.isBefore(LocalDate.now())) put("p_due_date", dueDateState.value.toString())
                put("p_source", if (fromVoice) "voice" else "manual")
            }
        }
        repository.offlineRepository.saveBatch(
            collection = "activities", id = taskId, obj = doc,
            items = arrayOf(OutboxSpec(
                kind = "rpc",
                target = "create_activity",
                payload = rpcParams
            )),
            keys = RowKeys(sort = "due_date")
        )
        savingState.value = false
        // Today gives "Saved for today"; any other date is appended in LocalDate's ISO form,
        // yyyy-MM-dd.
        val msg = when {
            dueDateState.value == null -> "Saved"
            dueDateState.value == LocalDate.now() -> "Saved for today"
            else -> "Saved for " + dueDateState.value!!
        }
        onSaved(msg)
        onFinished()
    }
}
