package app.credits;

import java.util.Comparator;

import app.analytics.D3_2;

public final class ItemCodeComparator implements Comparator {
    @Override
    public final int compare(Object a1, Object a2) {
        // Orders by the cost field; an element that is not a FeatureCost throws
        // ClassCastException.
        return D3_2.b(((FeatureCost) a1).getCost(), ((FeatureCost) a2).getCost());
    }
}
