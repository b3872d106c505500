/*
 * Extends ClassQueries with two calls that take the same container, source and target types.
 */
package app.interop;

import y8.F_2;

public interface SuspendableHandler extends ClassQueries {
    Object handleSuspend(A0.a_2 container, F_2 source, U8.v_2 target);

    Object resumeSuspend(A0.a_2 container, F_2 source, U8.v_2 target);
}
