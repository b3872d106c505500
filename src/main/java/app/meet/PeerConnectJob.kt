package app.meet

/**
 * Creates a peer in [room] for each of [peerIds] that it does not have yet and whose id sorts
 * after the local peer's id.
 */
class PeerConnectJob(
    val peerIds: List<String>,
    val room: WebRtcSession,
) {
    fun execute() {
        for (p in peerIds) {
            if (room.sessions.containsKey(p)) continue
            // Only the side whose id sorts lower creates the peer, and the local peer itself is
            // skipped.
            if (room.localPeerId != p && room.localPeerId < p) {
                room.getOrCreatePeer(p)
            }
        }
    }
}
