/*
 * Subclasses implement getCount and removeAt. The final size() and remove(int) forward to them, so
 * the logic inherited from AbstractList runs on the subclass's versions.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import G8.c_2;

public abstract class IndexedList extends AbstractList implements List, c_2 {
    public abstract int getCount();

    public abstract Object removeAt(int index);

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getCount();
    }
}
