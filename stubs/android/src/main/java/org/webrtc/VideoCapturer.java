package org.webrtc;

import android.content.Context;

/* A camera or screen capturer (media engine stand-in, see MediaStreamTrack). */
public interface VideoCapturer {
  void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer);

  void startCapture(int width, int height, int framerate);

  void stopCapture() throws InterruptedException;

  void dispose();
}
