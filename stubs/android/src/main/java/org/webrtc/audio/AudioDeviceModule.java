package org.webrtc.audio;

/* The audio device module (media engine stand-in, see org.webrtc.MediaStreamTrack). */
public interface AudioDeviceModule {
  void release();
}
