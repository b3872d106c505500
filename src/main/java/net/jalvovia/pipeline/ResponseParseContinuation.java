/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ResponseBodyDecoder.parse on owner with null and this object. savedArgument and savedValue are
 * public fields that this class never writes.
 */
package net.jalvovia.pipeline;

/**
 * Continuation for {@link ResponseBodyDecoder#parse}.
 */
public final class ResponseParseContinuation extends H7.c_2 {

    public final ResponseBodyDecoder owner;  // ResponseBodyDecoder

    public Object savedArgument;

    public Object savedValue;

    public Object result;  // Object

    public int label;  // int

    public ResponseParseContinuation(
        ResponseBodyDecoder f,
        H7.c_2 d
    ) {
        super(d);
        this.owner = f;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // The sign bit makes label negative and keeps its low bits, e.g. 1 becomes
        // Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;

        return owner.parse(null, this);
    }
}
