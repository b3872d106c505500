/*
 * Resume frame for JobApplicationRepository.saveApplication. Its fields for three strings, a
 * target repository, a kotlinx.serialization.json.c_2 value and an OfflineRepository are untouched
 * by invokeSuspend. invokeSuspend only stores the result, sets the sign bit of label and calls
 * saveApplication with three nulls and this object.
 */
package applications.ui;

import app.data.OfflineRepository;
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureParseContinuation extends ContinuationImpl {
    public final JobApplicationRepository repository;
    public String text;
    public String otherText;
    public JobApplicationRepository target;
    public kotlinx.serialization.json.c_2 json;
    public OfflineRepository offlineRepository;
    public String lastText;
    public Object result;
    public int label;

    public FeatureParseContinuation(JobApplicationRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveApplication(null, null, null, this);
    }
}
