/*
 * Keeps label, result and a savedState slot for JobSwitchViewModel.loadData. On resume it stores
 * the value, sets label's sign bit without clearing its low bits, and calls loadData with itself.
 */
package app.jobs.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessItemsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final JobSwitchViewModel owner;
    public Object savedState;

    public ProcessItemsContinuation(JobSwitchViewModel jobSwitchViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = jobSwitchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadData(this);
    }
}
