/*
 * No-argument supplier; DeferredSequence implements it and ActionFunction captures instances of
 * it.
 */
package app.functional;

import B7.Function;

public interface ValueProvider extends Function {
    Object provide();
}
