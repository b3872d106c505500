/*
 * Wraps an int so it can serve as a key compared by value: two IntKeys are equal exactly when
 * their ints match.
 */
package app.key;

import java.util.Arrays;

public final class IntKey {

    public final int value;

    public IntKey(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntKey)) {
            return false;
        }
        IntKey intKey = (IntKey) obj;
        return this.value == intKey.value;
    }

    @Override
    public final int hashCode() {
        // Hashes the value together with two fixed booleans. Those are identical for every
        // instance, so equal values always hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value), Boolean.FALSE, Boolean.TRUE});
    }
}
