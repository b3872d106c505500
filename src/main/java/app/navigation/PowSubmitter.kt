/*
 * Sends the attempt id and its per-test outputs to the `pow_submit` RPC, then reads `passed`,
 * `total` and `badge` from the JSON reply. The result goes into the shared session: a badge is
 * written into the profile cache, the UI state is reset and a profile refresh is requested, and a
 * success message is returned. Without a badge, only the state's message changes and the method
 * returns null.
 */
package app.navigation

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.proof.ProofSession
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/** Submit an attempt's per-test outputs and report the verdict. */
internal class PowSubmitter(
    private val session: ProofSession,
    private val attempt: PowStarted,
    private val outputs: ArrayList<JsonElement?>,
) {

    suspend fun submit(): String? {
        val r = session.supabase.rest()
        val obj = r.callRpc(
            "pow_submit",
            SupabaseRestClient.jsonParams(
                "p_attempt" to attempt.attemptId,
                "p_outputs" to JsonArray(outputs.map { it!! }),
            ),
        ) as? JsonObject
        // Missing or non-integer fields fall back, so a reply of {"passed":2} for an attempt with
        // three hidden inputs reads as "2 of 3".
        val passed = (obj?.get("passed") as? JsonPrimitive)?.intOrNull ?: 0
        val total  = (obj?.get("total") as? JsonPrimitive)?.intOrNull ?: attempt.hidden.size
        // A badge counts only when the field is the JSON boolean true.
        val badge  = (obj?.get("badge") as? JsonPrimitive)?.booleanOrNull == true

        val s = session
        val state = s.state
        return if (badge) {
            s.profileCache.edit { it.withBadge(attempt) }
            state.update { ProofUiState() }
            s.profileCache.refresh(true)
            "Badge earned: ${attempt.skill} \u00b7 " +
                "${PowExamples.levelNames[attempt.level] ?: ""}. " +
                "It's now verified evidence on your profile."
        } else {
            // The copy keeps the rest of the loaded attempt, so only the message changes.
            state.update {
                it.copy(
                    message = "$passed of $total hidden tests passed. " +
                        "You can retry this task in an hour.",
                )
            }
            null
        }
    }

}
