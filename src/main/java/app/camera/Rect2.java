/*
 * Value type for a rectangle with origin x, y and size w, h. All four floats must match under
 * Float.compare for equality, the hash mixes them in the order x, y, w, h, and toString prints the
 * name Rect.
 */
package app.camera;

import app.hashing.HashUtils;

public final class Rect2 {
    public final float h;
    public final float w;
    public final float x;
    public final float y;

    public Rect2(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Rect2)) {
                return false;
            }
            Rect2 other = (Rect2) obj;
            // Float.compare makes NaN fields equal and keeps 0.0f apart from -0.0f.
            if (Float.compare(this.x, other.x) != 0) {
                return false;
            }
            if (Float.compare(this.y, other.y) != 0) {
                return false;
            }
            if (Float.compare(this.w, other.w) != 0) {
                return false;
            }
            if (Float.compare(this.h, other.h) != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // x's hash times 31 is folded with y and then w through HashUtils.combine, and h's hash is
        // added last.
        return Float.hashCode(this.h) + HashUtils.combine(this.w, HashUtils.combine(this.y, Float.hashCode(this.x) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "Rect(x=" + this.x + ", y=" + this.y + ", w=" + this.w + ", h=" + this.h + ')';
    }
}
