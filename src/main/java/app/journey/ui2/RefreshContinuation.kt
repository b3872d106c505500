/*
 * Runs the store's refreshAll inside the store's own load wrapper.
 */
package app.journey.ui2

class RefreshContinuation(
    private val store: JourneyStore,
) {
    suspend fun run() = store.load { store.refreshAll() }
}
