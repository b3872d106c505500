/*
 * Suspend lambda that runs a ValueProvider once inside a coroutine scope. invoke creates a fresh
 * instance bound to the given continuation and runs its invokeSuspend directly, which rethrows a
 * failed result and then calls provide on the stored action.
 */
package app.ui;

import app.analytics.ResultKt;
import app.core.Unit;
import app.coroutine.base.SuspendLambda;
import app.coroutine.core.Continuation;
import app.coroutine.result.CoroutineSingletons;
import app.coroutine.scope.CoroutineScope;
import app.functional.Function2;
import app.functional.ValueProvider;

public final class InvokeCoroutine extends SuspendLambda implements Function2 {
    public final ValueProvider action;

    public InvokeCoroutine(ValueProvider action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not kept; the new instance shares the same action, and
        // invoke returns Unit whatever invokeSuspend returns.
        InvokeCoroutine invokeCoroutine = (InvokeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        invokeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Read but not used; this body finishes in one step and never returns the suspended
        // marker.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        this.action.provide();
        return Unit.INSTANCE;
    }
}
