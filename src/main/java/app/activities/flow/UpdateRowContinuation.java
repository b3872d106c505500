/*
 * Keeps the resumed result, a label, the current and previous rows and the repository between the
 * steps of updateActivity.
 */
package app.activities.flow;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;
import com.fenlelix.onecareer.feature.activities.ActivityRow;

// Continuation state for ActivityRepository.updateActivity.
public final class UpdateRowContinuation extends w8.c_2 {
    public Object result;
    public ActivityRow previousRow;
    public int label;
    public ActivityRepository activityService;
    public final ActivityRepository service;
    public ActivityRow row;

    public UpdateRowContinuation(ActivityRepository service, w8.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Once the value is stored and the top bit of label is set, updateActivity is called again
        // with five nulls, false and this object.
        return this.service.updateActivity(null, null, null, null, null, false, this);
    }
}
