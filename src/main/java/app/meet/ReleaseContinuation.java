/*
 * Continuation for MeetSignalMonitor.stopMonitoring that also keeps a saved monitor reference. On
 * resume it stores the incoming value, sets label's top bit and calls stopMonitoring again with
 * itself.
 */
package app.meet;

import suspending.ContinuationImpl;

public final class ReleaseContinuation extends ContinuationImpl {

    public final MeetSignalMonitor monitor;

    public int label;

    public Object result;

    public MeetSignalMonitor savedMonitor;

    public ReleaseContinuation(MeetSignalMonitor meetSignalMonitor, ContinuationImpl continuation) {
        super(continuation);
        this.monitor = meetSignalMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.monitor.stopMonitoring(this);
    }
}
