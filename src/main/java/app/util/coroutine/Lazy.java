/*
 * Read access to a value that may be computed on first use.
 */
package app.util.coroutine;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
