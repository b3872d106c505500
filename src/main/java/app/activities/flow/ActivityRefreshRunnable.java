/*
 * Its e() method calls Z9.D_2.B with four values: the captured activity field, two nulls and a new
 * ActivityDeleteUndo, plus the int 3. ActivityScreenLambda builds this class with variant 1 as the
 * cached handler for its first branch. Both switch arms run the same steps. Each builds
 * ActivityDeleteUndo from the activityService, editor, activityRepository, repository and
 * activityId fields, with false and a trailing null, and returns app.util.coroutine.B_2.a.
 */
package app.activities.flow;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;

import app.actions2.ActionHandler;

import H0.k6_2;

import L0.b0_2;

import continuation.ActivityEditor;

public final class ActivityRefreshRunnable implements F8.a_2 {
    public final int variant;
    public final ActivityEditor editor;
    public final ea.c_2 activity;
    public final ActivityRepository activityService;
    public final ActionHandler activityRepository;
    public final k6_2 repository;
    public final b0_2 activityId;

    /**
     * The field names differ from what they hold: activity gets coroutineScope, activityRepository
     * gets the ActionHandler, and repository gets snackbarHostState.
     */
    public ActivityRefreshRunnable(int i, ActionHandler actionHandler, k6_2 snackbarHostState, b0_2 mutableState, ActivityRepository activityService, ea.c_2 coroutineScope, ActivityEditor activityEditor) {
        this.variant = i;
        this.editor = activityEditor;
        this.activity = coroutineScope;
        this.activityService = activityService;
        this.activityRepository = actionHandler;
        this.repository = snackbarHostState;
        this.activityId = mutableState;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                {
                    ActivityEditor activityEditor = this.editor;
                    Z9.D_2.B(this.activity, null, null, new ActivityDeleteUndo(this.activityService, activityEditor, false, this.activityRepository, this.repository, this.activityId, null), 3);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    ActivityEditor activityEditor = this.editor;
                    Z9.D_2.B(this.activity, null, null, new ActivityDeleteUndo(this.activityService, activityEditor, false, this.activityRepository, this.repository, this.activityId, null), 3);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
