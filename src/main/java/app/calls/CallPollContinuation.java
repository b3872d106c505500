/*
 * Stores the suspended state of acceptCall and its flow, so the call can resume after suspending.
 */
package app.calls;

import app.continuation.impl.ContinuationImpl;
import app.coroutine.channel.Channel;

/** Continuation state for {@link CallsApi#acceptCall}. */
public final class CallPollContinuation extends ContinuationImpl {

    public Channel flow;
    public int label;
    public final CallsApi owner;
    public Object result;

    public CallPollContinuation(CallsApi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumed frame; result holds the value
        // delivered on resumption.
        this.label |= Integer.MIN_VALUE;
        return owner.acceptCall(null, false, this);
    }
}
