/*
 * Coroutine body that calls TransitionStore.reload once and completes with Unit without
 * suspending.
 */
package app.jobs.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReloadCoroutine extends SuspendLambda implements Q7.n_2 {
    public final TransitionStore owner;

    public ReloadCoroutine(TransitionStore transitionStore, Continuation continuation) {
        super(2, continuation);
        this.owner = transitionStore;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each run gets a fresh instance bound to the same store, so runs share no coroutine
        // state.
        return new ReloadCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to k9.A_2, but create ignores it; the new instance then runs
        // with Unit as its input.
        return ((ReloadCoroutine) create((k9.A_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // app.analytics.D_2.b receives the resume value before reload runs.
        app.analytics.D_2.b(obj);
        this.owner.reload();
        return Unit.INSTANCE;
    }
}
