/*
 * Keeps what is needed to resume DashboardFlowMapper.emit: the outer mapper, the result passed in
 * on resume, and a label word.
 */
package app.review;

import app.dashboard.DashboardFlowMapper;

/**
 * Continuation used by {@link DashboardFlowMapper#emit}.
 */
public final class EmitContinuation extends w8.c_2 {
    public int label;
    public Object result;
    public final DashboardFlowMapper this$0;

    public EmitContinuation(final DashboardFlowMapper $tmp0, final u8.c_2 $completion) {
        super($completion);
        this.this$0 = $tmp0;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit of label is set before emit is called again with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
