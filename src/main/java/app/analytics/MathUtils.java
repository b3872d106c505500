/*
 * Static float helpers: an approximate cube root, plus linear interpolation for floats and for
 * ints.
 */
package app.analytics;

public abstract class MathUtils {
    // Fast cube root: bit-level initial guess refined by two Newton steps.
    public static final float cbrt(float x){
        float y = Float.intBitsToFloat((int) ((Float.floatToRawIntBits(x) & 0x1FFFFFFFFL) / 3) + 709952852);

        y = y - 0.333333333f * (y - x / (y * y));
        y = y - 0.333333333f * (y - x / (y * y));
        return y;
    }

    /**
     * An alpha of 0 gives start and 1 gives end; values outside 0 to 1 extrapolate.
     */
    public static final float lerp(float start, float end, float alpha){
        return alpha*end + (1-alpha)*start;
    }

    /**
     * Rounds the scaled difference, so alpha 0.5 from 0 to 3 gives 0 + round(1.5) = 2.
     */
    public static final int lerpInt(float alpha, int start, int end){
        int diff = end - start;
        double multiplier = diff * ((double)alpha);
        return start + ((int) Math.round(multiplier));
    }
}
