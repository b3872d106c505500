package za

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** An ordered key-to-element map built into a [JsonObject], as the resume content writes its JSON. */
class JsonObjectBuilder {
    private val content = LinkedHashMap<String, JsonElement>()

    fun put(key: String, element: JsonElement): JsonElement? = content.put(key, element)

    fun build(): JsonObject = JsonObject(content)
}
