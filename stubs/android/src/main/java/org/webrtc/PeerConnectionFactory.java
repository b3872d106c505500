/*
 * Hands out plain Java objects. initialize only sets the flag that createPeerConnectionFactory
 * checks, whereas the library also loads its native code.
 */
package org.webrtc;

import android.content.Context;
import java.util.List;
import org.webrtc.audio.AudioDeviceModule;

/* Makes sources, tracks and peer connections (media engine stand-in, see MediaStreamTrack). */
public class PeerConnectionFactory {
  private static boolean initialized;
  private final AudioDeviceModule audioDeviceModule;

  private PeerConnectionFactory(AudioDeviceModule audioDeviceModule) { this.audioDeviceModule = audioDeviceModule; }

  public static void initialize(InitializationOptions options) { initialized = true; }

  public static Builder builder() { return new Builder(); }

  public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(constraints); }

  public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(id); }

  public VideoSource createVideoSource(boolean isScreencast) { return new VideoSource(isScreencast); }

  public VideoTrack createVideoTrack(String id, VideoSource source) { return new VideoTrack(id, source); }

  public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers) {
    return new PeerConnection(iceServers);
  }

  public static class InitializationOptions {
    private InitializationOptions() {}

    public static Builder builder(Context context) { return new Builder(); }

    public static class Builder {
      public InitializationOptions createInitializationOptions() { return new InitializationOptions(); }
    }
  }

  public static class Builder {
    private AudioDeviceModule audioDeviceModule;

    public Builder setAudioDeviceModule(AudioDeviceModule module) { audioDeviceModule = module; return this; }

    /**
     * This stub drops the codec factories, while the library encodes and decodes with them.
     */
    public Builder setVideoEncoderFactory(VideoEncoderFactory factory) { return this; }

    public Builder setVideoDecoderFactory(VideoDecoderFactory factory) { return this; }

    /** Needs initialize to have run first, as the engine does. */
    public PeerConnectionFactory createPeerConnectionFactory() {
      if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called");
      return new PeerConnectionFactory(audioDeviceModule);
    }
  }
}
