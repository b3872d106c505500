package app.meet

import org.webrtc.MediaStreamTrack
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

/**
 * Stores the local video track and puts it on the sending video transceiver of every peer.
 */
internal class VideoTrackSender(
    private val peer: PeerManager,
    private val track: VideoTrack,
) {
    internal suspend fun run() {
        peer.localVideo = track
        // Swap the track on the first video transceiver that is not receive-only.
        for (p in peer.peers.values) {
            p.connection.transceivers
                .firstOrNull {
                    it.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO &&
                        it.direction != RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
                }
                ?.sender
                ?.setTrack(track, false)
        }
    }
}
