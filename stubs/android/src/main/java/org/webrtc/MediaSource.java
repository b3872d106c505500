package org.webrtc;

/* The media engine stand-in's sources (see MediaStreamTrack). */
public class MediaSource {
  private boolean disposed;

  public boolean isDisposed() { return disposed; }

  public void dispose() { disposed = true; }
}
