/*
 * Registers the current user for one event and returns the message to show. It inserts a
 * registration row; on failure it either reopens a registration that was cancelled or raises an
 * AuthApiException with a user-facing reason. It then refreshes the shared registration state and
 * reads it again to tell a confirmed place from a waitlist place.
 */
package app.dashboard

import app.data.AuthApiException
import kotlin.coroutines.cancellation.CancellationException
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class EventRegistration(
    private val eventsRepository: EventsRepository,
    private val event: Event,
    private val shareWithSponsors: Boolean,
) {
    /**
     * Success is reported through the returned message, and every failure other than the cancelled
     * case surfaces as an exception.
     */
    suspend operator fun invoke(): String {
        val state = eventsRepository.state
        val container = eventsRepository.container
        // Read before the insert so the fallback sees the status as it was before this attempt.
        val current = state.value[event.id]
        try {
            container.profileRepository.insert(
                "event_registrations",
                buildJsonObject {
                    put("event_id", event.id)
                    put("user_id", eventsRepository.userId())
                    put("share_with_sponsors", shareWithSponsors)
                },
            )
        } catch (e: Throwable) {
            // Rethrown so that cancelling the coroutine isn't turned into a registration error
            // message.
            if (e is CancellationException) throw e
            // A cancelled registration can't be inserted again, so it is switched back to registered.
            if (current?.status == "cancelled") {
                container.profileRepository.update(
                    "event_registrations",
                    "event_id=eq.${event.id}&user_id=eq.${eventsRepository.userId()}&status=eq.cancelled",
                    buildJsonObject { put("status", "registered") },
                )
            } else {
                // An error message containing duplicate, in any case, is reported as already
                // registered; every other failure is reported as closed or not open to the account
                // type.
                throw AuthApiException(
                    if (e.message.orEmpty().contains("duplicate", ignoreCase = true)) {
                        "You're already registered."
                    } else {
                        "Registration is closed or this event isn't open to your account type."
                    },
                    operation = "event_register",
                )
            }
        }
        // The refresh has to run before the next read; otherwise the status would still be the one
        // read before the insert.
        EventRegistrations.refresh(container)
        val updated = state.value[event.id]
        return if (updated?.status == "waitlisted") {
            "The event is full — you're on the waitlist. We'll tell you if a place opens."
        } else {
            "You're in! We'll remind you before it starts."
        }
    }
}
