package org.webrtc;

/* Codec factories (media engine stand-in, see MediaStreamTrack). */
public interface VideoEncoderFactory {}
