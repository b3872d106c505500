/*
 * Stores the suspended state of fetchCall and its flow, so the call can resume after suspending.
 */
package app.calls;

import app.continuation.impl.ContinuationImpl;
import app.coroutine.channel.Channel;

/** Continuation state for {@link CallsApi#fetchCall}. */
public final class CallLoadContinuation extends ContinuationImpl {

    public Channel flow;
    public int label;
    public final CallsApi owner;
    public Object result;

    public CallLoadContinuation(CallsApi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumed frame; result holds the value it
        // resumes with.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchCall(null, this);
    }
}
