package org.webrtc;

/* The default encoders (media engine stand-in, see MediaStreamTrack). */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
  public DefaultVideoEncoderFactory(EglBase.Context context, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {}
}
