package org.webrtc;

/* The media engine stand-in's camera or screen track (see MediaStreamTrack). */
public class VideoTrack extends MediaStreamTrack {
  final VideoSource source;

  VideoTrack(String id, VideoSource source) {
    super(id, "video");
    this.source = source;
  }
}
