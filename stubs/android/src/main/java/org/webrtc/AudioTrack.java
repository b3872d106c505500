package org.webrtc;

/* The media engine stand-in's microphone track (see MediaStreamTrack). */
public class AudioTrack extends MediaStreamTrack {
  AudioTrack(String id) { super(id, "audio"); }
}
