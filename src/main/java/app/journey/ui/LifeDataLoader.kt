/*
 * Fetches the user's life data by calling the my_life_journey RPC with a limit of 500 and decoding
 * the reply into LifeData.
 */
package app.journey.ui

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.journey.JourneyRepository
import com.fenlelix.onecareer.feature.journey.LifeData

internal class LifeDataLoader(
    private val api: JourneyRepository
) {
    suspend fun load(): LifeData {
        val body = SupabaseRestClient.buildJsonObject(
            "p_limit" to 500,
        )
        val parser = api.rest.parser
        val json = parser
            .decode<LifeData>(LifeData.serializer(), api.rest.callRpc("my_life_journey", body, require = true))
        // Despite its name, json holds the decoded LifeData, not raw JSON.
        return json
    }
}
