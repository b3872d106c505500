/*
 * Orders HeaderEntry objects by quality, passing the second argument first, which reverses the
 * order Compare.compareValues gives.
 */
package app.help.content;

import java.util.Comparator;

import app.analytics.Compare;

public final class HeaderQualityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Compare.compareValues(((HeaderEntry) obj2).quality, ((HeaderEntry) obj).quality);
    }
}
