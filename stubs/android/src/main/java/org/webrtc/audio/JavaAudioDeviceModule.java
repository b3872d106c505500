/*
 * Builder settings are copied into final fields, and the builder ignores its context.
 */
package org.webrtc.audio;

import android.content.Context;

/*
 * The microphone and speaker module (media engine stand-in, see org.webrtc.MediaStreamTrack): it
 * keeps its settings and the callback recorded samples would go to; it records nothing.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {
  final boolean hardwareEchoCanceler;
  final boolean hardwareNoiseSuppressor;
  final SamplesReadyCallback samplesReadyCallback;

  private JavaAudioDeviceModule(Builder b) {
    hardwareEchoCanceler = b.echo;
    hardwareNoiseSuppressor = b.noise;
    samplesReadyCallback = b.callback;
  }

  public static Builder builder(Context context) { return new Builder(); }

  /**
   * Does nothing here, unlike WebRTC, whose release frees the native audio module.
   */
  @Override public void release() {}

  public interface SamplesReadyCallback {
    void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
  }

  public static class AudioSamples {
    private final int audioFormat;
    private final int channelCount;
    private final int sampleRate;
    private final byte[] data;

    public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
      this.audioFormat = audioFormat;
      this.channelCount = channelCount;
      this.sampleRate = sampleRate;
      this.data = data;
    }

    public int getAudioFormat() { return audioFormat; }

    public int getChannelCount() { return channelCount; }

    public int getSampleRate() { return sampleRate; }

    public byte[] getData() { return data; }
  }

  public static class Builder {
    private boolean echo;
    private boolean noise;
    private SamplesReadyCallback callback;

    public Builder setUseHardwareAcousticEchoCanceler(boolean use) { echo = use; return this; }

    public Builder setUseHardwareNoiseSuppressor(boolean use) { noise = use; return this; }

    public Builder setSamplesReadyCallback(SamplesReadyCallback cb) { callback = cb; return this; }

    public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(this); }
  }
}
