/*
 * Coroutine body that copies the current chat mode into MeetViewModel. It sets the view model's
 * chat-paused flag to whether the mode state holds ChatMode.CHAT, and finishes in a single step
 * without suspending.
 */
package app.meet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatModeSuspendLambda extends SuspendLambda implements Function2 {
    public final MeetViewModel $chatState;
    public final A0.j0_2 $chatModeState;

    public ChatModeSuspendLambda(MeetViewModel meetViewModel, A0.j0_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.$chatState = meetViewModel;
        this.$chatModeState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatModeSuspendLambda(this.$chatState, this.$chatModeState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the given continuation, runs its body at once
        // with Unit, and returns Unit rather than a suspension marker.
        ChatModeSuspendLambda lambda = (ChatModeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, throwOnFailure rethrows it, so the flag is
        // left unchanged.
        ResultKt.throwOnFailure(obj);
        // Example: mode CHAT gives setChatPaused(true); any other value, including null, gives
        // false.
        this.$chatState.setChatPaused(this.$chatModeState.getValue() == ChatMode.CHAT);
        return Unit.INSTANCE;
    }
}
