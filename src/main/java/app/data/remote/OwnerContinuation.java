/*
 * Holds the suspended state of SessionSyncCollector.onSyncEvent: the resume value, a saved
 * collector reference and the label. Resuming calls onSyncEvent again with this frame.
 */
package app.data.remote;

import app.continuations.ContinuationImpl;

import app.coroutines.Continuation;

public final class OwnerContinuation extends ContinuationImpl {
    public final SessionSyncCollector owner;
    public Object result;
    public SessionSyncCollector storage;
    public int label;

    public OwnerContinuation(SessionSyncCollector sessionSyncCollector, Continuation continuation) {
        super(continuation);
        this.owner = sessionSyncCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onSyncEvent(null, this);
    }
}
