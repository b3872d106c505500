/*
 * Sends one CPD entry for the requirement in state to the cpd_entry_add RPC and reports the
 * outcome. On success it clears holder, increments the shared counter and shows a snackbar. The
 * RPC's message comes back to the caller only when it is an error.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.rpc.RpcParams
import app.ui.showSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Logs a CPD entry for a requirement; returns the error message, or null on success. */
class AddCpdEntryCoroutine(
    val repo: CertificateRepository,
    val state: JsonObject,
    val holder: MutableState<Any?>,
    val context: MutableIntState,
    val scope: CoroutineScope,
    val host: SnackbarHostState
) : suspend (String?, String?, Double, String?) -> String? {

    override suspend fun invoke(
        title: String?,
        provider: String?,
        credits: Double,
        activityDate: String?
    ): String? {
        // The id must be a non-null JSON primitive whose text is neither empty nor the literal
        // "null"; otherwise the !! throws NullPointerException before any RPC is made.
        val requirementId = ((state["id"] as? JsonPrimitive)
            ?.takeUnless { it is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" })!!
        val entry = buildJsonObject {
            put("requirement_id", requirementId)
            put("title", title)
            // A blank provider such as "  " is sent as JSON null rather than as whitespace.
            put("provider", if (provider == null || provider.isBlank()) null else provider)
            put("credits", credits)
            put("activity_date", activityDate)
        }
        val result = repo.callRpc("cpd_entry_add", RpcParams.of(Pair("p", entry)))
        // A message containing "Added" is a success notice, not an error.
        if (result == null || result.contains("Added")) {
            holder.value = null
            context.intValue = context.intValue + 1
            showSnackbar(scope, host, result ?: "CPD logged")
        }
        // Mirrors the check above: "Added 3 credits" shows in the snackbar and returns null, while
        // any other message is returned with holder left as it was.
        return if (result != null && !result.contains("Added")) result else null
    }
}
