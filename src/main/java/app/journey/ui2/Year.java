/*
 * Holds one placed year: the year number, its x and y position, its row and an index. equals,
 * hashCode and toString cover all five fields.
 */
package app.journey.ui2;

import androidx.datastore.preferences.protobuf.P_2;
import io.github.jan.supabase.realtime.a_2;

public final class Year {
    public final int year;
    public final float x;
    public final float y;
    public final int row;
    public final int index;

    /**
     * Arguments are stored as given, and nothing checks that row or index fit any layout.
     */
    public Year(int year, float x, float y, int row, int index) {
        this.year = year;
        this.x = x;
        this.y = y;
        this.row = row;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Year)) {
            return false;
        }
        Year other = (Year) obj;
        if (this.year != other.year) {
            return false;
        }
        // Using Float.compare rather than == means NaN positions compare equal and 0.0f and -0.0f
        // do not.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }
        if (this.row != other.row) {
            return false;
        }
        if (this.index != other.index) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with year's hash times 31, then x and y are folded in via P_2.b and row via
        // a_2.a, and index's hash is added last.
        return Integer.hashCode(this.index) + a_2.a(this.row, P_2.b(this.y, P_2.b(this.x, Integer.hashCode(this.year) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        return "Year(year=" + this.year + ", x=" + this.x + ", y=" + this.y + ", row=" + this.row + ", index=" + this.index + ")";
    }
}
