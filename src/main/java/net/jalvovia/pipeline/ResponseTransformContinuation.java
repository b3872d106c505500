/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ResponseBodyDecoder.transform on owner with this object as its only argument. The call and
 * savedValue fields are public and never written by this class.
 */
package net.jalvovia.pipeline;

/**
 * Continuation for {@link ResponseBodyDecoder#transform}; carries the call.
 */
public final class ResponseTransformContinuation extends H7.c_2 {

    public final ResponseBodyDecoder owner;  // ResponseBodyDecoder

    public T6.c_2 call;

    public Object savedValue;

    public Object result;  // Object

    public int label;  // int

    public ResponseTransformContinuation(
        ResponseBodyDecoder i,
        H7.c_2 d
    ) {
        super(d);
        this.owner = i;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // The sign bit makes label negative and keeps its low bits, e.g. 3 becomes
        // Integer.MIN_VALUE + 3.
        label |= Integer.MIN_VALUE;

        return owner.transform(this);
    }
}
