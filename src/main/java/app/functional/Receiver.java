/*
 * Marker type over B7.Function; it adds nothing to implement.
 */
package app.functional;

import B7.Function;

public interface Receiver extends Function {
}
