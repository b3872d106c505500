/*
 * Registers for one event with an insert, and falls back to reactivating the registration if it
 * was cancelled. It then waits briefly for the observed registrations map to change and returns a
 * user-facing message for the outcome. Other insert failures surface as DuplicateException, with
 * the message chosen from the server error.
 */
package app.events

import app.ai.chat.DuplicateException
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RegisterForEvent(
    private val repository: EventsViewModel,
    private val event: Event,
    private val shareWithSponsors: Boolean,
) {
    suspend fun run(): String {
        val container = repository.container
        // Captured before the insert so that the later wait can detect any change to this event's
        // entry.
        val priorState = repository.registrations.value[event.id]
        runCatching {
            container.practiceRepository.insertRows(
                "event_registrations",
                buildJsonObject {
                    put("event_id", event.id)
                    put("user_id", repository.registrationsOrEmpty())
                    put("share_with_sponsors", JsonPrimitive(shareWithSponsors))
                },
            )
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // A previously cancelled registration is reactivated instead of inserted again.
            if (priorState?.status == "cancelled") {
                // The filter matches only cancelled rows, so a registered or waitlisted row stays
                // untouched. An exception from this update leaves run.
                container.practiceRepository.updateRows(
                    "event_registrations",
                    "event_id=eq.${event.id}&user_id=eq.${repository.registrationsOrEmpty()}&status=eq.cancelled",
                    buildJsonObject { put("status", "registered") },
                )
            } else {
                // An error message containing "duplicate", in any case, is reported as an existing
                // registration; any other error is reported as closed or ineligible.
                throw DuplicateException(
                    if (e.message.orEmpty().contains("duplicate", ignoreCase = true)) {
                        "You're already registered."
                    } else {
                        "Registration is closed or this event isn't open to your account type."
                    },
                    "event_register",
                )
            }
        }
        ErrorPolicy.refreshSession(container)
        // Waits up to 5,000 ms for an emitted map whose entry for this event differs from
        // priorState. On timeout the result is null, and the success message is returned.
        val registered = withTimeoutOrNull(5_000) { repository.registrations.first { it[event.id] != priorState } }?.get(event.id)
        return if (registered?.status == "waitlisted") {
            "The event is full — you're on the waitlist. We'll tell you if a place opens."
        } else {
            "You're in! We'll remind you before it starts."
        }
    }
}
