/*
 * Suspends until the given owner's monitor call returns, then returns itself.
 */
package app.meet

internal suspend fun SessionLoader(owner: ConnectionMonitor) {
    owner.monitor()
}
