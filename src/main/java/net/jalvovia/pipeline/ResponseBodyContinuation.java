/*
 * Stores the value invokeSuspend receives in result, marks label, then calls i5_2.a with null and
 * this object.
 */
package net.jalvovia.pipeline;

import alumni.ui2.i5_2;

/**
 * Continuation for {@code i5_2.a}.
 */
public final class ResponseBodyContinuation extends H7.c_2 {

    public int label;  // int

    public Object result;  // Object

    public ResponseBodyContinuation(F7.c_2 $completion) {
        super($completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit makes label negative and keeps its low bits, e.g. 0 becomes
        // Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return i5_2.a(null, this);
    }
}
