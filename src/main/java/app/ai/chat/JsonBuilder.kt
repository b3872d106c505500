/*
 * Builds an insertion-ordered JsonObject from pairs, casting each s to String as the key and
 * converting each M through JsonValues.toJsonElement.
 */
package app.ai.chat

import B7.m_2
import app.analytics.JsonValues
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

fun buildJsonObject(vararg pairs: m_2<*, *>): JsonObject {
  var index = 0
  val inputLength = pairs.size
  val map = LinkedHashMap<String, JsonElement>()
  while (index < inputLength) {
    val element = pairs[index++]
    // A repeated key overwrites the earlier value but keeps the earlier position in the map.
    map.put(element.s as String, JsonValues.toJsonElement(element.M))
  }

  return JsonObject(map)
}
