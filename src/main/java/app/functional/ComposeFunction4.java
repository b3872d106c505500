/*
 * Four-argument callback returning Object; its fourth parameter is named composer.
 */
package app.functional;

import B7.Function;

public interface ComposeFunction4 extends Function {
    Object invoke(Object query, Object kind, Object list, Object composer);
}
