package app.journey.ui;

import com.fenlelix.onecareer.feature.journey.PlanItem;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    // 0 orders map entries by key, descending; anything else orders plan items by date, ascending.
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Taking the key from obj2 before obj reverses the order. Swapping the two would
                // sort ascending.
                String str = (String) ((Map.Entry) obj2).getKey();
                String str2 = (String) ((Map.Entry) obj).getKey();
                return app.analytics.D3_2.b(str, str2);
            default:
                // Every kind other than 0 lands here, so both arguments must be PlanItem or the
                // cast throws.
                String date = ((PlanItem) obj).getDate();
                String date2 = ((PlanItem) obj2).getDate();
                return app.analytics.D3_2.b(date, date2);
        }
    }
}
