/*
 * Treats an optional value as absent when value() returns null.
 */
package app.image

fun OptionalValue.isAbsent(): Boolean = value() == null
