package org.webrtc;

/* A camera capturer (media engine stand-in, see MediaStreamTrack). */
public interface CameraVideoCapturer extends VideoCapturer {
  interface CameraEventsHandler {}
}
