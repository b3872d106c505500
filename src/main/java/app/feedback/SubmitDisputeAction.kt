/*
 * Submits a grade dispute for the payload's id through the runner. A null result counts as
 * success: it clears the shared state, bumps the pending counter and shows a confirmation. A
 * non-null result is returned without those effects.
 */
package app.feedback

import cache.ComposeCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.ui3.TrustScreens
import snackbar.SnackbarHost2
import state.ActionHolder
import state.MutableState

/** Submits a grade dispute and reports the outcome. */
class SubmitDisputeAction(
    private val repository: SuspendCallRunner,
    private val payload: JsonObject,
    private val state: MutableState<Any?>,
    private val pendingCount: ActionHolder,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHost2,
) {
    /** Returns the runner's result, which is null once the dispute has been sent. */
    suspend operator fun invoke(message: String): String? {
        // A missing id, a JSON null, empty content or the literal text "null" all yield null, and
        // the id!! below then throws NullPointerException before any request. {"id": 42} gives
        // "42".
        val id = (payload["id"] as? JsonPrimitive)
            ?.let { if (it is JsonNull) null else it }
            ?.let { if (it.isString) it.content else it.content }
            ?.takeIf { it.isNotEmpty() && it != "null" }
        val result = repository.runCatchingSuspend(GradeDisputeJob(repository, id!!, message, null)) as String?
        if (result == null) {
            state.value = null
            ComposeCache.increment(pendingCount, 1)
            TrustScreens.launchRequest(
                scope = scope,
                snackbarHostState = snackbarHostState,
                message = "Dispute sent. You'll be notified of the outcome.",
            )
        }
        return result
    }
}
