/*
 * Compares two VisibleEntry values by their entry's flag, mapping false to 0 and true to 1 before
 * passing both to D3_2.b.
 */
package app.action;

import app.feature.VisibleEntry;

import java.util.Comparator;

import app.analytics.D3_2;

public final class FlagComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return D3_2.b(((VisibleEntry) first).entry.flag ? 1 : 0, ((VisibleEntry) second).entry.flag ? 1 : 0);
    }
}
