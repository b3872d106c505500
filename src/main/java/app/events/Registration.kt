/*
 * Flattens a stored registration row into a Registration for display and keeps the record's sync
 * state.
 */
package app.events

import app.data.LocalRecord
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class Registration(
    val eventId: String,
    val status: String,
    val registeredAt: String?,
    val title: String,
    val startsAt: String?,
    val endsAt: String?,
    val mode: String?,
    val venue: String?,
    val syncState: Int,
)

/** A stored registration row (its event's fields nested under `events`) as a [Registration]. */
fun registrationOf(record: LocalRecord<*>): Registration? {
    /**
     * A record whose item is not a JSON object, or whose row lacks event_id, maps to null.
     */
    val row = record.item as? JsonObject ?: return null
    val event = row["events"] as? JsonObject
    /**
     * JSON null and non-primitive values are both read as absent.
     */
    fun text(obj: JsonObject?, key: String) = (obj?.get(key) as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
    /**
     * A missing status defaults to registered and a missing title to empty. The other event fields
     * stay null when absent, and all of them do when events is missing.
     */
    return Registration(
        eventId = text(row, "event_id") ?: return null,
        status = text(row, "status") ?: "registered",
        registeredAt = text(row, "registered_at"),
        title = text(event, "title").orEmpty(),
        startsAt = text(event, "starts_at"),
        endsAt = text(event, "ends_at"),
        mode = text(event, "mode"),
        venue = text(event, "venue"),
        syncState = record.syncState,
    )
}
