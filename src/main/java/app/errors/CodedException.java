/*
 * A checked exception that carries an integer error code next to its message, with an optional
 * cause. Both constructors pass the message to s_2.d along with the text "Provided message must
 * not be empty.".
 */
package app.errors;

import o4.s_2;

public final class CodedException extends Exception {
    public final int errorCode;

    public CodedException(String str, int i) {
        super(str);
        s_2.d(str, "Provided message must not be empty.");
        this.errorCode = i;
    }

    public CodedException(String str, int i, Exception exc) {
        super(str, exc);
        s_2.d(str, "Provided message must not be empty.");
        this.errorCode = i;
    }
}
