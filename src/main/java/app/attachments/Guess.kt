package app.attachments

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A plain value holder. Equality compares all six fields, including list contents.
 */
data class Guess(
    val kind: String,
    val title: String,
    val dates: List<String>,
    val amounts: List<String>,
    val names: List<String>,
    val employer: String?,
) {
    /** The guess as the local extraction stores it: the three lists, and the employer when known. */
    fun toJson(): JsonObject = buildJsonObject {
        put("dates", JsonArray(dates.map { JsonPrimitive(it) }))
        put("amounts", JsonArray(amounts.map { JsonPrimitive(it) }))
        put("names", JsonArray(names.map { JsonPrimitive(it) }))
        if (employer != null) put("employer", employer)
    }
}
