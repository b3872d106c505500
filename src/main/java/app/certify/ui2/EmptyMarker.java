/*
 * An empty final class that declares no fields or methods.
 */
package app.certify.ui2;

public final class EmptyMarker {}
