package org.webrtc;

import java.util.List;

/*
 * The sender of one local track of a peer connection (media engine stand-in, see MediaStreamTrack):
 * setTrack swaps the track it sends in place, without a new offer.
 */
public class RtpSender {
  private final List<MediaStreamTrack> tracks;
  private final int index;

  RtpSender(List<MediaStreamTrack> tracks, int index) {
    this.tracks = tracks;
    this.index = index;
  }

  public MediaStreamTrack track() { return tracks.get(index); }

  public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
    tracks.set(index, track);
    return true;
  }
}
