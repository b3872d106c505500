/*
 * A mutable record for one peer: its PeerConnection, connection flag, history list, ICE and
 * signaling state strings, remote video track and volume.
 */
package app.meet;

import java.util.ArrayList;

import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

public final class PeerState {
    public boolean connected;
    public final PeerConnection connection;
    public final ArrayList history = new ArrayList();
    /**
     * The ICE state starts as "unknown" and the signaling state as "new"; the track and volume
     * start as null.
     */
    public String iceState = "unknown";
    public String signalingState = "new";
    public VideoTrack remoteTrack;
    public Double volume;

    public PeerState(PeerConnection peerConnection) {
        this.connection = peerConnection;
    }
}
