/*
 * Holds a single shared j instance constructed with argument 6.
 */
package app.interop;

public final class MetadataConstants {
    public static final j DEFAULT_VERSION = new j(6);
}
