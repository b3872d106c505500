/*
 * Sorts `StorageUsage2` entries by `bytes`, largest first, by comparing `b`'s value against `a`'s.
 */
package app.storage;

import app.analytics.Compare;

import java.util.Comparator;

public final class BytesDescendingComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return Compare.compareLongs(((StorageUsage2) b).bytes, ((StorageUsage2) a).bytes);
    }
}
