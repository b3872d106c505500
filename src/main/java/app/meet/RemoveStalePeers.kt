/*
 * Removes every peer session whose id is missing from the active set.
 */
package app.meet

private class RemoveStalePeers(private val connection: WebRtcSession, private val activeIds: Set<String>) {
    suspend fun run() {
        // Iterates a copied key list, so removing peers inside the loop does not touch the live
        // key view.
        connection.sessions.keys.toList().forEach { id ->
            if (!activeIds.contains(id)) {
                connection.removePeer(id)
            }
        }
    }
}
