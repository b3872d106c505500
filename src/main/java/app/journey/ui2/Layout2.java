/*
 * Holds the result of a layout computation in final fields. These are the overall width and
 * height, row and per-row year counts, the year range, lists of years, months, runs and turns, a
 * finish point and a slot size. The constructor stores all thirteen arguments as given, then
 * builds monthsByKey so a month can be found by its key. equals, hashCode and toString cover those
 * thirteen values and leave out monthsByKey, which is derived from months.
 */
package app.journey.ui2;

import androidx.datastore.preferences.protobuf.P_2;
import io.github.jan.supabase.realtime.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class Layout2 {
    public final float width;
    public final float height;
    public final int rows;
    public final int yearsPerRow;
    public final int fromYear;
    public final int toYear;
    public final ArrayList years;
    /**
     * The lists are stored by reference, not copied. Later changes to them alter what equals and
     * hashCode see, but monthsByKey is built only once and will not follow changes to months.
     */
    public final ArrayList months;
    public final float finishX;
    public final float finishY;
    public final ArrayList runs;
    public final ArrayList turns;
    public final float slot;
    public final LinkedHashMap monthsByKey;

    public Layout2(float width, float height, int rows, int yearsPerRow, int fromYear, int toYear, ArrayList years, ArrayList months, float finishX, float finishY, ArrayList runs, ArrayList turns, float slot) {
        this.width = width;
        this.height = height;
        this.rows = rows;
        this.yearsPerRow = yearsPerRow;
        this.fromYear = fromYear;
        this.toYear = toYear;
        this.years = years;
        this.months = months;
        this.finishX = finishX;
        this.finishY = finishY;
        this.runs = runs;
        this.turns = turns;
        this.slot = slot;
        // Index the months by their key.
        int size = r8.o_2.p(months, 10);
        // The map capacity is the larger of 16 and app.collections.B_2.a(size). For example, a
        // result of 12 gives 16 and a result of 40 gives 40.
        int capacity = 16;
        int mapCapacity = app.collections.B_2.a(size);
        if (mapCapacity >= 16) {
            capacity = mapCapacity;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = months.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Each element must be a MilestoneLayout, or this throws ClassCastException. If two
            // months share a key, the later one's value is kept, but the entry stays at the first
            // one's position in iteration order.
            linkedHashMap.put(((MilestoneLayout) next).key, next);
        }
        this.monthsByKey = linkedHashMap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Layout2)) {
            return false;
        }
        Layout2 other = (Layout2) obj;
        // Float.compare treats two NaNs as equal and 0.0f and -0.0f as different, unlike ==. This
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(this.width, other.width) != 0) {
            return false;
        }
        if (Float.compare(this.height, other.height) != 0) {
            return false;
        }
        if (this.rows != other.rows) {
            return false;
        }
        if (this.yearsPerRow != other.yearsPerRow) {
            return false;
        }
        if (this.fromYear != other.fromYear) {
            return false;
        }
        if (this.toYear != other.toYear) {
            return false;
        }
        // List equality compares elements one by one in order using their own equals, not list
        // identity.
        if (!this.years.equals(other.years)) {
            return false;
        }
        if (!this.months.equals(other.months)) {
            return false;
        }
        if (Float.compare(this.finishX, other.finishX) != 0) {
            return false;
        }
        if (Float.compare(this.finishY, other.finishY) != 0) {
            return false;
        }
        if (!this.runs.equals(other.runs)) {
            return false;
        }
        if (!this.turns.equals(other.turns)) {
            return false;
        }
        if (Float.compare(this.slot, other.slot) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them. It is seeded with
        // Float.hashCode(width) * 31 and ends by adding Float.hashCode(slot). monthsByKey is
        // excluded, as it is in equals.
        return Float.hashCode(this.slot) + P_2.h(this.turns, P_2.h(this.runs, P_2.b(this.finishY, P_2.b(this.finishX, P_2.h(this.months, P_2.h(this.years, a_2.a(this.toYear, a_2.a(this.fromYear, a_2.a(this.yearsPerRow, a_2.a(this.rows, P_2.b(this.height, Float.hashCode(this.width) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // Prints under the label Layout and lists every stored field except monthsByKey.
        return "Layout(width=" + this.width + ", height=" + this.height + ", rows=" + this.rows + ", yearsPerRow=" + this.yearsPerRow + ", fromYear=" + this.fromYear + ", toYear=" + this.toYear + ", years=" + this.years + ", months=" + this.months + ", finishX=" + this.finishX + ", finishY=" + this.finishY + ", runs=" + this.runs + ", turns=" + this.turns + ", slot=" + this.slot + ")";
    }
}
