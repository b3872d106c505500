/*
 * Asks the session to create and send a new local description to one peer.
 */
package app.meet

private class RenegotiationTask(private val connection: WebRtcSession, private val peerId: String) {
    suspend fun run() {
        connection.sendLocalDescription(peerId)
    }
}
