/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ResponseBodyDecoder.receive on owner with this object as its only argument.
 */
package net.jalvovia.pipeline;

/**
 * Continuation for {@link ResponseBodyDecoder#receive}.
 */
public final class ResponseReceiveContinuation extends H7.c_2 {

    public final ResponseBodyDecoder owner;  // ResponseBodyDecoder

    public Object result;  // Object

    public int label;  // int

    public ResponseReceiveContinuation(
        ResponseBodyDecoder h,
        H7.c_2 d
    ) {
        super(d);
        this.owner = h;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // The sign bit makes label negative and keeps its low bits, e.g. 2 becomes
        // Integer.MIN_VALUE + 2.
        label |= Integer.MIN_VALUE;

        return owner.receive(this);
    }
}
