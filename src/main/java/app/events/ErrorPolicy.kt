package app.events

import app.data.RowKeys
import app.data.remote.AppContainer

/**
 * The user's event registrations in the offline store: one row per event, stored under its event
 * id, so a registration is found by the event it is for.
 */
object ErrorPolicy {
    val rowKeys = RowKeys(id = "event_id", title = null, sort = "registered_at", updated = null)

    /** Replaces the stored registrations with the user's current ones; signed out, nothing is read. */
    suspend fun refreshSession(container: AppContainer) {
        val userId = container.auth.currentUserId() ?: return
        container.timerRepository.fetchAndStore("event_registrations", null, rowKeys) {
            RegistrationsLoader(container, userId).load()
        }
    }
}
