/*
 * Value key wrapping one int; two IntKeys are equal exactly when their ints match.
 */
package app.keys;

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
        return this.value == ((IntKey) obj).value;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the value with two constant flags, so equal values always produce equal
        // hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value), false, true});
    }
}
