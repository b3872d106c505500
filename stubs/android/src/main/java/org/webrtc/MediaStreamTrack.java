package org.webrtc;

/*
 * Stand-in for the WebRTC media engine (org.webrtc, libwebrtc's Android build). Central serves that
 * build (io.getstream:stream-webrtc-android), but its engine is native code for Android devices that
 * doesn't load on the host JVM under Robolectric. Written for this project from the app's callers
 * (app/meet: MeetMediaSession, MeetWebRtc, ProctorSignalMonitor, MeetViewModel's WebRtcSession), only
 * the members they call; not Google's implementation. It captures and sends no media: tracks carry
 * their id, kind and enabled flag, and a peer connection describes its tracks in a session
 * description. The other side of a call is not rebuilt here.
 */
public class MediaStreamTrack {
  private final String id;
  private final String kind;
  private boolean enabled = true;
  private boolean disposed;

  MediaStreamTrack(String id, String kind) {
    this.id = id;
    this.kind = kind;
  }

  public String id() { return id; }

  public String kind() { return kind; }

  public boolean enabled() { return enabled; }

  /** Turns the track on or off; false once it is disposed. */
  public boolean setEnabled(boolean enable) {
    if (disposed) return false;
    enabled = enable;
    return true;
  }

  public void dispose() { disposed = true; enabled = false; }
}
