/*
 * Mutable record for one PeerConnection: signaling and ICE labels start as "new" and "unknown",
 * the candidate queue starts empty, the track and audio level start null and remoteReady false.
 */
package app.meet;

import java.util.ArrayList;

import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

public final class PeerConnectionState {
    public final PeerConnection connection;
    public String signalingState;
    public String iceState;
    public VideoTrack remoteVideo;
    public Double audioLevel;
    public final ArrayList pendingCandidates;
    public boolean remoteReady;

    public PeerConnectionState(PeerConnection connection) {
        this.connection = connection;
        this.iceState = "unknown";
        this.signalingState = "new";
        this.pendingCandidates = new ArrayList();
    }
}
