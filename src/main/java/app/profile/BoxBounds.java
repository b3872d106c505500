/*
 * Holds four float edges, left, top, right and bottom, which are set once in the constructor, and
 * compares boxes by value. equals accepts only another BoxBounds whose four edges all agree under
 * Float.compare. Because of that, two NaN edges count as equal, while 0.0f and -0.0f do not.
 * hashCode starts from left's hash times 31, folds in top and right through P_2.b with 31, and
 * then adds bottom's hash.
 */
package app.profile;

import androidx.datastore.preferences.protobuf.P_2;

public final class BoxBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    @Override
    public final boolean equals(Object $this$equals$iv) {
        if (this == $this$equals$iv) {
            return true;
        }
        if (!($this$equals$iv instanceof BoxBounds)) {
            return false;
        }
        return Float.compare(this.left, ((BoxBounds) $this$equals$iv).left) == 0 && Float.compare(this.top, ((BoxBounds) $this$equals$iv).top) == 0 && Float.compare(this.right, ((BoxBounds) $this$equals$iv).right) == 0 && Float.compare(this.bottom, ((BoxBounds) $this$equals$iv).bottom) == 0;
    }

    @Override
    public final int hashCode() {
        int leftHash = Float.hashCode(this.left) * 31;
        int topHash = P_2.b(this.top, leftHash, 31);
        int rightHash = P_2.b(this.right, topHash, 31);
        return Float.hashCode(this.bottom) + rightHash;
    }

    @Override
    public final String toString() {
        return "Box(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }

    public BoxBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
