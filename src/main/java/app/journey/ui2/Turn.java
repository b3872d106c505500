/*
 * Holds one turn as a value: a row, x and y coordinates, a radius and an integer direction.
 * Equality, hashing and text output cover all five fields.
 */
package app.journey.ui2;

import androidx.datastore.preferences.protobuf.P_2;

public final class Turn {
    public final int row;
    public final float x;
    public final float y;
    public final float radius;
    public final int dir;

    /**
     * Parameters follow the field order, unlike Run, whose constructor takes row last.
     */
    public Turn(int row, float x, float y, float radius, int dir) {
        this.row = row;
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.dir = dir;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Turn)) {
            return false;
        }
        Turn other = (Turn) obj;
        if (this.row != other.row) {
            return false;
        }
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches the Float-based hashing below.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }
        if (Float.compare(this.radius, other.radius) != 0) {
            return false;
        }
        // dir must match exactly as an int, and nothing here limits its range.
        if (this.dir != other.dir) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from row's hash times 31, folds in x, y and radius through P_2.b, then adds dir's
        // hash.
        return Integer.hashCode(this.dir) + P_2.b(this.radius, P_2.b(this.y, P_2.b(this.x, Integer.hashCode(this.row) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        return "Turn(row=" + this.row + ", x=" + this.x + ", y=" + this.y + ", radius=" + this.radius + ", dir=" + this.dir + ")";
    }
}
