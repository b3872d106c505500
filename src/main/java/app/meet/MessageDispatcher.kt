package app.meet

/**
 * Each run sends one message, and it is dropped when there is no signaling channel.
 */
internal class MessageDispatcher(
    private val peer: PeerManager,
    private val message: SignalMessage,
) {
    /**
     * Sends [message] over the peer manager's signaling channel, if there is one.
     * Failures are ignored.
     */
    internal suspend fun run() {
        runCatching { peer.signaling?.send(message) }
    }
}
