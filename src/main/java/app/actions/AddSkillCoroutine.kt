/*
 * Adds a skill through the repository from a JSON payload and Compose state. On success it
 * finishes the progress handler and reports a message; on failure it stores an error. Loading is
 * cleared on either path.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.errors.UserError
import app.json.getStringOrNull
import io.github.jan.supabase.realtime.m
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Saves the resolved skill with the chosen level and reports the outcome. */
class AddSkillCoroutine(
    private val repository: SkillRepository,
    private val payload: JsonObject,
    private val nameState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val progressHandler: ActionHandler,
    private val onSuccess: (String) -> Unit,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        runCatching {
            // A missing id makes the !! throw, and a non-numeric categoryState makes toInt throw;
            // both end up in onFailure.
            repository.addSkill(
                id = getStringOrNull("id", payload)!!,
                name = getStringOrNull("name", payload) ?: nameState.value,
                category = getStringOrNull("category", payload),
                proven = categoryState.value.toInt(),
            )
        }.onSuccess {
            progressHandler.finish()
            // The payload name wins unless it is empty or the text null, so a payload name of ""
            // gives the typed name instead.
            val name = (payload["name"] as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotEmpty() && it != "null" } ?: nameState.value
            onSuccess("$name added")
        }.onFailure { errorState.value = UserError.m(it) }
        loadingState.value = false
    }
}
