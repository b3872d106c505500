package app.journey.ui2

import app.ai.chat.SupabaseRestClient as RestClient
import com.fenlelix.onecareer.feature.journey.RelatedRow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray

/**
 * Records related to the record given by [stage] and [id]; empty when the response is no
 * array or can't be decoded.
 */
class RecordRelatedRows(private val repository: JourneyRepository, private val stage: String, private val id: String) {
    suspend operator fun invoke(): List<RelatedRow> {
        // The stage goes out as p_type and the id as p_id.
        val element = repository.rest.rpc("record_related", RestClient.build("p_type" to stage, "p_id" to id), true)
        return (element as? JsonArray)?.let {
            // A decoding failure gives null, which the elvis below turns into an empty list.
            runCatching { RestClient.json.decodeFromJsonElement(ListSerializer(RelatedRow.serializer()), it) }.getOrNull()
        } ?: emptyList()
    }
}
