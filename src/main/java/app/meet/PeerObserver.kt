/*
 * Forwards one peer connection's WebRTC callbacks to the owning WebRtcSession for the remote peer
 * named by sessionId. Each gathered ICE candidate goes out as a signaling message, followed by one
 * message with a null candidate when gathering completes. Renegotiation, incoming video tracks and
 * connection-state changes are launched on the session's scope and dispatcher, so the WebRTC
 * callback itself returns at once. Callbacks with empty bodies are ignored.
 */
package app.meet

import kotlinx.coroutines.launch
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

private class PeerObserver(private val connection: WebRtcSession, private val sessionId: String) : PeerConnection.Observer {
    override fun onSignalingChange(state: PeerConnection.SignalingState) { }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) { }

    override fun onIceConnectionReceivingChange(receiving: Boolean) { }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
        // Only COMPLETE sends anything; NEW and GATHERING are ignored.
        if (state == PeerConnection.IceGatheringState.COMPLETE) {
            connection.sendSignal(IceMessage(from = connection.localPeerId, to = sessionId, candidate = null))
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) { }

    override fun onAddStream(stream: MediaStream) { }

    override fun onRemoveStream(stream: MediaStream) { }

    override fun onDataChannel(dataChannel: DataChannel) { }

    override fun onRenegotiationNeeded() {
        // Builds and sends a fresh local description to this peer inside a coroutine, off the
        // callback thread.
        connection.scope.launch(connection.dispatcher) { connection.sendLocalDescription(sessionId) }
    }

    override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<out MediaStream>) { }

    override fun onTrack(transceiver: RtpTransceiver) {
        // Tracks that are not video, such as audio, return here without reaching the session.
        val track = transceiver.receiver.track() as? VideoTrack ?: return
        connection.scope.launch(connection.dispatcher) { connection.onTrackReceived(sessionId, track) }
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        connection.scope.launch(connection.dispatcher) { connection.onStatesChanged(sessionId, newState) }
    }

    /**
     * Copies sdp, sdpMid and sdpMLineIndex into IceCandidate2, passing null for its fourth
     * argument.
     */
    override fun onIceCandidate(candidate: IceCandidate) {
        connection.sendSignal(
            IceMessage(
                from = connection.localPeerId,
                to = sessionId,
                candidate = IceCandidate2(candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex, null)
            )
        )
    }
}
