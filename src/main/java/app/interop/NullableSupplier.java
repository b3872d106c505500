/*
 * Reports a flag as a boxed Boolean, so callers may receive null.
 */
package app.interop;

public interface NullableSupplier {
    Boolean getNullable();
}
