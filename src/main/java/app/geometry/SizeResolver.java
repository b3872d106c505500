/*
 * Declares resolveSize, which takes a continuation, and a shared DEFAULT that is a
 * RealSizeResolver.
 */
package app.geometry;

import app.async.Continuation;

public interface SizeResolver {
    RealSizeResolver DEFAULT = createDefault();

    static RealSizeResolver createDefault() {
        // The zero size is read but not used; the new resolver gets it from Size2 itself when
        // asked.
        Size2 size = Size2.Companion.getZero();
        return new RealSizeResolver();
    }

    Object resolveSize(Continuation continuation);
}
