/*
 * Only a JSON primitive whose content is exactly "true" counts as true. Null and non-primitive
 * elements give false.
 */
package app.hiring

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal fun isJsonTrue(element: JsonElement?): Boolean = (element as? JsonPrimitive)?.content == "true"
