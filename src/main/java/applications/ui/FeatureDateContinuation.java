/*
 * Resume frame for JobApplicationRepository.updateStatus. It also has fields for two strings, a
 * target repository and a LocalDate, and invokeSuspend does not touch them. invokeSuspend stores
 * the result, sets the sign bit of label and calls updateStatus with three nulls and itself.
 */
package applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import java.time.LocalDate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureDateContinuation extends ContinuationImpl {
    public final JobApplicationRepository repository;
    public String text;
    public String otherText;
    public JobApplicationRepository target;
    public Object result;
    public int label;
    public LocalDate date;

    public FeatureDateContinuation(JobApplicationRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateStatus(null, null, null, this);
    }
}
