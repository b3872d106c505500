/*
 * Lazy that always reports itself initialized and whose value is null, which toString shows as
 * "null".
 */
package app.util.coroutine;

import java.io.Serializable;

public final class NullLazy implements Lazy, Serializable {
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final String toString() {
        return "null";
    }
}
