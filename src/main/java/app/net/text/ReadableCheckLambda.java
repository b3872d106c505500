/*
 * A two-argument suspend lambda that answers whether there is something to read. create stores its
 * first argument in value, and invokeSuspend returns true when that value is non-null, otherwise
 * the result of the channel's i(). It finishes without ever suspending, and invoke returns that
 * Boolean directly.
 */
package app.net.text;

import core.Unit;

import coroutines.Continuation;

import continuations.SuspendLambda;

import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

import io.ktor.utils.io.n_2;

public final class ReadableCheckLambda extends SuspendLambda implements Function2 {
    public Object value;
    public final n_2 channel;

    public ReadableCheckLambda(n_2 channel, Continuation continuation) {
        super(2, continuation);
        this.channel = channel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReadableCheckLambda readableCheckLambda = new ReadableCheckLambda(this.channel, continuation);
        readableCheckLambda.value = obj;
        return readableCheckLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadableCheckLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The || short-circuits, so i() is not called at all when value is non-null; for a null
        // value the answer is exactly what i() returns.
        return this.value != null || this.channel.i();
    }
}
