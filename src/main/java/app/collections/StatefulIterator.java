/*
 * Base iterator whose subclass advance either stores current and sets state 1, or sets state 2.
 * hasNext and next call advance only when no value is cached, and next hands the cached value out
 * once. remove always throws.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import G8.a_2;

// state: 0 = next value not computed, 1 = next value ready, 2 = done, 3 = failed.
public abstract class StatefulIterator implements Iterator, a_2 {
    public Object current;
    public int state = 0;

    public abstract void advance();

    @Override
    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                return true;
            }
            if (i == 2) {
                return false;
            }
            throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
        // The iterator is marked failed before advance runs. If advance throws or returns without
        // setting 1 or 2, it stays failed and a later hasNext throws IllegalArgumentException.
        this.state = 3;
        advance();
        return this.state == 1;
    }

    @Override
    public final Object next() {
        int i = this.state;
        if (i == 1) {
            // Returning to 0 makes the following call compute a fresh value instead of repeating
            // this one.
            this.state = 0;
            return this.current;
        }
        if (i != 2) {
            this.state = 3;
            advance();
            if (this.state == 1) {
                this.state = 0;
                return this.current;
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
