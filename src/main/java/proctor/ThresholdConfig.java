/*
 * Holds a fixed threshold of 14 and three nullable timestamps that all start as null.
 */
package proctor;

public final class ThresholdConfig
{
    public final float threshold;
    public Long lastTimestamp;
    public Long firstTimestamp;
    public Long lastSentTimestamp;
    
    public ThresholdConfig() {
        this.threshold = 14.0f;
    }
}
