/*
 * Two-argument coroutine body, built on H7.j, that hands a new ActivityListLoader to k9.C_2.C in
 * the captured scope. invoke first calls create to get a copy bound to the given completion, then
 * runs invokeSuspend on that copy with B7.D_2.a. The repository, the four j0_2 values and the
 * AppContainer pass unchanged into the loader.
 */
package app.activities;

import A0.j0_2;

import app.data.remote.AppContainer;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;

/**
 * Coroutine body that launches the activity-list loader in the given scope.
 */
public final class ActivityLaunchCoroutine extends H7.j implements Q7.n_2 {

    public final p9.c_2 scope;
    public final ActivityRepository activity;
    public final j0_2 taskTitle;
    public final j0_2 taskNotes;
    public final j0_2 reminderTime;
    public final j0_2 reminderEnabled;
    public final AppContainer appContainer;

    public ActivityLaunchCoroutine(p9.c_2 scope, ActivityRepository activity,
                                   j0_2 taskTitle, j0_2 taskNotes,
                                   j0_2 reminderTime, j0_2 reminderEnabled,
                                   AppContainer appContainer, F7.c_2 completion) {
        super(2, completion);
        this.scope = scope;
        this.activity = activity;
        this.taskTitle = taskTitle;
        this.taskNotes = taskNotes;
        this.reminderTime = reminderTime;
        this.reminderEnabled = reminderEnabled;
        this.appContainer = appContainer;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 completion) {
        // The incoming value is ignored, so the copy differs from this instance only in its
        // completion.
        return new ActivityLaunchCoroutine(scope, activity, taskTitle, taskNotes, reminderTime, reminderEnabled, appContainer, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body runs on the new copy, not on this instance, so each invoke has its own
        // completion.
        return ((ActivityLaunchCoroutine) create((k9.A_2) p1, (F7.c_2) p2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The suspended marker is never returned here, because the body ends by returning B7.D_2.a
        // right after the loader is handed off.
        G7.a_2 coroutine_suspended = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(result);
        k9.C_2.C(scope, null, null, new ActivityListLoader(activity, taskTitle, taskNotes, reminderTime, reminderEnabled, appContainer, null), 3);
        return B7.D_2.a;
    }
}
