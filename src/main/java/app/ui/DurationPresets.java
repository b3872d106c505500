/*
 * Holds two fixed lists of integer duration presets and a test of a proposed slot against a list
 * of busy slots.
 */
package app.ui;

import collections.ListFactory;
import java.time.Instant;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Preset durations and the check whether a slot overlaps a busy slot. */
public abstract class DurationPresets {
    public static final List minuteDurations = ListFactory.listOf(new Integer[]{30, 45, 60, 90});
    public static final List hourDurations = ListFactory.listOf(new Integer[]{24, 48, 72});

    /**
     * Intervals overlap only when slot.start < busy.end and busy.start < slot.end, so touching
     * ends do not count: slot 10:00–11:00 against busy 11:00–12:00 gives false. The loop stops at
     * the first hit; an element that is not a BusySlot throws ClassCastException.
     */
    public static boolean overlapsAny(SlotDraft slot, List list) {
        Iterable<BusySlot> iterable = (Iterable<BusySlot>) list;
        boolean overlaps = false;
        // An empty collection answers false before any iterator is created.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) return false;
        Iterator<BusySlot> iterator = iterable.iterator();
        do {
            if (!iterator.hasNext()) {
                return overlaps;
            }
            BusySlot busy = iterator.next();
            Instant instant = busy.end;
            boolean overlap = slot.start.isBefore(instant);
            Instant instant1 = busy.start;
            if (!overlap) {
                continue;
            }
            if (instant1.isBefore(slot.end)) {
                overlaps = true;
            }
        } while (!overlaps);

        return overlaps;
    }

}
