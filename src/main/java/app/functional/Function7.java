/*
 * Seven-argument callback whose first, second and fourth parameters are Strings.
 */
package app.functional;

import B7.Function;

public interface Function7 extends Function {
    Object invoke(String title, String note, Object actions, String callback, Object composer, Object changed, Object changed2);
}
