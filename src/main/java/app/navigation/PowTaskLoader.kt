/*
 * Starts an attempt for a task through the `pow_start` RPC and turns the JSON reply into a
 * `PowStarted`. That attempt, generated starter code and one empty string per hidden input then
 * replace the session's UI state. A reply that is not an object, or one without `attempt_id`,
 * throws `UnknownException`. Other missing fields fall back to the task's own values or to fixed
 * defaults.
 */
package app.navigation

import app.ai.chat.SupabaseRestClient
import app.ai.chat.UnknownException
import com.fenlelix.onecareer.feature.proof.PowTask
import com.fenlelix.onecareer.feature.proof.ProofSession
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

internal class PowTaskLoader(
    private val session: ProofSession,
    private val task: PowTask,
) {

    private fun JsonObject.jsonString(key: String): String? =
        (get(key) as? JsonPrimitive)?.contentOrNull

    suspend fun load(): String? {
        val r  = session.supabase.rest()
        val id = task.id
        val obj = (r.callRpc(
            "pow_start",
            SupabaseRestClient.jsonParams("p_task" to id),
        ) as? JsonObject ?: throw UnknownException())
        // Elements that are not objects are dropped. An example without an input array gets an
        // empty input list, and its expected value is null when absent.
        val examples = (obj["examples"] as? JsonArray)
            ?.mapNotNull { element ->
                (element as? JsonObject)?.let { example ->
                    TaskExample(
                        (example["input"] as? JsonArray)?.toList() ?: emptyList(),
                        example["expected"],
                    )
                }
            }
            ?: emptyList()
        // A hidden entry that is not an array becomes an empty argument list, so the count still
        // matches the reply array.
        val hidden = (obj["hidden_inputs"] as? JsonArray)
            ?.map { (it as? JsonArray)?.toList() ?: emptyList() }
            ?: emptyList()
        val attemptId = obj.jsonString("attempt_id") ?: throw UnknownException()
        val started = PowStarted(
            attemptId,
            obj.jsonString("deadline_at"),
            obj.jsonString("title") ?: task.title,
            obj.jsonString("brief") ?: "",
            obj.jsonString("fn") ?: "solve",
            obj.jsonString("signature") ?: "",
            (obj["level"] as? JsonPrimitive)?.intOrNull ?: task.level,
            obj.jsonString("skill") ?: task.skill,
            examples,
            hidden.map { JsonArray(it) },
        )
        // One parameter name per input of the first example, for the starter code.
        val params = examples.firstOrNull()
            ?.input
            ?.indices
            ?.joinToString(", ") { "arg$it" }
            ?: ""
        // With no `fn` field and two inputs in the first example, the starter line is "function
        // solve(arg0, arg1) {".
        session.state.update {
            ProofUiState(
                started,
                "function ${started.fn}($params) {\n  // your solution\n}\n",
                List(hidden.size) { "" },
            )
        }
        return null
    }
}
