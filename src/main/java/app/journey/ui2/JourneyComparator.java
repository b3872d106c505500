/*
 * Orders two kinds of element, chosen by the mode given at construction: map entries by their
 * String keys, or PlanItem objects by getDate(). Both kinds are compared through t7_2.b.
 */
package app.journey.ui2;

import H4.t7_2;
import com.fenlelix.onecareer.feature.journey.PlanItem;

import java.util.Comparator;
import java.util.Map;

public final class JourneyComparator implements Comparator {
    /**
     * Fixed at construction, so one instance always expects the same kind of element.
     */
    public final int mode;

    public JourneyComparator(int mode) {
        this.mode = mode;
    }

    // Mode 0 orders map entries by key, descending; otherwise plan items by date, ascending.
    @Override
    public int compare(Object arg1, Object arg2) {
        switch (mode) {
            case 0: {
                // Passing arg2's key before arg1's swaps the operands compared with the default
                // case. A non-entry argument or a non-String key throws ClassCastException.
                return t7_2.b((String) ((Map.Entry) arg2).getKey(), (String) ((Map.Entry) arg1).getKey());
            }
            // Any mode other than 0, including negative ones, lands here.
            default: {
                return t7_2.b(((PlanItem) arg1).getDate(), ((PlanItem) arg2).getDate());
            }
        }
    }
}
