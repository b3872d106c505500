/*
 * Holds a span as a value object: a row index, two x positions xa and xb, and one y. Equality,
 * hashing and text output cover all four fields.
 */
package app.journey.ui2;

import androidx.datastore.preferences.protobuf.P_2;

public final class Run {
    public final int row;
    public final float xa;
    public final float xb;
    public final float y;

    /**
     * Parameters arrive as xa, xb, y, row, while the fields and equals put row first, so callers
     * must follow the parameter order.
     */
    public Run(float xa, float xb, float y, int row) {
        this.row = row;
        this.xa = xa;
        this.xb = xb;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Run)) {
            return false;
        }
        Run other = (Run) obj;
        if (this.row != other.row) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and tells 0.0f apart from -0.0f.
        if (Float.compare(this.xa, other.xa) != 0) {
            return false;
        }
        if (Float.compare(this.xb, other.xb) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with row's hash times 31, then xa and xb are folded in through P_2.b, and y's
        // hash is added last, matching the order equals checks.
        return Float.hashCode(this.y) + P_2.b(this.xb, P_2.b(this.xa, Integer.hashCode(this.row) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "Run(row=" + this.row + ", xa=" + this.xa + ", xb=" + this.xb + ", y=" + this.y + ")";
    }
}
