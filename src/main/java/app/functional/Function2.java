/*
 * Two-argument callback; ActionFunction implements it to replay captured composable calls.
 */
package app.functional;

import B7.Function;

public interface Function2 extends Function {
    Object invoke(Object data, Object note);
}
