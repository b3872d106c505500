/*
 * Gives the starting text for a roster entry's branch (variant 0) or graduation year (any other
 * variant), wrapped through L0.d_2.R with L0.V_2.T.
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.RosterEntry;

public final class RosterEntryText implements F8.a_2 {
    public final int variant;
    public final RosterEntry entry;

    public RosterEntryText(RosterEntry entry, int i) {
        variant = i;
        this.entry = entry;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0: {
                String branch = null;
                if (entry != null) {
                    branch = entry.getBranch();
                }
                return L0.d_2.R(branch == null ? "" : branch, L0.V_2.T);
            }
            default: {
                Integer graduationYear;
                String str = null;
                // A null entry or null year yields ""; a year of 2024 yields "2024".
                if (entry != null && (graduationYear = entry.getGraduationYear()) != null) {
                    str = graduationYear.toString();
                }
                return L0.d_2.R(str == null ? "" : str, L0.V_2.T);
            }
        }
    }
}
