/*
 * Calls the my_daily_plan RPC with an empty JSON body and decodes the reply into a DailyPlan.
 */
package app.account2

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.core.model.DailyPlan

class DailyPlanRepository(private val rest: SupabaseRestClient) {
    suspend fun fetchDailyPlan(): DailyPlan {
        val response = rest.callRpc("my_daily_plan", SupabaseRestClient.EMPTY_JSON, optional = true)
        // Decoding throws if the reply does not match DailyPlan's serialized shape.
        return rest.parser.decodeFromJsonElement(DailyPlan.serializer(), response)
    }
}
