/*
 * Set base whose final size() forwards to the abstract getCount that each subclass supplies.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import G8.f_2;

public abstract class IndexedSet extends AbstractSet implements Set, f_2 {
    public abstract int getCount();

    @Override
    public final int size() {
        return getCount();
    }
}
