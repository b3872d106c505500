/*
 * Holds suspension state for AssessmentMonitor.close. On resume it stores the result and sets the
 * sign bit of label, which marks the call as a resumption, then calls close again with itself.
 */
package app.contacts;

import H7.c_2;

public final class CloseContinuation extends c_2 {
    public int label;
    public Object result;
    public AssessmentMonitor monitor;
    public final AssessmentMonitor this$0;

    public CloseContinuation(AssessmentMonitor assessmentMonitor, c_2 completion) {
        super(completion);
        this.this$0 = assessmentMonitor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.close(this);
    }
}
