/*
 * Coroutine body that calls JobSwitchViewModel.refresh once and completes with Unit without
 * suspending.
 */
package app.jobs.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RefreshCoroutine2 extends SuspendLambda implements Q7.n_2 {
    public final JobSwitchViewModel owner;

    public RefreshCoroutine2(JobSwitchViewModel jobSwitchViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = jobSwitchViewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each run gets a fresh instance bound to the same view model, so runs share no coroutine
        // state.
        return new RefreshCoroutine2(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to k9.A_2, but create ignores it; the new instance then runs
        // with Unit as its input.
        return ((RefreshCoroutine2) create((k9.A_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // app.analytics.D_2.b receives the resume value before refresh runs.
        app.analytics.D_2.b(obj);
        this.owner.refresh();
        return Unit.INSTANCE;
    }
}
