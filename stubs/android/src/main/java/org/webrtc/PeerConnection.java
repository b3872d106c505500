package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/*
 * A connection to one other party of a call (media engine stand-in, see MediaStreamTrack): it holds
 * its ICE servers and the local tracks added to it and describes them in an offer; the other side
 * that would answer it can't be had here, so it never connects.
 */
public class PeerConnection {
  private final List<IceServer> iceServers;
  private final List<MediaStreamTrack> tracks = new ArrayList<>();
  private SessionDescription localDescription;
  private SessionDescription remoteDescription;
  private boolean closed;

  PeerConnection(List<IceServer> iceServers) { this.iceServers = new ArrayList<>(iceServers); }

  public void addTrack(MediaStreamTrack track, List<String> streamIds) {
    if (!closed) tracks.add(track);
  }

  /** A sender for each local track, in the order they were added. */
  public List<RtpSender> getSenders() {
    List<RtpSender> senders = new ArrayList<>();
    for (int i = 0; i < tracks.size(); i++) senders.add(new RtpSender(tracks, i));
    return senders;
  }

  /** An offer naming each local track by its kind and id, in the order they were added. */
  public SessionDescription createOffer() {
    StringBuilder sdp = new StringBuilder("v=0\r\ns=-\r\n");
    for (MediaStreamTrack t : tracks) {
      sdp.append("m=").append(t.kind()).append("\r\na=msid:oc-local ").append(t.id()).append("\r\n");
    }
    return new SessionDescription(SessionDescription.Type.OFFER, sdp.toString());
  }

  public void setLocalDescription(SessionDescription description) { localDescription = description; }

  public void setRemoteDescription(SessionDescription description) { remoteDescription = description; }

  public SessionDescription getLocalDescription() { return localDescription; }

  public SessionDescription getRemoteDescription() { return remoteDescription; }

  /** Connected only once an answer is set; no answer comes here. */
  public PeerConnectionState connectionState() {
    if (closed) return PeerConnectionState.CLOSED;
    return remoteDescription != null ? PeerConnectionState.CONNECTING : PeerConnectionState.NEW;
  }

  public void close() { closed = true; }

  public void dispose() { tracks.clear(); }

  public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

  public static class IceServer {
    public final List<String> urls;
    public final String username;
    public final String password;

    private IceServer(List<String> urls, String username, String password) {
      this.urls = urls;
      this.username = username;
      this.password = password;
    }

    public static Builder builder(List<String> urls) { return new Builder(urls); }

    public static class Builder {
      private final List<String> urls;
      private String username = "";
      private String password = "";

      private Builder(List<String> urls) { this.urls = new ArrayList<>(urls); }

      public Builder setUsername(String username) { this.username = username; return this; }

      public Builder setPassword(String password) { this.password = password; return this; }

      public IceServer createIceServer() { return new IceServer(urls, username, password); }
    }
  }
}
