/*
 * Finds the peer for sessionId and records its state in lowercase, for example FAILED becomes
 * "failed". It then reports whether the link dropped and republishes the peers. An unknown session
 * returns early and changes nothing.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import org.webrtc.PeerConnection.PeerConnectionState

class PeerStateHandler(
    val owner: PeerManager,
    val sessionId: String,
    val state: PeerConnectionState
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val peer = owner.peers[sessionId] ?: return
        peer.iceState = state.name.lowercase()
        // A failed connection gets an ICE restart
        if (state == PeerConnectionState.FAILED) peer.connection.restartIce()
        // This is true only for DISCONNECTED or FAILED, so CONNECTED or NEW report false.
        owner.onEvent(
            state == PeerConnectionState.DISCONNECTED || state == PeerConnectionState.FAILED,
        )
        owner.publishPeers()
    }
}
