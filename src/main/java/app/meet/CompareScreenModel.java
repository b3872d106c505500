/*
 * Coroutine body that stops screen sharing on the media session it was built with. invoke creates
 * a fresh copy through create and runs it straight through without suspending.
 */
package app.meet;

import app.analytics.ResultKt;
import app.base.Unit;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

public final class CompareScreenModel extends SuspendLambda implements Function2 {

    public final MeetMediaSession mediaSession;

    public CompareScreenModel(MeetMediaSession mediaSession, Continuation continuation) {
        super(2, continuation);
        this.mediaSession = mediaSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the media session carries over to the copy.
        return new CompareScreenModel(this.mediaSession, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((CompareScreenModel)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure, so stopScreenShare runs only on a
        // successful resume.
        ResultKt.throwIfFailure(object);
        this.mediaSession.stopScreenShare();
        return Unit.INSTANCE;
    }
}
