/*
 * Coroutine body that makes one call to b() on the stored target and then completes with Unit,
 * whether or not that call threw. create gives each launch a new instance that carries the same
 * target and records the launching scope in the scope field.
 */
package app.action;

import B7.Unit;
import F7.Continuation;
import G7.CoroutineSingletons;
import H7.SuspendLambda;
import Q7.Function2;
import k9.CoroutineScope;
import app.analytics.ResultKt;

public final class RefreshLambda extends SuspendLambda implements Function2 {
    /**
     * Set only by create, so it is null on an instance built directly through the constructor.
     */
    public Object scope;
    public final R0.o_2 refreshable;

    public RefreshLambda(R0.o_2 refreshable, Continuation continuation) {
        super(2, continuation);
        this.refreshable = refreshable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RefreshLambda refreshLambda = new RefreshLambda(this.refreshable, continuation);
        // The scope must be stored on the new instance because invokeSuspend reads it from this
        // field rather than from a parameter.
        refreshLambda.scope = obj;
        return refreshLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast requires the stored scope to be a CoroutineScope; any other object throws
        // ClassCastException before b() runs.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        R0.o_2 target = this.refreshable;
        // Failures of the call are caught and ignored
        try {
            target.b();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
