/*
 * Value type for an ellipse given by a centre (cx, cy) and radii rx and ry. Two ovals are equal
 * only when all four floats match under Float.compare, and the hash mixes them in the order cx,
 * cy, rx, ry.
 */
package app.camera;

import app.hashing.HashUtils;

public final class Oval {
    public final float cx;
    public final float cy;
    public final float rx;
    public final float ry;

    public Oval(float cx, float cy, float rx, float ry) {
        this.cx = cx;
        this.cy = cy;
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Oval)) {
                return false;
            }
            Oval other = (Oval) obj;
            // Float.compare is used instead of ==, so NaN coordinates still compare equal and 0.0f
            // differs from -0.0f.
            if (Float.compare(this.cx, other.cx) != 0) {
                return false;
            }
            if (Float.compare(this.cy, other.cy) != 0) {
                return false;
            }
            if (Float.compare(this.rx, other.rx) != 0) {
                return false;
            }
            if (Float.compare(this.ry, other.ry) != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from cx's hash times 31, combines in cy and then rx through HashUtils.combine,
        // and adds ry's hash.
        return Float.hashCode(this.ry) + HashUtils.combine(this.rx, HashUtils.combine(this.cy, Float.hashCode(this.cx) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "Oval(cx=" + this.cx + ", cy=" + this.cy + ", rx=" + this.rx + ", ry=" + this.ry + ')';
    }
}
