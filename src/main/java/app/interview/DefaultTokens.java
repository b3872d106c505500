/*
 * Holds one shared d_2 constant built from LabelContent.noteLabel, the flag false and a fixed
 * integer.
 */
package app.interview;

import I0.d_2;

public abstract class DefaultTokens {
    public static final d_2 defaultKey;

    static {
        defaultKey = new d_2(LabelContent.noteLabel, false, 1166926759);
    }
}
