/*
 * Wraps a checked IOException in an unchecked exception, keeping it in two fields, of which
 * reportedCause can be reassigned.
 */
package app.net.http;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {
    public final IOException cause;
    public IOException reportedCause;

    public IoRuntimeException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.reportedCause = cause;
    }
}
