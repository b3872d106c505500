/*
 * Static lookup tables for violation types: one maps each type to a pair of Long values, the other
 * to a message phrase; both use the same twelve keys in the same order and are built by C7.E_2.f
 * from pairs.
 */
package app.meet;

public abstract class ViolationRules {

    // Two timing values per violation type; null where none applies.
    public static final Object violationTimings = C7.E_2.f(new B7.m_2[] {new B7.m_2("tab_hidden", new B7.m_2(2000L, 0L)), new B7.m_2("window_blur", new B7.m_2(4000L, 1500L)), new B7.m_2("fullscreen_exit", new B7.m_2(null, 0L)), new B7.m_2("multi_display", new B7.m_2(0L, 0L)), new B7.m_2("multi_face", new B7.m_2(2000L, 1000L)), new B7.m_2("face_absent", new B7.m_2(8000L, 4000L)), new B7.m_2("camera_off", new B7.m_2(5000L, 3000L)), new B7.m_2("camera_covered", new B7.m_2(5000L, 3000L)), new B7.m_2("other_voice", new B7.m_2(3000L, 1500L)), new B7.m_2("whisper", new B7.m_2(4000L, 2000L)), new B7.m_2("second_voice", new B7.m_2(3000L, 1500L)), new B7.m_2("paste", new B7.m_2(null, 0L))});
    // User-facing text for each violation type.
    public static final Object violationMessages = C7.E_2.f(new B7.m_2[] {new B7.m_2("tab_hidden", "you switched to another tab or app"), new B7.m_2("window_blur", "the interview window lost focus"), new B7.m_2("fullscreen_exit", "you left full screen"), new B7.m_2("multi_display", "a second display is connected"), new B7.m_2("multi_face", "more than one face is visible"), new B7.m_2("face_absent", "your face is not visible"), new B7.m_2("camera_off", "your camera is off"), new B7.m_2("camera_covered", "your camera looks covered"), new B7.m_2("other_voice", "a voice was picked up while you were muted"), new B7.m_2("whisper", "whispering was picked up"), new B7.m_2("second_voice", "a second voice was picked up"), new B7.m_2("paste", "text was pasted into the interview page")});
}
