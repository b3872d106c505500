/*
 * Wraps a DependencyProvider so that its value is computed once and then reused. get uses
 * double-checked locking on the volatile cachedValue, with UNINITIALIZED as the empty marker, so
 * concurrent first calls run the delegate only once. After the first value the delegate is
 * dropped.
 */
package app.provider;

import A7.a_2;

public final class ScopedProvider implements a_2 {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object cachedValue;
    public volatile DependencyProvider delegate;

    public static a_2 of(DependencyProvider delegate) {
        // An existing ScopedProvider is returned as it is, so it is never wrapped twice.
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.cachedValue = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object value = this.cachedValue;
        Object uninitialized = UNINITIALIZED;
        if (value == uninitialized) {
            synchronized (this) {
                value = this.cachedValue;
                if (value == uninitialized) {
                    value = this.delegate.get();
                    Object current = this.cachedValue;
                    // If the delegate called get on this provider again and a different value was
                    // stored meanwhile, the call fails, because two instances would exist; an
                    // identical value is accepted.
                    if (current != uninitialized && current != value) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + value + ". This is likely due to a circular dependency.");
                    }
                    this.cachedValue = value;
                    // The delegate is released after caching; later calls find cachedValue set and
                    // never read it again.
                    this.delegate = null;
                }
            }
        }
        return value;
    }
}
