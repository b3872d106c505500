/*
 * Coroutine body run when taking a photo fails. It ends the busy state and publishes an error
 * message at BAD quality for the UI to show. It finishes without suspending, and invoke creates a
 * fresh copy bound to the given continuation and runs it right away.
 */
package app.camera;

import app.runtime.MutableState;

import app.coroutine.result.CoroutineSingletons;

import app.analytics.ResultKt;

import app.functional.Function2;

import app.suspend.SuspendLambda;

import app.async.Continuation;

import app.coroutine.CoroutineScope;

import app.lang.Unit;

public final class PhotoFailureCoroutine extends SuspendLambda implements Function2 {
    public final MutableState busyState;
    public final MutableState errorState;

    public PhotoFailureCoroutine(MutableState busyState, MutableState errorState, Continuation continuation) {
        super(2, continuation);
        this.busyState = busyState;
        this.errorState = errorState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PhotoFailureCoroutine(this.busyState, this.errorState, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // The scope is only cast. The new copy shares both state holders with this one.
        return ((PhotoFailureCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The busy flag is cleared before the error is posted, so the error appears while nothing
        // is marked in progress.
        this.busyState.setValue(Boolean.FALSE);
        this.errorState.setValue(new GuidanceMessage("err", "Couldn't take the photo. Try again.", QualityLevel.BAD));
        return Unit.INSTANCE;
    }
}
