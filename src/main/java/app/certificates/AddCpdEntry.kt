package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ai.chat.JsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Logs CPD credits against the requirement in [json] via `cpd_entry_add`.
 *
 * On a null or "Added" response it clears [entryState], refreshes and shows a
 * snackbar; any other response message is returned for the sheet to show.
 */
class AddCpdEntry(
    private val repository: CertificateViewModel,
    private val json: JsonObject,
    private val entryState: MutableState<String?>,
    private val refreshCounter: MutableIntState,
    private val messageHost: CoroutineScope,
    private val messageScope: SnackbarHostState,
) {
    suspend fun add(
        title: String?,
        provider: String?,
        credits: Double,
        activityDate: String?,
    ): String? {
        // A JSON null, an empty string or the text "null" counts as a missing id.
        val primitive = (json["id"] as? JsonPrimitive)?.takeIf { it !is JsonNull }
        // The !! throws when no usable id is found, so the request is never sent without one.
        val requirementId = primitive?.content?.takeIf { it.isNotEmpty() && it != "null" }!!
        val payload = buildJsonObject {
            put("requirement_id", requirementId)
            put("title", title)
            // A blank provider becomes JSON null. Title and activity date are written as given,
            // null included.
            put("provider", if (provider == null || provider.isBlank()) null else provider)
            put("credits", credits)
            put("activity_date", activityDate)
        }
        // The whole entry travels as one object under the single key p.
        val message: String? = repository.renewCertificate(
            "cpd_entry_add",
            JsonBuilder.buildJsonObject(arrayOf(Pair("p", payload))),
        )
        // A null response shows "CPD logged" in the snackbar; otherwise the snackbar shows the
        // response text itself.
        if (message == null || g9.v_2.o(message, "Added", false)) {
            entryState.value = null
            selectTab(refreshCounter, refreshCounter.intValue + 1)
            showSnackbar(messageHost, messageScope, message ?: "CPD logged")
        }
        // This negates the test above, so a non-null result means the sheet state was left
        // untouched.
        return if (message != null && !g9.v_2.o(message, "Added", false)) message else null
    }
}
