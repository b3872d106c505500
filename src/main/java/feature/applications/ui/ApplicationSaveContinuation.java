/*
 * Suspension state for JobApplicationRepository.upsertApplication. Fields L$0 to L$5 and label are
 * left for that method to fill. invokeSuspend stores the incoming result, sets the top bit of
 * label, and calls upsertApplication again with three nulls and itself.
 */
package feature.applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;

import continuation.DataSource;

public final class ApplicationSaveContinuation extends w8.c_2 {
    public kotlinx.serialization.json.c_2 L$0;
    public DataSource L$1;
    public String L$2;
    public String L$3;
    public JobApplicationRepository L$4;
    public String L$5;
    public int label;
    public Object result;
    public final JobApplicationRepository owner;

    public ApplicationSaveContinuation(JobApplicationRepository jobApplicationRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = jobApplicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 makes label negative whatever its lower bits hold.
        this.label |= Integer.MIN_VALUE;
        return this.owner.upsertApplication(null, null, null, this);
    }
}
