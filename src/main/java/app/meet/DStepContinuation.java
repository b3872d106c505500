/*
 * Resumes SessionSyncCollector.handleMessage after a suspension, storing the resumed value and
 * re-entering the method with this object.
 */
package app.meet;

import F7.Continuation;
import H7.ContinuationImpl;

import app.data.remote.SessionSyncCollector;

public final class DStepContinuation extends ContinuationImpl {
    public final SessionSyncCollector sessionSyncCollector;

    public Object coerceType;
    public int label;

    /**
     * Unlike the sibling step classes, the constructor accepts any Continuation rather than only a
     * ContinuationImpl.
     */
    public DStepContinuation(SessionSyncCollector sessionSyncCollector, Continuation continuation) {
        super(continuation);
        this.sessionSyncCollector = sessionSyncCollector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.coerceType = obj;
        this.label |= Integer.MIN_VALUE;
        // The message argument is null on re-entry; the resumed value travels in coerceType.
        return this.sessionSyncCollector.handleMessage(null, this);
    }
}
