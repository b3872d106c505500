/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ResponseBodyDecoder.read on owner with null and this object.
 */
package net.jalvovia.pipeline;

/**
 * Continuation for {@link ResponseBodyDecoder#read}.
 */
public final class ResponseReadContinuation extends H7.c_2 {

    public final ResponseBodyDecoder owner;  // ResponseBodyDecoder

    public Object result;  // Object

    public int label;  // int

    public ResponseReadContinuation(
        ResponseBodyDecoder b,
        H7.c_2 d
    ) {
        super(d);
        this.owner = b;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // The sign bit makes label negative and keeps its low bits, e.g. 1 becomes
        // Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;

        return owner.read(null, this);
    }
}
