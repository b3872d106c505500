package app.campus.ui

import L0.f0_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.jobs.ui.AiScreens
import app.ui.state.ArgsExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Sends a dispute for the item in json; returns the error message, or null on success.
class SendDisputeCoroutine(
    val repo: RpcClient,
    val json: JsonObject,
    val state: MutableState<Any?>,
    val step: f0_2,
    val scope: CoroutineScope,
    val host: SnackbarHostState,
) {
    suspend fun invoke(answer: String): String? {
        // "id" as text; JSON null, an empty string and the text "null" all count as missing
        val id = (json["id"] as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }
        // id!! throws when the id is missing by the rule above, so the json must carry a usable
        // "id".
        val result = repo.execute(SendDisputeCall(repo, id!!, answer)) as String?
        if (result == null) {
            // On success this clears state and advances step by 1 before the message. A non-null
            // result leaves both untouched and goes back to the caller.
            state.value = null
            ArgsExtractor.add(step, 1)
            AiScreens.showMessage(scope, host,
                "Dispute sent. A reviewer will look at it; you'll be notified.")
        }
        return result
    }
}
