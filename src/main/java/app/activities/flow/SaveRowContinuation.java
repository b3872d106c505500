/*
 * Keeps the row, the resumed result, a label and the repository between the steps of
 * createActivity.
 */
package app.activities.flow;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;
import com.fenlelix.onecareer.feature.activities.ActivityRow;

// Continuation state for ActivityRepository.createActivity.
public final class SaveRowContinuation extends w8.c_2 {
    public ActivityRow row;
    public Object result;
    public int label;
    public ActivityRepository activityService;
    public final ActivityRepository service;

    public SaveRowContinuation(ActivityRepository service, w8.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the value, sets the top bit of label, and calls createActivity again with null
        // and zero arguments plus this object, returning its result unchanged.
        return this.service.createActivity(null, null, null, null, 0, this);
    }
}
