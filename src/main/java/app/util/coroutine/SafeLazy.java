/*
 * Lazy that computes its value once from initializer and publishes it with a compare-and-set on
 * the volatile field P. P starts at the ActionContent.INSTANCE marker, which means the value has
 * not been computed yet.
 */
package app.util.coroutine;

import app.util.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements Lazy, Serializable {
    // The updater finds the value field by its name, so that field stays "P".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "P");
    public volatile Object P = ActionContent.INSTANCE;
    public volatile Function0<Object> initializer;

    @Override
    public final boolean isInitialized() {
        return this.P != ActionContent.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object res = this.P;
        ActionContent holder$iv = ActionContent.INSTANCE;
        if (res != holder$iv) {
            return res;
        }
        Function0 fn$iv$iv = this.initializer;
        if (fn$iv$iv != null) {
            // Several threads can each reach this point and run the initializer, but only the
            // first compare-and-set wins. When the swap fails because another thread already
            // published, the loop ends and P holds that thread's value.
            Object newValue = fn$iv$iv.invoke();
            do {
                if (VALUE_UPDATER.compareAndSet(this, holder$iv, newValue)) {
                    // Clearing initializer after publishing lets the function, and whatever it
                    // captured, be garbage collected.
                    this.initializer = null;
                    return newValue;
                }
            } while (VALUE_UPDATER.get(this) == holder$iv);
        }
        return this.P;
    }

    @Override
    public final String toString() {
        // Checks isInitialized first, so toString never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
