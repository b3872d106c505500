/*
 * Implements G2.h_2 with no members, so instances carry no state.
 */
package app.action;

public final class EmptyMarker implements G2.h_2 {
}
