package app.nav.graph

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import app.account.status.JsonCodec
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal suspend fun addSkillContinuation(
    repo: SkillRepository,
    inputState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    messageState: MutableState<String?>,
    resultState: MutableState<JsonObject?>,
) {
    // Resolve whatever was typed into a term.
    val outcome = runCatching { repo.resolveTerm(inputState.value) }
    val result = outcome.getOrNull()
    // Cleared before branching, so every outcome, including a failed lookup, ends the loading
    // state.
    loadingState.value = false
    outcome.exceptionOrNull()?.let { e ->
        if (e is CancellationException) throw e
        messageState.value = "Couldn't check that name right now. Please try again."
        return
    }
    when {
        // A missing result shows the generic message. The server note is shown only when it is non-empty
        // and not the text "null"; otherwise the generic message is shown.
        result == null || JsonCodec.getBoolean("rejected", result) == true ->
            messageState.value = result
                ?.let {
                    (it["note"] as? JsonPrimitive)
                        ?.takeIf { p -> p !is JsonNull }
                        ?.content
                        ?.takeIf { s -> s.isNotEmpty() && s != "null" }
                }
                ?: "That name isn't accepted as a skill. Try another wording."
        JsonCodec.getString("id", result) == null ->
            // Neither rejected nor resolved to a term: tell the user
            // instead of doing nothing.
            messageState.value = "You've added many new skills today. Pick one from the list, or try tomorrow."
        else -> resultState.value = result
    }
}
