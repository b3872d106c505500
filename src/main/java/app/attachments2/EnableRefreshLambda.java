/*
 * Coroutine body that, once started, opens the captured Document through
 * VaultScreens.openDocumentWithSensitiveCheck unless the document is null or the visibleState flag
 * already reads true. The same visibleState holder is handed to the open call inside a
 * StateLambda, so this check and the opened flow work on one holder.
 */
package app.attachments2;

import android.content.Context;

import callbacks.StateLambda;
import runtime.StateHolder;
import app.ui3.VaultScreens;

import util.ResultChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EnableRefreshLambda extends SuspendLambda implements Function2 {
    /**
     * May be null, in which case the body does nothing.
     */
    public final Document route;

    public final Context context;

    public final StateHolder visibleState;

    public EnableRefreshLambda(Document document, Context context, StateHolder visibleState, Continuation continuation) {
        super(2, continuation);
        this.route = document;
        this.context = context;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new EnableRefreshLambda(this.route, this.context, this.visibleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EnableRefreshLambda lambda = (EnableRefreshLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's own result is discarded; the caller always receives Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwIfFailure(obj);
        Document document = this.route;
        // Checking the flag first means a repeated launch while the flag is true opens nothing.
        if (document != null && !((Boolean) this.visibleState.getValue()).booleanValue()) {
            VaultScreens.openDocumentWithSensitiveCheck(this.context, document, new StateLambda(this.visibleState, 22));
        }
        return Unit.INSTANCE;
    }
}
