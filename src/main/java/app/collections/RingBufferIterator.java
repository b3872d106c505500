/*
 * Feeds StatefulIterator one slot per advance from the owner's array s. It counts down a total
 * read once from h() at construction, and when that reaches zero it sets state 2 without reading.
 */
package app.collections;

import app.collections.E_2;

// Walks the buffer from its start index, wrapping around at the capacity.
public final class RingBufferIterator extends StatefulIterator {
    public final E_2 owner;
    public int remaining;
    public int position;

    public RingBufferIterator(E_2 buffer) {
        this.owner = buffer;
        this.remaining = buffer.h();
        this.position = buffer.Q;
    }

    @Override
    public final void advance() {
        int i = this.remaining;
        if (i == 0) {
            this.state = 2;
            return;
        }
        E_2 buffer = this.owner;
        Object[] objArr = buffer.s;
        int i2 = this.position;
        this.current = objArr[i2];
        this.state = 1;
        // With P = 4 and position 3, the next read is slot (3 + 1) % 4 = 0.
        this.position = (i2 + 1) % buffer.P;
        this.remaining = i - 1;
    }
}
