/*
 * Coroutine body that asks for camera permission when it is not yet granted. It reads a Boolean
 * from shared state and, if false, launches the permission request through the ActivityLauncher.
 * It finishes without suspending, and invoke makes a fresh copy through create and runs it at
 * once.
 */
package app.camera;

import app.runtime.MutableState;

import app.activity.ActivityLauncher;

import app.coroutine.result.CoroutineSingletons;

import app.analytics.ResultKt;

import app.functional.Function2;

import app.suspend.SuspendLambda;

import app.async.Continuation;

import app.coroutine.CoroutineScope;

import app.lang.Unit;

public final class PermissionCheckCoroutine extends SuspendLambda implements Function2 {
    public final ActivityLauncher launcher;
    public final MutableState permissionGranted;

    public PermissionCheckCoroutine(ActivityLauncher activityLauncher, MutableState permissionGranted, Continuation continuation) {
        super(2, continuation);
        this.launcher = activityLauncher;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PermissionCheckCoroutine(this.launcher, this.permissionGranted, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // The scope argument is only type-checked. The fresh copy shares the launcher and state
        // with this one.
        return ((PermissionCheckCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state must hold a non-null Boolean: unboxing a null throws a NullPointerException.
        // When it is already true, nothing is launched.
        if (!((Boolean) this.permissionGranted.getValue()).booleanValue()) {
            this.launcher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
