/*
 * Unchecked Error subclass that carries only a message string.
 */
package app.util.coroutine;

public final class LazyInitError extends Error {
    public LazyInitError(String message) {
        super(message);
    }
}
