package org.webrtc;

import java.nio.ByteBuffer;

/* A captured frame (media engine stand-in, see MediaStreamTrack): its buffer and its time. */
public class VideoFrame {
  private final Buffer buffer;
  private final long timestampNs;

  public VideoFrame(Buffer buffer, long timestampNs) {
    this.buffer = buffer;
    this.timestampNs = timestampNs;
  }

  public Buffer getBuffer() { return buffer; }

  public long getTimestampNs() { return timestampNs; }

  public interface Buffer {
    int getWidth();

    int getHeight();

    /** The frame as I420 planes, or null when it can't be had. */
    I420Buffer toI420();

    void release();
  }

  public interface I420Buffer extends Buffer {
    ByteBuffer getDataY();

    ByteBuffer getDataU();

    ByteBuffer getDataV();

    int getStrideY();

    int getStrideU();

    int getStrideV();
  }
}
