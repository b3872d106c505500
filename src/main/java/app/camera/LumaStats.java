/*
 * Immutable holder for a mean value and high and low clip values, with field-wise equality and
 * hashing.
 */
package app.camera;

import app.util.HashUtils;

public final class LumaStats {
    public final float mean;
    public final float highClip;
    public final float lowClip;

    public LumaStats(float mean, float highClip, float lowClip) {
        this.mean = mean;
        this.highClip = highClip;
        this.lowClip = lowClip;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LumaStats)) {
            return false;
        }
        LumaStats lumaStats = (LumaStats) obj;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // which keeps equals consistent with hashCode.
        if (Float.compare(this.mean, lumaStats.mean) != 0) {
            return false;
        }
        if (Float.compare(this.highClip, lumaStats.highClip) != 0) {
            return false;
        }
        return Float.compare(this.lowClip, lumaStats.lowClip) == 0;
    }

    public final int hashCode() {
        // Mixes mean and highClip through HashUtils.combineFloat with 31, then adds the hash of
        // lowClip.
        return Float.hashCode(this.lowClip) + HashUtils.combineFloat(this.highClip, Float.hashCode(this.mean) * 31, 31);
    }

    public final String toString() {
        return "LumaStats(mean=" + this.mean + ", highClip=" + this.highClip + ", lowClip=" + this.lowClip + ")";
    }
}
