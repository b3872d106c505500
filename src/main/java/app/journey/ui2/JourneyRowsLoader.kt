/*
 * Loads the journey rows by calling the my_journeys procedure with RestClient.params and decoding
 * the result into JourneyRow values.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.JourneyRepository
import com.fenlelix.onecareer.feature.journey.JourneyRow
import kotlinx.serialization.builtins.ListSerializer
import network.RestClient

internal class JourneyRowsLoader(private val repository: JourneyRepository) {
    suspend fun load(): List<JourneyRow> {
        val client = repository.restClient
        val json = client.json
        val result = client.rpc(
            "my_journeys",
            RestClient.params,
            forceRefresh = true,
        )
        // The result must be a JSON array, and an empty array yields an empty list.
        return json.decodeFromJsonElement(ListSerializer(JourneyRow.serializer()), result)
    }
}
