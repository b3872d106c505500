/*
 * Holds one shared instance and DAY_OPTIONS, the List that q_2.h returns for the day counts 30,
 * 60, 90, 180 and 365.
 */
package app.ui;

import java.util.List;
import C7.q_2;

public final class DurationOptions {
    public static final DurationOptions INSTANCE = new DurationOptions();
    public static final List DAY_OPTIONS;

    static {
        List days = q_2.h(new Integer[]{30, 60, 90, 180, 365});
        DAY_OPTIONS = days;
    }
}
