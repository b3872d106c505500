/*
 * Has the same shape as FlowCollectContinuation: it also stores the resumed value and re-enters
 * ResultMapper.emit with a null value.
 */
package app.data;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation2 extends ContinuationImpl {
    public Object value;

    public int stateBits;

    public final ResultMapper owner;

    public FlowEmitContinuation2(ResultMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        stateBits |= 0x80000000;
        // The owner is the same ResultMapper that built this continuation, so the resumed emit
        // runs on that instance.
        return owner.emit(null, this);
    }
}
