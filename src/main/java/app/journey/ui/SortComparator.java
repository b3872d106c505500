package app.journey.ui;

import com.fenlelix.onecareer.feature.journey.PlanItem;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    // 0 orders map entries by key, descending; anything else orders plan items by date, ascending.
    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Taking the key from second before first reverses the order. Swapping the two would
                // sort ascending.
                String secondKey = (String) ((Map.Entry) second).getKey();
                String firstKey = (String) ((Map.Entry) first).getKey();
                return ComparisonsKt.compareValues(secondKey, firstKey);
            default:
                // Every kind other than 0 lands here, so both arguments must be PlanItem or the
                // cast throws.
                String firstDate = ((PlanItem) first).getDate();
                String secondDate = ((PlanItem) second).getDate();
                return ComparisonsKt.compareValues(firstDate, secondDate);
        }
    }
}
