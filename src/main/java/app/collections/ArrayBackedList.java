/*
 * Wraps the given ArrayList in the IndexedList contract. getCount reports the list's size. get,
 * set and removeAt pass the index through m_2.z, and add passes it through m_2.A, before calling
 * the matching ArrayList method. Every change therefore lands in the wrapped list.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import V0.E_2;
import app.collections.m_2;

// Mutable list view of an ArrayList; every position is translated before access.
public final class ArrayBackedList extends IndexedList {
    /**
     * Stored by reference from the constructor, so anyone else holding the same ArrayList sees
     * these changes and this view sees theirs.
     */
    public final ArrayList items;

    @Override
    public final ListIterator listIterator() {
        // Both listIterator() and iterator() start at position 0.
        return new E_2(this, 0);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new E_2(this, i);
    }

    public ArrayBackedList(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void add(int i, Object value) {
        this.items.add(m_2.A(i, this), value);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final Object get(int i) {
        return this.items.get(m_2.z(i, this));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Iterator iterator() {
        return new E_2(this, 0);
    }

    @Override
    public final Object removeAt(int i) {
        return this.items.remove(m_2.z(i, this));
    }

    @Override
    public final Object set(int i, Object value) {
        return this.items.set(m_2.z(i, this), value);
    }
}
