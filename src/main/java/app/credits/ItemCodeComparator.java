/*
 * Orders FeatureCost items by ascending getCost() through compareValues, which places null costs
 * first.
 */
package app.credits;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemCodeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((FeatureCost) first).getCost(), ((FeatureCost) second).getCost());
    }
}
