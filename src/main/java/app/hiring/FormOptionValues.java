/*
 * Holds two static lists built from fixed Integer arrays, plus a test that checks whether a time
 * slot overlaps any booked slot.
 */
package app.hiring;

import java.time.Instant;
import java.util.List;

public abstract class FormOptionValues {
    public static final List standardDurations;
    public static final List shortDurations;

    static {
        Integer[] standardOrder = {30, 45, 60, 90};
        standardDurations = r8.n_2.i(standardOrder);

        Integer[] shortOrder = {24, 48, 72};
        shortDurations = r8.n_2.i(shortOrder);
    }

    /** True if the slot overlaps any of the booked slots. */
    public static boolean hasOverlap(TimeSlot a, List others) {
        // Uses strict comparisons on both ends. A slot from 10:00 to 11:00 against a booking from
        // 11:00 to 12:00 only touches it, so it does not count as overlap. An empty list returns
        // false, and every item is cast to BookedSlot.
        for (Object item : others) {
            BookedSlot o = (BookedSlot) item;
            Instant end = o.end;
            if (a.start.isBefore(end) && o.start.isBefore(a.end)) {
                return true;
            }
        }
        return false;
    }
}
