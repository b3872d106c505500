/*
 * Renames the current document by merging a new title into its JSON. It saves the merged copy
 * locally and queues one update for the server in the same call. It needs a loaded document with a
 * usable id and fails otherwise. The saving flag is cleared only once the save returns.
 */
package app.attachments2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.putString
import app.data.LocalRecord
import app.data.OutboxSpec
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull

class RenameDocumentAction(
    private val repository: DocumentRepository,
    private val snackbarHost: SnackbarHostState?,
    private val documentState: State<LocalRecord<JsonObject>?>,
    private val titleState: MutableState<String>,
    private val savingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Throws if no document is loaded, so callers must only run this once documentState has a
        // value.
        val document = documentState.value!!.item
        val title = titleState.value
        // Blank ids and the literal text "null" count as missing.
        val id = (document["id"] as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.contentOrNull
            ?.takeIf { it.isNotEmpty() && it != "null" }!!
        // The new title is trimmed and capped at 200 characters, so "  Lease  " is stored as
        // "Lease".
        val patch = buildJsonObject { putString("title", title.trim().take(200)) }
        // The patch keys come last, so its title replaces the old one and every other field stays.
        val merged = JsonObject(document + patch)
        // The local copy gets the whole merged object, but the queued update sends only the patch.
        // It targets that row with the filter id=eq.<id>.
        repository.container.timerRepository.saveBatch(
            collection = "documents",
            id = id,
            obj = merged,
            items = arrayOf(
                OutboxSpec(
                    kind = "update",
                    target = "documents",
                    filter = "id=eq.$id",
                    payload = patch,
                ),
            ),
        )
        // If saveBatch throws, this is skipped and the flag and snackbar stay untouched.
        savingState.value = false
        snackbarHost?.showSnackbar("Renamed")
    }
}
