/*
 * Resumption record for StateCollector.refresh. It stores the value it is resumed with, marks the
 * resume by setting the sign bit of stateBits and calls refresh(false, this) on the owning
 * collector.
 */
package app.assess;

import app.ui.StateCollector;

public final class AssessRenewContinuation extends coroutines.ContinuationImpl {
    public final StateCollector ownerGate;
    public int stateBits;
    public Object rawValue;
    public StateCollector gate;

    /**
     * Unlike the other resumption records here, its completion is typed as a plain Continuation
     * rather than a ContinuationImpl.
     */
    public AssessRenewContinuation(StateCollector gate, continuation.Continuation completion) {
        super(completion);
        this.ownerGate = gate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.ownerGate.refresh(false, this);
    }
}
