/*
 * Resumption object for JobApplicationRepository.fetchApplication. invokeSuspend keeps the
 * incoming result, sets bit 31 of label, and calls fetchApplication again with two nulls and
 * itself as the last argument.
 */
package feature.applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;

public final class RoundActionContinuation extends w8.c_2 {
    public JobApplicationRepository L$0;
    public int label;
    public Object result;
    public final JobApplicationRepository owner;

    public RoundActionContinuation(JobApplicationRepository jobApplicationRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = jobApplicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchApplication(null, null, this);
    }
}
