/*
 * Three-argument callback contract, returning an untyped Object result.
 */
package app.functional;

import B7.Function;

public interface Function3 extends Function {
    Object invoke(Object attachment, Object place, Object amount);
}
