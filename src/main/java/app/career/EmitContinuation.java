/*
 * Continuation used by DashboardFlowMapper.emit: when resumed, it stores the resumed value in
 * result and calls emit again with a null value and itself as the continuation.
 */
package app.career;

import app.dashboard.DashboardFlowMapper;

public final class EmitContinuation extends w8.c_2 {
    public final DashboardFlowMapper collector;
    public int continuationFlags;
    public Object result;

    public EmitContinuation(DashboardFlowMapper dashboardFlowMapper, u8.c_2 continuation) {
        super(continuation);
        this.collector = dashboardFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumed call so emit continues from its saved state.
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
