/*
 * Orders Map.Entry objects by their Integer values. The second entry is passed first, which
 * reverses the order Compare.compareValues gives. A non-Integer value throws ClassCastException.
 */
package app.events;

import java.util.Comparator;
import java.util.Map;

import app.analytics.Compare;

public final class EntryValueComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Compare.compareValues((Integer) ((Map.Entry) obj2).getValue(), (Integer) ((Map.Entry) obj).getValue());
    }
}
