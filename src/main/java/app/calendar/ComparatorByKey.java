/*
 * Orders objects through Compare.compare. Kind 0 compares the String keys of two Map.Entry
 * objects, and any other kind compares the start of two Span objects. Elements of another type
 * throw ClassCastException.
 */
package app.calendar;

import app.analytics.Compare;

import java.util.Comparator;
import java.util.Map;

public final class ComparatorByKey implements Comparator {
    public final int kind;

    public ComparatorByKey(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                return Compare.compare((String) ((Map.Entry) a).getKey(), (String) ((Map.Entry) b).getKey());
            default:
                return Compare.compare(((Span) a).start, ((Span) b).start);
        }
    }
}
