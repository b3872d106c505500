/*
 * Fetches life journey data by calling my_life_journey with p_limit 500 and decoding the result
 * into LifeData. Decoding errors propagate to the caller.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.JourneyRepository
import com.fenlelix.onecareer.feature.journey.LifeData
import network.RestClient

internal class LifeDataLoader(private val repository: JourneyRepository) {
    suspend fun load(): LifeData {
        val client = repository.restClient
        val json = client.json
        val result = client.rpc(
            "my_life_journey",
            RestClient.build("p_limit" to 500),
            forceRefresh = true,
        )
        return json.decodeFromJsonElement(LifeData.serializer(), result)
    }
}
