/*
 * Carries the suspended state of JobApplicationRepository.insertInterviewRound: the saved result,
 * a label counter and one String slot. All are public so that method can read and write them
 * between resumptions.
 */
package feature.applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;

public final class AppListContinuation extends w8.c_2 {
    public Object result;
    public int label;
    public String L$0;
    public final JobApplicationRepository this$0;

    public AppListContinuation(JobApplicationRepository jobApplicationRepository, w8.c_2 completion) {
        super(completion);
        this.this$0 = jobApplicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, so the re-entered method gets both
        // the bit and the step it had reached.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insertInterviewRound(null, 0, null, this);
    }
}
