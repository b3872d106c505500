/*
 * Stores the value invokeSuspend receives in result, marks label, then calls i5_2.b with two nulls
 * and this object. The public decoder field is never written by this class.
 */
package net.jalvovia.pipeline;

import java.nio.charset.CharsetDecoder;

import alumni.ui2.i5_2;

/**
 * Continuation for {@code i5_2.b}; carries a decoder.
 */
public final class ResponseDecodeContinuation extends H7.c_2 {

    public CharsetDecoder decoder;  // CharsetDecoder

    public Object result;  // Object

    public int label;  // int

    public ResponseDecodeContinuation(F7.c_2 $completion) {
        super($completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit makes label negative and keeps its low bits, e.g. 2 becomes
        // Integer.MIN_VALUE + 2.
        label |= Integer.MIN_VALUE;
        return i5_2.b(null, null, this);
    }
}
