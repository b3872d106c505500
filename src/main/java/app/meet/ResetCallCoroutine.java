/*
 * Coroutine body that calls startAudio and then endSession on the view model it holds, in that
 * order, and returns without suspending. invoke creates a fresh instance through create, which
 * drops the scope argument and keeps only the view model.
 */
package app.meet;

import app.analytics.ResultKt;
import app.base.Unit;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

public final class ResetCallCoroutine extends SuspendLambda implements Function2 {

    public final MeetViewModel session;

    public ResetCallCoroutine(MeetViewModel session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetCallCoroutine(session, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ResetCallCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so neither view model call happens in that case.
        ResultKt.throwIfFailure(object);
        MeetViewModel obj3 = this.session;
        obj3.startAudio();
        obj3.endSession();
        return Unit.INSTANCE;
    }
}
