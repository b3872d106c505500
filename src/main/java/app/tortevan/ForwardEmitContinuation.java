/*
 * Resumption holder for TransformingCollector.emit; invokeSuspend saves the result, ORs
 * Integer.MIN_VALUE into stateBits and re-enters emit with this object as its continuation.
 */
package app.tortevan;

public final class ForwardEmitContinuation extends H7.c_2 {
    public int stateBits;
    public Object result;
    public final TransformingCollector source;

    public ForwardEmitContinuation(TransformingCollector source, F7.c_2 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // emit gets null as its first argument, so the stored result and stateBits carry the
        // resume data.
        return this.source.emit(null, this);
    }
}
