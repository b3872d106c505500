/*
 * Coroutine that starts screen sharing from a result Intent and reports the outcome as a nullable
 * value: the service's startScreenShare result on success, null when it throws. create copies the
 * intent, service and view model into a fresh instance and keeps the scope argument. invoke runs
 * that instance once without suspending.
 */
package app.meet;

import android.content.Intent;
import app.analytics.ResultKt;
import app.base.Failure;
import app.base.Unit;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

public final class HandleIntentCoroutine extends SuspendLambda implements Function2 {

    public Object scope;
    public final MeetMediaSession service;
    public final Intent intent;
    public final MeetViewModel viewModel;

    public HandleIntentCoroutine(Continuation continuation, Intent intent, MeetMediaSession service, MeetViewModel viewModel) {
        super(2, continuation);
        this.service = service;
        this.intent = intent;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HandleIntentCoroutine handleIntentCoroutine = new HandleIntentCoroutine(continuation, this.intent, this.service, this.viewModel);
        handleIntentCoroutine.scope = obj;
        return handleIntentCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((HandleIntentCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object obj2;
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(object);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        try {
            // Passes a ScreenShareCallback bound to the view model, so the service has a way to
            // call back into it.
            obj2 = this.service.startScreenShare(this.intent, new ScreenShareCallback(this.viewModel, 5));
        } catch (Throwable e) {
            obj2 = ResultKt.createFailure(e);
        }
        // A failure maps to null; any other result, including null, is returned as is.
        if (!(obj2 instanceof Failure)) {
            return obj2;
        }
        return null;
    }
}
