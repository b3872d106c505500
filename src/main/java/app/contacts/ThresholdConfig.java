/*
 * Timing fields start out null; the threshold is always 14.
 */
package app.contacts;

public final class ThresholdConfig {
    public Long endTimeMs;
    public Long lastSeenMs;
    public Long startTimeMs;
    public final float threshold = 14.0f;
}
