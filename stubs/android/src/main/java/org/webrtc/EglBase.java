package org.webrtc;

/* The shared rendering context (media engine stand-in, see MediaStreamTrack): nothing is rendered here. */
public class EglBase {
  private final Context context = new Context() {};

  public static EglBase create() { return new EglBase(); }

  public Context getEglBaseContext() { return context; }

  public void release() {}

  public interface Context {}
}
