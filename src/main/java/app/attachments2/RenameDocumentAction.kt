package app.attachments2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.analytics.putString
import app.data.LocalRecord
import app.data.OfflineRepository
import app.data.OutboxSpec
import app.network.JsonObjectBuilder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class RenameDocumentAction(
    private val repository: DocumentRepository,
    private val snackbarHost: SnackbarHostState?,
    private val documentState: MutableState<LocalRecord<JsonObject>?>,
    private val titleState: MutableState<String>,
    private val savingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Throws if no record is loaded, so callers must invoke this only once one is present.
        val document = documentState.value!!.value
        val title = titleState.value
        // Blank ids and the literal text "null" count as missing.
        val id = (document["id"] as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.contentOrNull
            ?.takeIf { it.isNotEmpty() && it != "null" }!!
        val builder = JsonObjectBuilder()
        // Trimming before truncating keeps surrounding spaces from using up the 200-character
        // limit.
        putString("title", title.trim().take(200), builder)
        val patch = builder.build()
        // Patch keys override the document's, so the optimistic copy carries the new title.
        val merged = JsonObject(document + patch)
        // The local record gets the whole merged object, while the outbox entry sends only the
        // patch, filtered by id.
        OfflineRepository.update(
            context = repository.client.localStore(),
            kind = "documents",
            id = id,
            optimistic = merged,
            ops = arrayOf(
                OutboxSpec(
                    op = "update",
                    table = "documents",
                    pk = "id=eq.$id",
                    body = patch,
                ),
            ),
            client = repository.syncQueue,
        )
        savingState.value = false
        snackbarHost?.showSnackbar("Renamed")
    }
}
