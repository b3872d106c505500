/*
 * Coroutine body that opens a document through a helper from the vault screens, unless a boolean
 * MutableState is already true. create rebuilds it with the captured DialogState, Context and
 * MutableState, invoke runs it immediately, and invokeSuspend does its work without suspending.
 */
package app.documents;

import android.content.Context;

import app.campaigns.CoroutineResults;
import app.storage.StateResetter;
import app.ui.compose.MutableState;
import app.util.coroutine.CoroutineScope;
import app.util.coroutine.Unit;
import app.util.coroutine.internal.Continuation;
import app.util.coroutine.internal.CoroutineSingletons;

public final class ReportVisibilityEffect extends app.util.coroutine.internal.SuspendLambda implements app.util.function.Function2 {
    public final DialogState target;
    public final Context context;
    public final MutableState state;

    public ReportVisibilityEffect(DialogState arg0, Context arg1, MutableState arg2, Continuation continuation) {
        super(2, continuation);
        this.target = arg0;
        this.context = arg1;
        this.state = arg2;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        return new ReportVisibilityEffect(this.target, this.context, this.state, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ReportVisibilityEffect) this.create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object input) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(input);
        DialogState document = this.target;
        // Both guards have to pass. A null target skips everything, and a true state value skips
        // the open call. Only when the target is set and the state reads false does openDocument
        // run.
        if (document != null) {
            MutableState state = this.state;
            if (!(boolean) state.getValue()) {
                // The resetter wraps this same MutableState and is handed to openDocument together
                // with the context and the document.
                StateResetter resetter = new StateResetter(state, 23);
                app.privacy.VaultScreensKt.openDocument(this.context, document, resetter);
            }
        }
        return Unit.INSTANCE;
    }
}
