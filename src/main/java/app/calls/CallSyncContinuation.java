/*
 * Stores the suspended state of endCall and its flow, so the call can resume after suspending.
 */
package app.calls;

import app.continuation.impl.ContinuationImpl;
import app.coroutine.channel.Channel;

/** Continuation state for {@link CallsApi#endCall}. */
public final class CallSyncContinuation extends ContinuationImpl {

    public Channel flow;
    public int label;
    public final CallsApi owner;
    public Object result;

    public CallSyncContinuation(CallsApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumed frame; result holds the value it
        // resumes with.
        this.label |= Integer.MIN_VALUE;
        return owner.endCall(null, this);
    }
}
