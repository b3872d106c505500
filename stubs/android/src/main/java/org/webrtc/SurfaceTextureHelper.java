package org.webrtc;

/* Where a capturer draws its frames (media engine stand-in, see MediaStreamTrack). */
public class SurfaceTextureHelper {
  private final String threadName;
  private boolean disposed;

  private SurfaceTextureHelper(String threadName) { this.threadName = threadName; }

  public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
    return new SurfaceTextureHelper(threadName);
  }

  public void dispose() { disposed = true; }
}
