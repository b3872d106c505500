/*
 * Type names convert to and from lowercase canonical forms.
 */
package org.webrtc;

import java.util.Locale;

/* An offer or answer (media engine stand-in, see MediaStreamTrack). */
public class SessionDescription {
  public final Type type;
  public final String description;

  public SessionDescription(Type type, String description) {
    this.type = type;
    this.description = description;
  }

  public enum Type {
    OFFER, PRANSWER, ANSWER, ROLLBACK;

    public String canonicalForm() { return name().toLowerCase(Locale.US); }

    public static Type fromCanonicalForm(String canonical) { return valueOf(canonical.toUpperCase(Locale.US)); }
  }
}
