package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

/*
 * The screen capturer (media engine stand-in, see MediaStreamTrack): it keeps the projection's
 * consent and callback and reports start and stop; it draws no frames.
 */
public class ScreenCapturerAndroid implements VideoCapturer {
  private final Intent permissionData;
  private final MediaProjection.Callback callback;
  private CapturerObserver observer;
  private boolean running;

  public ScreenCapturerAndroid(Intent permissionData, MediaProjection.Callback callback) {
    this.permissionData = permissionData;
    this.callback = callback;
  }

  @Override public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
    this.observer = observer;
  }

  @Override public void startCapture(int width, int height, int framerate) {
    running = true;
    if (observer != null) observer.onCapturerStarted(true);
  }

  @Override public void stopCapture() {
    if (running && observer != null) observer.onCapturerStopped();
    running = false;
  }

  @Override public void dispose() { observer = null; }
}
