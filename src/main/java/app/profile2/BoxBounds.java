/*
 * Immutable value holding four float edges, with equality, hashing and text all built from the
 * edges in left, top, right, bottom order.
 */
package app.profile2;

public final class BoxBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public BoxBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoxBounds)) return false;
        BoxBounds that = (BoxBounds) other;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(left, that.left) != 0) return false;
        if (Float.compare(top, that.top) != 0) return false;
        if (Float.compare(right, that.right) != 0) return false;
        return Float.compare(bottom, that.bottom) == 0;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the four edges in declaration order, so swapping two edges
        // usually changes the hash.
        int result = Float.hashCode(left);
        result = result * 31 + Float.hashCode(top);
        result = result * 31 + Float.hashCode(right);
        result = result * 31 + Float.hashCode(bottom);
        return result;
    }

    @Override
    public String toString() {
        return "Box(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
