/*
 * Returns true only when the nested evidence.hidden_by_country field has the text content true.
 * Missing or non-object values give false.
 */
package alumni.ui2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal fun JsonObject.isHiddenByCountry(): Boolean {
  val evidence = this["evidence"] as? JsonObject
  val value = (evidence?.get("hidden_by_country") as? JsonPrimitive)?.contentOrNull
  return value == "true"
}
