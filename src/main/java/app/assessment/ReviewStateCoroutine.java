/*
 * A coroutine body with no suspension point. If the UiState in the given state has triggerPending
 * set, it calls trigger on the ActionHandler once; otherwise it does nothing. invoke builds a
 * fresh instance through create, runs invokeSuspend at once and returns the B_2.a value.
 */
package app.assessment;

import H4.F6_2;

import L0.b0_2;

import app.actions2.ActionHandler;

import java.util.List;

public final class ReviewStateCoroutine extends w8.i_2 implements F8.n_2 {
    public final ActionHandler actionHandler;
    public final b0_2 state;

    public ReviewStateCoroutine(ActionHandler actionHandler, b0_2 mutableState, u8.c_2 continuation) {
        // The 2 matches the two arguments that invoke takes.
        super(2, continuation);
        this.actionHandler = actionHandler;
        this.state = mutableState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        return new ReviewStateCoroutine(this.actionHandler, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Z9.B_2 and the second a u8.c_2; any other type fails the
        // cast with ClassCastException.
        ReviewStateCoroutine reviewStateCoroutine = (ReviewStateCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        reviewStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        List list = AppDefaults.DEFAULT_ITEMS;
        // The flag is read once, at the moment the body runs, so a later change to the state does
        // not call trigger again from this run.
        if (((UiState) this.state.getValue()).triggerPending) {
            this.actionHandler.trigger();
        }
        return app.util.coroutine.B_2.a;
    }
}
