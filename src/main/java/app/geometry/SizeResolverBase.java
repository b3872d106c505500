/*
 * Empty abstract base that implements SizeResolver and leaves resolveSize to subclasses.
 */
package app.geometry;

public abstract class SizeResolverBase implements SizeResolver {}
