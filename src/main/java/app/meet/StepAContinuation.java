/*
 * Continuation frame for MeetSignalMonitor.flushPending. Each resume stores the result, sets the
 * sign bit of flags and calls flushPending again, passing this frame.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepAContinuation extends ContinuationImpl {
    public int flags;
    public final MeetSignalMonitor owner;
    public Object result;

    public StepAContinuation(MeetSignalMonitor meetSignalMonitor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = meetSignalMonitor;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE keeps the lower bits, so flags 3 becomes -2147483645.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.flushPending(this);
    }
}
