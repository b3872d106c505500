/*
 * Coroutine body that calls start on a LocalMedia with an Intent and a new MeetViewModelCallback
 * for the view model, and returns what start gives. A Throwable from start is caught and passed to
 * H4.F6_2.a. When the resulting value is a q8.n_2, the coroutine returns null instead. invoke
 * returns this value, so the caller sees the start result directly.
 */
package app.meet;

import android.content.Intent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IntentLauncherCoroutine extends SuspendLambda implements Function2 {
    /**
     * scope is the only mutable field. create sets it on each new instance before the body runs,
     * and invokeSuspend reads it back.
     */
    public Object scope;
    public final Intent intent;
    public final LocalMedia launcher;
    public final MeetViewModel2 owner;

    public IntentLauncherCoroutine(Intent intent, LocalMedia localMedia, MeetViewModel2 meetViewModel, Continuation continuation) {
        super(2, continuation);
        this.launcher = localMedia;
        this.intent = intent;
        this.owner = meetViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        IntentLauncherCoroutine intentLauncherCoroutine = new IntentLauncherCoroutine(this.intent, this.launcher, this.owner, continuation);
        intentLauncherCoroutine.scope = obj;
        return intentLauncherCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike a Unit-returning coroutine body, invoke returns whatever invokeSuspend produces,
        // so the start result or null reaches the caller.
        return ((IntentLauncherCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        H4.F6_2.b(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        LocalMedia localMedia = this.launcher;
        Intent intent = this.intent;
        MeetViewModel2 meetViewModel = this.owner;
        Object result;
        try {
            // A fresh MeetViewModelCallback bound to the view model is created on every run.
            result = localMedia.start(intent, new MeetViewModelCallback(meetViewModel, 6));
        } catch (Throwable error) {
            // Catching Throwable keeps a failing start from propagating out of the body. The value
            // H4.F6_2.a returns for the error becomes the result checked below.
            result = H4.F6_2.a(error);
        }
        // A failed start yields null instead of the failure.
        return result instanceof q8.n_2 ? null : result;
    }
}
