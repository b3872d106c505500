/*
 * Fetches the user's journey list by calling the my_journeys RPC with an empty JSON body and
 * decoding the reply as a list of JourneyRow.
 */
package app.journey.ui

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.journey.JourneyRepository
import com.fenlelix.onecareer.feature.journey.JourneyRow
import kotlinx.serialization.builtins.ListSerializer

internal class MyJourneysLoader(private val api: JourneyRepository) {
    suspend fun load(): List<JourneyRow> {
        val parser = api.rest.parser
        return parser.decode(
            ListSerializer(JourneyRow.serializer()),
            api.rest.callRpc("my_journeys", SupabaseRestClient.EMPTY_JSON, require = true),
        )
    }
}
