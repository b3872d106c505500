/*
 * Fetches one journey's detail by calling the journey_detail procedure, then decodes the returned
 * JSON element into a JourneyDetail using the client's own Json instance.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRepository
import network.RestClient

internal class JourneyDetailLoader(private val repository: JourneyRepository, private val journeyId: String) {
    suspend fun load(): JourneyDetail {
        val client = repository.restClient
        val json = client.json
        // Sends the journey id, a null start and a twelve-month window. A shape mismatch makes
        // decoding throw to the caller.
        val result = client.rpc(
            "journey_detail",
            RestClient.build(
                "p_id" to journeyId,
                "p_from" to null,
                "p_months" to 12,
            ),
            forceRefresh = true,
        )
        return json.decodeFromJsonElement(JourneyDetail.serializer(), result)
    }
}
