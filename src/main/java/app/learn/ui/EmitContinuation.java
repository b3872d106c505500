/*
 * Acts as the continuation frame for DashboardFlowMapper.emit: on resume it stores the value,
 * marks state, and calls emit again with null and itself.
 */
package app.learn.ui;

import app.dashboard.DashboardFlowMapper;

public final class EmitContinuation extends w8.c_2 {
    public int state;
    public Object value;
    public final DashboardFlowMapper mapper;

    public EmitContinuation(DashboardFlowMapper dashboardFlowMapper, u8.c_2 continuation) {
        super(continuation);
        this.mapper = dashboardFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of state, which is the resume flag that emit checks under Kotlin's
        // continuation convention.
        this.state |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
