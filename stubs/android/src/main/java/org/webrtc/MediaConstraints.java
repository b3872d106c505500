/*
 * Two open lists of key/value pairs, read by nothing here.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/* Key/value constraints of a source (media engine stand-in, see MediaStreamTrack). */
public class MediaConstraints {
  public final List<KeyValuePair> mandatory = new ArrayList<>();
  public final List<KeyValuePair> optional = new ArrayList<>();

  public static class KeyValuePair {
    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
      this.key = key;
      this.value = value;
    }

    public String getKey() { return key; }

    public String getValue() { return value; }
  }
}
