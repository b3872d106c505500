/*
 * Holds the resume state for SessionSyncCollector.emit: invokeSuspend stores the value it resumes
 * with, sets the sign bit of label, and calls emit again with null and this frame.
 */
package app.ui2;

import app.coroutines.Continuation;
import app.coroutines.internal.InternalContinuationImpl;
import app.data.remote.SessionSyncCollector;

public final class CollectContinuation extends InternalContinuationImpl {
    public Object result;
    public int label;
    public final SessionSyncCollector collector;

    public CollectContinuation(SessionSyncCollector sessionSyncCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = sessionSyncCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
