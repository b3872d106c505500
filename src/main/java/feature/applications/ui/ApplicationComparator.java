/*
 * Orders rows for sorting, and variant picks the key. Variants 0 and 1 both order RoundRow by
 * round number, variant 2 orders r6.e_2 entries that wrap an AppRow by update time, and any other
 * value orders RoundRow by getAt. Every branch hands its two keys to t7_2.b.
 */
package feature.applications.ui;

import H4.t7_2;

import com.fenlelix.onecareer.feature.applications.AppRow;
import com.fenlelix.onecareer.feature.applications.RoundRow;

import java.util.Comparator;

public final class ApplicationComparator implements Comparator {
    // Selects which of the merged comparators runs.
    public final int variant;

    /**
     * The variant is fixed at construction, so one instance always applies the same ordering.
     */
    public ApplicationComparator(int i) {
        this.variant = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                RoundRow roundRow = (RoundRow) obj;
                RoundRow roundRow2 = (RoundRow) obj2;
                return t7_2.b(roundRow.getRoundNo(), roundRow2.getRoundNo());
            case 1:
                RoundRow roundRow3 = (RoundRow) obj;
                RoundRow roundRow4 = (RoundRow) obj2;
                return t7_2.b(roundRow3.getRoundNo(), roundRow4.getRoundNo());
            case 2:
                // Descending: the second entry's timestamp is compared against the first's.
                r6.e_2 wrapped = (r6.e_2) obj2;
                // A null update time becomes the empty string, so both sides reach the comparison
                // as non-null strings.
                String updatedAt = ((AppRow) wrapped.a).getUpdatedAt();
                if (updatedAt == null) {
                    updatedAt = "";
                }
                // The wrapped field a is cast to AppRow, so an entry that wraps anything else
                // throws ClassCastException.
                r6.e_2 wrapped2 = (r6.e_2) obj;
                String updatedAt2 = ((AppRow) wrapped2.a).getUpdatedAt();
                return t7_2.b(updatedAt, updatedAt2 != null ? updatedAt2 : "");
            default:
                // Any variant other than 0, 1 or 2 lands here; for example, 3 and -1 both compare
                // by getAt.
                RoundRow roundRow5 = (RoundRow) obj;
                RoundRow roundRow6 = (RoundRow) obj2;
                return t7_2.b(roundRow5.getAt(), roundRow6.getAt());
        }
    }
}
