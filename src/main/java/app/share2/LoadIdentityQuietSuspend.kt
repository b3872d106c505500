package app.share2

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The !! throws NullPointerException for an unusable id, so profileCore is then called only with
 * false.
 */
internal suspend fun CardRepository.loadIdentityQuiet(data: JsonObject?): Any? {
    // The id must be a non-empty primitive other than the literal "null".
    val id = (data?.get("id") as? JsonPrimitive)
        ?.takeUnless { it is JsonNull }
        ?.content
        ?.takeIf { it.isNotEmpty() && it != "null" }!!
    return profileCore(id, false)
}
