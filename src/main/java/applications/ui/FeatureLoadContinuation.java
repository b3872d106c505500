/*
 * Resume frame for JobApplicationRepository.findApplication, with a target field that
 * invokeSuspend leaves as it is. Resuming saves the result, sets the sign bit of label and calls
 * findApplication again with two nulls and this object.
 */
package applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureLoadContinuation extends ContinuationImpl {
    public final JobApplicationRepository repository;
    public Object result;
    public int label;
    public JobApplicationRepository target;

    public FeatureLoadContinuation(JobApplicationRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findApplication(null, null, this);
    }
}
