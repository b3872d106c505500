/*
 * Carries the suspended state of ApplicationsUiKt.saveApplication: a repository, two saved
 * strings, two other values, the result and a label. On resume it records the result, sets the
 * sign bit of label and re-enters saveApplication with itself.
 */
package feature.applications.ui;

import app.assess.ui.ApplicationsUiKt;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;

public final class LoadContinuation extends w8.c_2 {
    public Object L$1;
    public Object L$2;
    public String L$3;
    public String L$4;
    public Object result;
    public int label;
    public JobApplicationRepository L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ApplicationsUiKt.saveApplication(null, null, null, null, this);
    }

    public LoadContinuation(u8.c_2 completion) {
        super(completion);
    }
}
