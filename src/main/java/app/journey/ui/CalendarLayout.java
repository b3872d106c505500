/*
 * Holds one computed calendar layout in final fields: sizes, row and per-row counts, a year range,
 * lists of years, months, runs and turns, a finish point and a slot size. The constructor also
 * builds monthsByKey from months. equals, hashCode and toString use the thirteen constructor
 * values and leave monthsByKey out.
 */
package app.journey.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CalendarLayout {
    /**
     * Built once from months in list order. If two MonthRows share a key, the later row replaces
     * the earlier one in the map, while both stay in months.
     */
    public final LinkedHashMap monthsByKey;
    public final ArrayList months;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarLayout)) {
            return false;
        }
        CalendarLayout calendarLayout = (CalendarLayout) obj;
        if (Float.compare(this.width, calendarLayout.width) != 0) {
            return false;
        }
        if (Float.compare(this.height, calendarLayout.height) != 0) {
            return false;
        }
        if (this.rows != calendarLayout.rows) {
            return false;
        }
        if (this.yearsPerRow != calendarLayout.yearsPerRow) {
            return false;
        }
        if (this.fromYear != calendarLayout.fromYear) {
            return false;
        }
        if (this.toYear != calendarLayout.toYear) {
            return false;
        }
        if (!this.years.equals(calendarLayout.years)) {
            return false;
        }
        if (!this.months.equals(calendarLayout.months)) {
            return false;
        }
        if (Float.compare(this.finishX, calendarLayout.finishX) != 0) {
            return false;
        }
        if (Float.compare(this.finishY, calendarLayout.finishY) != 0) {
            return false;
        }
        if (!this.runs.equals(calendarLayout.runs)) {
            return false;
        }
        if (!this.turns.equals(calendarLayout.turns)) {
            return false;
        }
        return Float.compare(this.slot, calendarLayout.slot) == 0;
    }

    @Override
    public final int hashCode() {
        // Visits the fields in the same order as equals, passing each O2.d_2 call the field, the
        // running result and 31. slot is added last with no further factor.
        int result = Float.hashCode(this.width) * 31;
        result = O2.d_2.a(this.height, result, 31);
        result = O2.d_2.c(this.rows, result, 31);
        result = O2.d_2.c(this.yearsPerRow, result, 31);
        result = O2.d_2.c(this.fromYear, result, 31);
        result = O2.d_2.c(this.toYear, result, 31);
        result = O2.d_2.f(this.years, result, 31);
        result = O2.d_2.f(this.months, result, 31);
        result = O2.d_2.a(this.finishX, result, 31);
        result = O2.d_2.a(this.finishY, result, 31);
        result = O2.d_2.f(this.runs, result, 31);
        result = O2.d_2.f(this.turns, result, 31);
        return Float.hashCode(this.slot) + result;
    }

    public final float height;
    public final int rows;
    public final int yearsPerRow;
    public final int fromYear;
    public final int toYear;
    public final ArrayList years;
    public final float finishX;
    public final float finishY;
    public final ArrayList runs;
    public final ArrayList turns;
    public final float slot;
    public final float width;

    /**
     * The lists are stored as given, so later changes the caller makes to them show through here.
     * monthsByKey, however, only reflects months as they were at construction.
     */
    public CalendarLayout(float f, float f2, int i, int i2, int i3, int i4, ArrayList arrayList, ArrayList arrayList2, float f3, float f4, ArrayList arrayList3, ArrayList arrayList4, float f5) {
        this.width = f;
        this.height = f2;
        this.rows = i;
        this.yearsPerRow = i2;
        this.fromYear = i3;
        this.toYear = i4;
        this.years = arrayList;
        this.months = arrayList2;
        this.finishX = f3;
        this.finishY = f4;
        this.runs = arrayList3;
        this.turns = arrayList4;
        this.slot = f5;

        // Index the months by their key for direct lookup.
        int a = C7.F_2.a(C7.r_2.p(arrayList2, 10));
        if (a < 16) {
            a = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(a);
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Every element of months is cast to MonthRow. Any other element type throws
            // ClassCastException during construction.
            linkedHashMap.put(((MonthRow) next).key, next);
        }
        this.monthsByKey = linkedHashMap;
    }

    @Override
    public final String toString() {
        // The text starts with Layout( rather than the class name.
        return "Layout(width=" + this.width + ", height=" + this.height + ", rows=" + this.rows + ", yearsPerRow=" + this.yearsPerRow + ", fromYear=" + this.fromYear + ", toYear=" + this.toYear + ", years=" + this.years + ", months=" + this.months + ", finishX=" + this.finishX + ", finishY=" + this.finishY + ", runs=" + this.runs + ", turns=" + this.turns + ", slot=" + this.slot + ")";
    }
}
