/*
 * Fetches one journey's detail: load builds the RPC body from the stored id, calls journey_detail
 * with require = true, and decodes the reply with the REST client's parser into a JourneyDetail.
 */
package app.journey.ui

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRepository

internal class JourneyDetailLoader(
    private val api: JourneyRepository,
    private val journeyId: String
) {
    suspend fun load(): JourneyDetail {
        val body = SupabaseRestClient.buildJsonObject(
            "p_id" to journeyId, "p_from" to null, "p_months" to 12,
        )
        val parser = api.rest.parser
        return parser.decode<JourneyDetail>(JourneyDetail.serializer(), api.rest.callRpc("journey_detail", body, require = true))
    }
}
