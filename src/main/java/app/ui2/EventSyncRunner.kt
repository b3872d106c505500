/*
 * Wraps the event registration sync as a suspending function value, so callers can launch it
 * without handling failures.
 */
package app.ui2

import app.data.remote.AppContainer
import app.events.EventRegistrations

/** Syncs event registrations; failures are ignored. */
class EventSyncRunner(private val container: AppContainer) : suspend () -> Unit {
    override suspend fun invoke() {
        runCatching { EventRegistrations.syncRegistrations(container) }
    }
}
