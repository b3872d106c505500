package app.shield

import app.ai.chat.SupabaseRestClient
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Asks the server to propose a plan for the held case as Journey milestones. The outcome
 * is reported as a message: how many milestones were added, or a prompt to set a Journey
 * goal first. Does nothing when no case is held.
 *
 * Reuses the enclosing class's members through [viewModel].
 *
 * @param viewModel the enclosing [ShieldViewModel], used to reach its members
 */
internal class ProposePlanAction(private val viewModel: ShieldViewModel) {
    suspend fun run() {
        val current = viewModel.uiState.value.shield ?: return
        val rpc = viewModel.container.client()
        val result = rpc.callRpc("shield_propose_plan", SupabaseRestClient.jsonObjectOf("p_case" to current.id))
        val obj = result as? JsonObject
        // A missing or non-object reply counts as not ok, as does a non-boolean `ok`. That leads
        // to the Journey-goal prompt.
        val ok = (obj?.get("ok") as? JsonPrimitive)?.booleanOrNull == true
        // Falls back to 0 when `added` is absent or not an integer.
        val added = (obj?.get("added") as? JsonPrimitive)?.intOrNull ?: 0
        viewModel.uiState.update {
            // planProposed can only turn on here. An earlier true is kept even when this call is
            // not ok.
            it.copy(
                shield = current.copy(planProposed = current.planProposed || ok),
                msg = if (ok) true to "Added $added proposed milestones to your Journey. Accept or dismiss them there."
                      else false to "Set a Journey goal first, then propose the plan.",
            )
        }
    }
}
