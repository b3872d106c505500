/*
 * Comparator whose kind fixes the element type: 0 expects Checkin, 1 BusyBlock and any other value
 * SlotDraft, each compared through Compare.compareValues.
 */
package app.ui;

import java.util.Comparator;

import app.analytics.Compare;

// Orders Checkin rows by needsCheckin (descending), and busy-block and slot-draft rows by start.
public final class IndexComparator implements Comparator {

    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                // Passing b's value first reverses the natural order; elements of the wrong type
                // throw ClassCastException.
                return Compare.compareValues(((Checkin) b).needsCheckin, ((Checkin) a).needsCheckin);
            case 1:
                return Compare.compareValues(((BusyBlock) a).start, ((BusyBlock) b).start);
            default:
                return Compare.compareValues(((SlotDraft) a).start, ((SlotDraft) b).start);
        }
    }
}
