/*
 * Orders RoundRow or LocalRecord elements by a field chosen through kind, handing each pair of
 * values to D3_2.b.
 */
package applications.ui;

import com.fenlelix.onecareer.feature.applications.AppRow;
import com.fenlelix.onecareer.feature.applications.RoundRow;
import app.data.LocalRecord;

import java.util.Comparator;

import app.analytics.D3_2;

public final class RoundComparators implements Comparator {
    public final int kind;

    public RoundComparators(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 behave identically: both compare by getRoundNo(). Elements that
                // are not RoundRow throw ClassCastException.
                return D3_2.b(((RoundRow) obj).getRoundNo(), ((RoundRow) obj2).getRoundNo());
            case 1:
                return D3_2.b(((RoundRow) obj).getRoundNo(), ((RoundRow) obj2).getRoundNo());
            case 2:
                // newest update first
                String updatedAt = ((AppRow) ((LocalRecord) obj2).value).getUpdatedAt();
                if (updatedAt == null) {
                    updatedAt = "";
                }
                // obj2's timestamp is passed first and obj's second, the reverse of every other
                // case. A null getUpdatedAt() on either side becomes "", so D3_2.b never receives
                // null here.
                String updatedAt2 = ((AppRow) ((LocalRecord) obj).value).getUpdatedAt();
                return D3_2.b(updatedAt, updatedAt2 != null ? updatedAt2 : "");
            default:
                // Kind 3, or any kind other than 0 to 2, orders RoundRow elements by getAt().
                return D3_2.b(((RoundRow) obj).getAt(), ((RoundRow) obj2).getAt());
        }
    }
}
