/*
 * Six-argument callback with untyped parameters, one named composer, returning Object.
 */
package app.functional;

import B7.Function;

public interface Function6 extends Function {
    Object invoke(Object title, Object note, Object actions, Object composer, Object changed2, Object executor);
}
