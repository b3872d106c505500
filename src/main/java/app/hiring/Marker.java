/*
 * Declares an empty interface with no methods or constants.
 */
package app.hiring;

public interface Marker {
}
