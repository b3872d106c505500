package org.webrtc;

/* The default decoders (media engine stand-in, see MediaStreamTrack). */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
  public DefaultVideoDecoderFactory(EglBase.Context context) {}
}
