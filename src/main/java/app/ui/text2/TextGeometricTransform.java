/*
 * Immutable pair of scaleX and skewX floats with value equality; c is the transform with scaleX 1
 * and skewX 0.
 */
package app.ui.text2;

public final class TextGeometricTransform {
    public static final TextGeometricTransform c = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // Fields are compared with ==, so an instance holding NaN equals only itself through
            // the identity check, never a separately built copy.
            return (other instanceof TextGeometricTransform) && this.scaleX == ((TextGeometricTransform) other).scaleX && this.skewX == ((TextGeometricTransform) other).skewX;
        }
        return true;
    }

    public final int hashCode() {
        // For c this is 31 × 1065353216 + 0, which overflows int to −1333788672.
        return Float.hashCode(this.skewX) + (Float.hashCode(this.scaleX) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextGeometricTransform(scaleX=");
        sb.append(this.scaleX);
        sb.append(", skewX=");
        return O2.d_2.q(sb, this.skewX, ')');
    }
}
