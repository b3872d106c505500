/*
 * Renames the selected document offline. It takes the id from the selected result's JSON, builds a
 * title patch from the input text and merges it into the document. It then saves the document with
 * a queued update, clears the saving flag and shows a snackbar.
 */
package app.documents

import V9.q_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.jobs.ui.JsonBuilderUtils
import continuation.ActivityResult
import continuation.DataSource
import continuation.OutboxSpec
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import za.v_2

internal suspend fun renameDocumentAction(repository: DocumentRepository, restPath: SnackbarHostState?, target: MutableState<ActivityResult?>, input: MutableState<String>, isSaving: MutableState<Boolean>) {
    val selected = target.value!!
    val document = selected.data as JsonObject?
    val idElement = document?.get("id")
    var id: String? = null
    // A JSON null id, a non-primitive id, empty content or the literal text "null" all leave id
    // unset, so the id!! below throws.
    val primitive = if (idElement is JsonNull) null else idElement as? JsonPrimitive
    if (primitive != null) {
        primitive.m()
        val content = primitive.content
        if (content.isNotEmpty() && content != "null") {
            id = content
        }
    }
    val mb = input.value;
    val rid = id!!
    val pb = v_2()
    JsonBuilderUtils.putJsonString("title", q_2.b0(200, q_2.e0(mb).toString()), pb)
    val p = pb.a()
    // Map plus lets patch keys win: {"id":"7","title":"Old"} plus {"title":"New"} keeps id 7 with
    // title New.
    val merged = JsonObject(document!! + p)

    // The local copy stores the whole merged document, but the queued update sends only the patch,
    // filtered as id=eq.7 in that example.
    DataSource.saveOffline(
        repository.client.database(),
        "documents",
        rid,
        merged,
        arrayOf(OutboxSpec("update", "documents", "id=eq.".plus(rid), p)),
        repository.sortOrder
    )

    isSaving.value = false
    if (restPath == null) return
    restPath.showSnackbar("Renamed")
}
