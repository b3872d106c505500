package app.actions

import androidx.compose.runtime.MutableState
import app.json.getBoolean
import app.json.getStringOrNull
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Checks the typed skill name and either selects the resolved skill or shows why it can't be added. */
class ValidateSkillCoroutine(
    private val repository: SkillRepository,
    private val nameState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val resultState: MutableState<JsonObject?>,
) {
    suspend operator fun invoke() {
        val outcome = runCatching { repository.resolveTerm(nameState.value) }
        val result = outcome.getOrNull()
        // Cleared before branching, so every outcome ends loading.
        loadingState.value = false
        // A failed lookup is not a rejection: cancellation is rethrown, other errors ask to retry.
        outcome.exceptionOrNull()?.let { e ->
            if (e is CancellationException) throw e
            messageState.value = "Couldn't check that name right now. Please try again."
            return
        }
        // A missing result is handled like a rejection.
        if (result == null || getBoolean("rejected", result) == true) {
            // The result's note is shown unless it is empty or the literal text "null".
            messageState.value = (result?.get("note") as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotEmpty() && it != "null" }
                ?: "That name isn't accepted as a skill. Try another wording."
            return
        }
        // An unrejected result without an id is reported as the daily new-skill limit.
        if (getStringOrNull("id", result) == null) {
            messageState.value = "You've added many new skills today. Pick one from the list, or try tomorrow."
            return
        }
        resultState.value = result
    }
}
