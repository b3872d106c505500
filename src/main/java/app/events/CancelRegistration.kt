/*
 * Marks one event's stored registration row as cancelled and queues the same status change for
 * sync. It reads the local row, merges a status patch into it, and saves both the row and an
 * outbox entry in a single saveBatch call. When there is no local row, or the row has no JSON,
 * nothing is written.
 */
package app.events

import app.data.OutboxSpec
import com.fenlelix.onecareer.feature.events.EventsViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class CancelRegistration(
    private val repository: EventsViewModel,
    private val eventId: String,
) {
    suspend fun run() {
        val container = repository.container
        val existing = container.timerRepository.dao().findRow("event_registrations", eventId)
        // Only a row stored locally is flagged cancelled and queued for sync.
        val existingJson = existing?.json
        if (existingJson != null) {
            val body = container.timerRepository.json.parseToJsonElement(existingJson).jsonObject
            val patch = buildJsonObject { put("status", "cancelled") }
            // Map plus lets the patch win on clashing keys, so a body
            // {"status":"registered","event_id":"e1"} is saved as
            // {"status":"cancelled","event_id":"e1"}. The outbox entry carries only the patch,
            // filtered by event_id and by the registrationsOrEmpty result as user_id.
            container.timerRepository.saveBatch(
                collection = "event_registrations",
                id = eventId,
                obj = JsonObject(body + patch),
                items = arrayOf(
                    OutboxSpec(
                        "update",
                        "event_registrations",
                        "event_id=eq.$eventId&user_id=eq.${repository.registrationsOrEmpty()}",
                        patch,
                        null,
                        null,
                    ),
                ),
                keys = ErrorPolicy.rowKeys,
            )
        }
    }
}
