/*
 * Maps each Lifecycle.Event ordinal to a case number: ON_PAUSE 1, ON_STOP 2, ON_START 3, ON_RESUME
 * 4, and every other event 0. Each entry is guarded, so a missing enum constant just leaves 0.
 */
package proctor;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap
{
    public static final int[] eventCases;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        eventCases = mapping;
    }
}
