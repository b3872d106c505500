/*
 * Resumption object for JobApplicationRepository.deleteAllForUser. invokeSuspend keeps the
 * incoming result, sets bit 31 of label, and calls deleteAllForUser again with only itself as the
 * argument.
 */
package feature.applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;

import errors.MissingTokenException;

public final class RoundDeleteContinuation extends w8.c_2 {
    public JobApplicationRepository L$0;
    public int label;
    public Object result;
    public final JobApplicationRepository owner;

    public RoundDeleteContinuation(JobApplicationRepository jobApplicationRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = jobApplicationRepository;
    }

    /**
     * Nothing here catches MissingTokenException, so it passes out of invokeSuspend to the caller.
     */
    @Override
    public final Object invokeSuspend(Object obj) throws MissingTokenException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteAllForUser(this);
    }
}
