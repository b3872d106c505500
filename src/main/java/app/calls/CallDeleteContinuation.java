/*
 * Stores the suspended state of getCallerName, so the call can pick up again after it suspends.
 */
package app.calls;

import app.continuation.impl.ContinuationImpl;

/** Continuation state for {@link CallsApi#getCallerName}. */
public final class CallDeleteContinuation extends ContinuationImpl {

    public int label;
    public final CallsApi owner;
    public Object result;

    public CallDeleteContinuation(CallsApi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumed frame, not a fresh call; result
        // carries the value it resumes with.
        this.label |= Integer.MIN_VALUE;
        return owner.getCallerName(null, this);
    }
}
