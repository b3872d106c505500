/*
 * Resume frame for JobApplicationRepository.insertRound, where the incoming result is stored in
 * the field named key rather than in a result field. label then gets its sign bit set, and
 * insertRound is re-entered with null, 0, null and this object.
 */
package applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureFetchContinuation extends ContinuationImpl {
    public final JobApplicationRepository repository;
    public Object key;
    public int label;
    public String text;

    public FeatureFetchContinuation(JobApplicationRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.key = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.insertRound(null, 0, null, this);
    }
}
