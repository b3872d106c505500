package org.webrtc;

/* The media engine stand-in's microphone source (see MediaStreamTrack). */
public class AudioSource extends MediaSource {
  final MediaConstraints constraints;

  AudioSource(MediaConstraints constraints) { this.constraints = constraints; }
}
