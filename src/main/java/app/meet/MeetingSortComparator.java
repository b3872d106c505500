/*
 * Orders items for sorting by caseIndex. Case 0 compares audio routes by the ordinal of their
 * kind, case 1 sorts meeting rows by scheduled time ascending, and any other index sorts them
 * descending.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetingRow;

import java.util.Comparator;

import app.analytics.Compare;

public final class MeetingSortComparator implements Comparator {
    public final int caseIndex;

    public MeetingSortComparator(int i) {
        this.caseIndex = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                AudioRoute audioRoute = (AudioRoute) obj2;
                return Compare.compare(((AudioRoute) obj).kind.ordinal(), audioRoute.kind.ordinal());
            case 1:
                return Compare.compare(((MeetingRow) obj).getScheduledAt(), ((MeetingRow) obj2).getScheduledAt());
            default:
                // Swapping the arguments reverses case 1: rows scheduled at 10 and 20 sort as 20,
                // then 10.
                return Compare.compare(((MeetingRow) obj2).getScheduledAt(), ((MeetingRow) obj).getScheduledAt());
        }
    }
}
