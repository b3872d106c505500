/*
 * Declares an empty final class with no members of its own.
 */
package app.ui;

public final class UnusedHolder {}
