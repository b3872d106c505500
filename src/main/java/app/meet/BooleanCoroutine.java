/*
 * Suspending function that hands back the Boolean it is invoked with. invoke builds a fresh
 * instance through create, which stores the argument in value, and invokeSuspend returns that
 * value after rethrowing any failure passed in.
 */
package app.meet;

import app.analytics.ResultKt;
import app.base.Unit;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

public final class BooleanCoroutine extends SuspendLambda implements Function2 {
    public boolean value;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanCoroutine coroutine = new BooleanCoroutine(2, continuation);
        coroutine.value = ((Boolean)obj).booleanValue();
        return coroutine;
    }

    public BooleanCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Boolean)object).booleanValue();
        return ((BooleanCoroutine)create((Boolean)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(object);
        return this.value;
    }
}
