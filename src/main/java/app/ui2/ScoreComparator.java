/*
 * Orders UpNext items by their whenIso values through Compare.compareValues; any other element
 * type fails its cast.
 */
package app.ui2;

import java.util.Comparator;

import app.analytics.Compare;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Compare.compareValues(((UpNext) obj).whenIso, ((UpNext) obj2).whenIso);
    }
}
