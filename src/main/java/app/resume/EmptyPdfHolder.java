/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.resume;

public final class EmptyPdfHolder {}
