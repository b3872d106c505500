/*
 * Single-argument callback contract that returns an Object result.
 */
package app.functional;

import B7.Function;

public interface Function1 extends Function {
    Object invoke(Object content);
}
