/*
 * Sorts Usage entries by their bytes field, largest first, by swapping the arguments.
 */
package app.storage;

import H4.t7_2;

import java.util.Comparator;

public final class GroupSizeComparator implements Comparator {
    // larger byte counts first
    @Override
    public final int compare(Object obj, Object obj2) {
        return t7_2.b(((Usage) obj2).bytes, ((Usage) obj).bytes);
    }
}
