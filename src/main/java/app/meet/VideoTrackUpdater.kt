/*
 * Stores a new local video track, possibly null, on the session and swaps it into each peer
 * connection's sending video transceiver.
 */
package app.meet

import org.webrtc.MediaStreamTrack
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

private class VideoTrackUpdater(private val connection: WebRtcSession, private val track: VideoTrack?) {
    suspend fun run() {
        connection.localVideoTrack = track
        // Per peer, only the first video transceiver that is not receive-only changes, and peers
        // without one are skipped; false leaves ownership of the track with the caller rather than
        // the sender.
        connection.sessions.values.forEach { session ->
            session.connection.transceivers
                .firstOrNull { it.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO && it.direction != RtpTransceiver.RtpTransceiverDirection.RECV_ONLY }
                ?.sender?.setTrack(track, false)
        }
    }
}
