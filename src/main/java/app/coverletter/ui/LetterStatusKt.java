/*
 * Maps a stored string back to a LetterStatus by scanning LetterStatus.$ENTRIES from the start.
 */
package app.coverletter.ui;

import B7.u_2;
import I7.b_2;

public final class LetterStatusKt {
    // Falls back to DRAFT when no status has the given value.
    public static LetterStatus fromValue(String str) {
        LetterStatus status;
        b_2 letterStatusEntries = LetterStatus.$ENTRIES;
        u_2 it = new u_2(4, letterStatusEntries);
        while (true) {
            if (it.hasNext()) {
                status = (LetterStatus) it.next();
                // The match is exact and case-sensitive. If two entries share a value, the first
                // in $ENTRIES order wins, and a null str never matches, so it ends in DRAFT.
                if (status.value.equals(str)) {
                    break;
                }
            } else {
                status = null;
                break;
            }
        }
        LetterStatus status2 = status == null ? LetterStatus.DRAFT : status;
        return status2;
    }
}
