/*
 * Suspend lambda of two arguments that copies the current chat mode into the store's paused flag,
 * reading modeState once per run; create builds a fresh copy with the same captured store and
 * state for each invocation.
 */
package app.meet;

public final class ChatVisibilitySyncLambda extends H7.j implements Q7.n_2 {

    public final MeetViewModel store;
    public final A0.j0_2 modeState;

    public ChatVisibilitySyncLambda(MeetViewModel store, A0.j0_2 modeState, F7.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.modeState = modeState;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        return new ChatVisibilitySyncLambda(this.store, this.modeState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChatVisibilitySyncLambda
lambda = (ChatVisibilitySyncLambda) create((k9.A_2) obj, (F7.c_2) obj2);
        B7.D_2 unit = B7.D_2.a;
        // The result of invokeSuspend is dropped and unit is returned instead.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        // Passes true only when the mode equals ChatMode.CHAT; every other mode passes false.
        store.setChatPaused(((ChatMode) this.modeState.getValue()) == ChatMode.CHAT);

        return B7.D_2.a;
    }
}
