/*
 * Builds four fixed lookup tables keyed by short codes: display labels for match strength, trust
 * grade and continuity, plus a number for each trust grade.
 */
package app.ui;

import java.util.LinkedHashMap;

public abstract class ReferralOptions
{
    public static final Object matchLabels;
    public static final Object trustLabels;
    public static final Object trustThresholds;
    public static final LinkedHashMap continuityLabels;
    static {
        matchLabels = C7.E_2.f(new B7.m_2("strong", "Strong match"), new B7.m_2("good", "Good match"), new B7.m_2("partial", "Partial match"), new B7.m_2("low", "Low match"));
        trustLabels = C7.E_2.f(new B7.m_2("A", "Highly trusted"), new B7.m_2("B", "Trusted"), new B7.m_2("C", "Building trust"), new B7.m_2("D", "Needs attention"));
        // Uses the same keys A to D as trustLabels, with values falling 80, 65, 50, 0, so every
        // grade key has both a label and a number.
        trustThresholds = C7.E_2.f(new B7.m_2("A", 80), new B7.m_2("B", 65), new B7.m_2("C", 50), new B7.m_2("D", 0));
        continuityLabels = C7.E_2.e(new B7.m_2("continuous", "Steady"), new B7.m_2("some_interruptions", "Some interruptions"), new B7.m_2("discuss", "Discuss"));
    }
}
