/*
 * Declares an empty final class with no fields, methods or declared constructor.
 */
package app.hiring;

public final class EmptyHolder {
}
