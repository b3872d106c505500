/*
 * Resume frame for the static ApplicationsScreenKt.updateStatusWithUndo, and it binds no
 * repository at construction. invokeSuspend puts the result into the cache field, sets the sign
 * bit of label and calls updateStatusWithUndo with four nulls and this object.
 */
package applications.ui;

import app.ui3.ApplicationsScreenKt;
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchApplicationsContinuation extends ContinuationImpl {
    public Object cached;
    public Object pending;
    public String key;
    public String otherKey;
    public Object cache;
    public int label;
    public JobApplicationRepository delegate;

    @Override
    public final Object invokeSuspend(Object result) {
        this.cache = result;
        this.label |= Integer.MIN_VALUE;
        return ApplicationsScreenKt.updateStatusWithUndo(null, null, null, null, this);
    }

    public FetchApplicationsContinuation(Continuation completion) {
        super(completion);
    }
}
