/*
 * Holds suspension state for AssessmentMonitor.write. On resume it stores the result, marks label
 * with the sign bit, and calls write again with null bytes and itself.
 */
package app.contacts;

import H7.c_2;

public final class SendContinuation extends c_2 {
    public Object result;
    public final AssessmentMonitor this$0;
    public String text;
    public int label;

    public SendContinuation(AssessmentMonitor assessmentMonitor, c_2 completion) {
        super(completion);
        this.this$0 = assessmentMonitor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.write(null, this);
    }
}
