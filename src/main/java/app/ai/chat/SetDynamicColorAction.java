/*
 * Saves the dynamic-color flag captured at construction into a DataStore preferences editor, under
 * a key that ResetPrefsAction leaves in place. create makes an instance bound to the supplied
 * editor with the same flag, and invoke casts the editor and runs the body at once with Unit.
 */
package app.ai.chat;

import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import coroutines.Continuation;
import coroutines.impl.SuspendLambda;
import lang.Unit;
import prefs.PreferenceKey;
import prefs.SessionResult;

public final class SetDynamicColorAction extends SuspendLambda implements Function2 {

    public SetDynamicColorAction(boolean enabled, Continuation<Object> completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    public final boolean enabled;
    public Object editor;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetDynamicColorAction action = new SetDynamicColorAction(enabled, continuation);
        action.editor = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SetDynamicColorAction) create((SessionResult) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed outcome before any write.
        ResultKt.throwIfFailure(outcome);
        SessionResult editor = (SessionResult) this.editor;
        PreferenceKey key = PrefKeys.appLockKey;
        // Replaces whatever was stored under dynamicColorKey with enabled.
        editor.put(PrefKeys.dynamicColorKey, enabled);
        return Unit.INSTANCE;
    }
}
