package org.webrtc;

/* The media engine stand-in's video source: it counts the frames a capturer hands it (see MediaStreamTrack). */
public class VideoSource extends MediaSource {
  final boolean screencast;
  int frames;
  int width;
  int height;

  VideoSource(boolean screencast) { this.screencast = screencast; }

  public CapturerObserver getCapturerObserver() {
    return new CapturerObserver() {
      @Override public void onCapturerStarted(boolean success) {}

      @Override public void onCapturerStopped() {}

      @Override public void onFrameCaptured(VideoFrame frame) {
        frames++;
        width = frame.getBuffer().getWidth();
        height = frame.getBuffer().getHeight();
      }
    };
  }
}
