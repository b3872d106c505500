/*
 * Holds suspension state for AssessmentMonitor.sendBatch. The frames list, lock and monitor fields
 * keep their values between suspensions. On resume it stores the result, marks label with the sign
 * bit, and calls sendBatch again.
 */
package app.contacts;

import H7.c_2;
import s9.a_2;

import java.util.ArrayList;

public final class SnapshotContinuation extends c_2 {
    public ArrayList frames;
    public int label;
    public Object result;
    public a_2 lock;
    public AssessmentMonitor monitor;
    public final AssessmentMonitor this$0;

    public SnapshotContinuation(AssessmentMonitor assessmentMonitor, c_2 completion) {
        super(completion);
        this.this$0 = assessmentMonitor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendBatch(this);
    }
}
