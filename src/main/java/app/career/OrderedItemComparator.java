/*
 * Orders UpNextItem values by their whenIso strings through t7_2.b; elements of any other type
 * fail the cast.
 */
package app.career;

import java.util.Comparator;

import H4.t7_2;

public final class OrderedItemComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        UpNextItem first = (UpNextItem) a;
        UpNextItem second = (UpNextItem) b;
        String str = first.whenIso;
        String str2 = second.whenIso;
        return t7_2.b(str, str2);
    }
}
