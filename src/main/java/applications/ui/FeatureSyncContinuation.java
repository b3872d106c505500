/*
 * Resume frame for JobApplicationRepository.deleteAllApplications, whose only argument is the
 * continuation. invokeSuspend records the result, sets the sign bit of label and re-enters that
 * method. A SignedOutChatException thrown there passes straight out, and the target field is left
 * untouched.
 */
package applications.ui;

import app.ai.chat.SignedOutChatException;
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureSyncContinuation extends ContinuationImpl {
    public final JobApplicationRepository repository;
    public Object result;
    public int label;
    public JobApplicationRepository target;

    public FeatureSyncContinuation(JobApplicationRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SignedOutChatException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteAllApplications(this);
    }
}
