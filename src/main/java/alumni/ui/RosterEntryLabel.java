/*
 * Produces one text value from a RosterEntry through A0.e_2.P with A0.d0_2.Q. Variant 0 gives the
 * branch, and any other value gives the graduation year as a decimal string.
 */
package alumni.ui;

import com.fenlelix.onecareer.feature.campus.RosterEntry;

public final class RosterEntryLabel implements Q7.a_2 {
    public final int variant;
    public final RosterEntry entry;

    public RosterEntryLabel(RosterEntry entry, int i) {
        this.variant = i;
        this.entry = entry;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                String string;
                RosterEntry rosterEntry = this.entry;
                // A null entry, a null branch or a null year each fall back to an empty string, so
                // the text passed to A0.e_2.P is never null.
                if (rosterEntry != null) {
                    string = rosterEntry.getBranch();
                } else {
                    string = null;
                }
                return A0.e_2.P(string != null ? string : "", A0.d0_2.Q);
            default:
                RosterEntry rosterEntry2 = this.entry;
                Integer graduationYear;
                String year;
                if (rosterEntry2 != null && (graduationYear = rosterEntry2.getGraduationYear()) != null) {
                    year = String.valueOf(graduationYear.intValue());
                } else {
                    year = null;
                }
                return A0.e_2.P(year != null ? year : "", A0.d0_2.Q);
        }
    }
}
