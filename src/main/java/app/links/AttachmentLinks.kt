/*
 * Turns a JSON array of link rows into one object keyed by each row's document_id, whose values
 * are arrays of that document's rows.
 */
package app.links

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The my_attachment_links rows grouped by `document_id`: each document's links. */
fun decodeAttachmentLinks(element: JsonElement): JsonObject? {
    // Entries that aren't objects are dropped; input that isn't an array gives null.
    val rows = (element as? JsonArray)?.mapNotNull { it as? JsonObject } ?: return null
    return JsonObject(
        rows.groupBy { it["document_id"]?.jsonPrimitive?.contentOrNull.orEmpty() }.mapValues { JsonArray(it.value) }
    )
}
