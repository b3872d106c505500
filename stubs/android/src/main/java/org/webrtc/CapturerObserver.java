package org.webrtc;

/* What a capturer hands its frames to (media engine stand-in, see MediaStreamTrack). */
public interface CapturerObserver {
  void onCapturerStarted(boolean success);

  void onCapturerStopped();

  void onFrameCaptured(VideoFrame frame);
}
