/*
 * Sends one signaling message over the session's signaling channel, discarding any thrown failure.
 */
package app.meet

private class IceSendTask(private val connection: WebRtcSession, private val message: SignalMessage) {
    suspend fun run() {
        runCatching { connection.signaling?.sendRequest(message) }
    }
}
