package app.geometry;

import app.async.Continuation;

/**
 * SizeResolver whose resolveSize returns Size2's zero value right away, without suspending or
 * using the continuation. equals, hashCode and toString all rely on that same zero size.
 */
public final class RealSizeResolver implements SizeResolver {

    /**
     * Every RealSizeResolver resolves to Size2.Zero, so any two instances compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RealSizeResolver)) {
                return false;
            }
            Size2 size = Size2.Companion.getZero();
            if (!size.equals(size)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every instance reports the hash of the zero size.
        return Size2.Companion.getZero().hashCode();
    }

    @Override
    public Object resolveSize(Continuation continuation) {
        return Size2.Companion.getZero();
    }

    @Override
    public String toString() {
        return "RealSizeResolver(size=" + Size2.Companion.getZero() + ')';
    }
}
