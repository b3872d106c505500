/*
 * Clears the session-related preferences in one DataStore edit: seven keys are removed, while the
 * theme, palette, dynamic-color, AMOLED, haptics and two push keys are kept. create binds a fresh
 * instance to the editor passed in, and invoke runs it at once with Unit, so the body completes
 * without suspending.
 */
package app.ai.chat;

import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import coroutines.Continuation;
import coroutines.impl.SuspendLambda;
import lang.Unit;
import prefs.SessionResult;

public final class ResetPrefsAction extends SuspendLambda implements Function2 {

    public ResetPrefsAction(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public Object editor;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Arity 2 matches Function2: the editor and the continuation.
        ResetPrefsAction action = new ResetPrefsAction(2, continuation);
        action.editor = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ResetPrefsAction) create((SessionResult) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed outcome carries a failure, so no key is removed after an error.
        ResultKt.throwIfFailure(outcome);
        SessionResult editor = (SessionResult) this.editor;
        editor.remove(PrefKeys.lastChatSessionKey);
        editor.remove(PrefKeys.appLockKey);
        editor.remove(PrefKeys.orgIdKey);
        editor.remove(PrefKeys.notifyUserKey);
        editor.remove(PrefKeys.notifyLastAtKey);
        editor.remove(PrefKeys.goalKey);
        editor.remove(PrefKeys.onboardedKey);
        return Unit.INSTANCE;
    }
}
