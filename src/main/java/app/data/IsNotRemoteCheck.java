/*
 * Two-argument suspend lambda that answers whether an AuthState has finished loading: it yields
 * true unless the state is an AuthLoading.
 */
package app.data;

import app.account2.AuthLoading;
import app.account2.AuthState;
import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import base.Unit;
import continuation.Continuation;
import coroutines.SuspendLambda;

public final class IsNotRemoteCheck extends SuspendLambda implements Function2 {

    public Object state;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        // A null state is not an instance of AuthLoading, so it also yields true; a failed result
        // in obj is rethrown first by throwIfFailure.
        return Boolean.valueOf(!(((AuthState) this.state) instanceof AuthLoading));
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IsNotRemoteCheck isNotRemoteCheck = new IsNotRemoteCheck(2, continuation);
        isNotRemoteCheck.state = obj;
        return isNotRemoteCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance holding the state and runs it at once with Unit; a
        // non-AuthState first argument fails the cast here.
        return ((IsNotRemoteCheck) create((AuthState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public IsNotRemoteCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
