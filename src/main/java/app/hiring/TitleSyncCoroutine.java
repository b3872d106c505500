/*
 * Coroutine body that copies an OrgMembership's title into a b0_2 state holder. invoke builds a
 * fresh instance through create and runs invokeSuspend at once, so each call repeats the copy.
 */
package app.hiring;

import F8.n_2;
import H4.F6_2;
import L0.b0_2;
import u8.c_2;
import v8.a_2;
import w8.i_2;

public final class TitleSyncCoroutine extends i_2 implements n_2 {

    public final OrgMembership membership;

    public final b0_2 titleState;

    public TitleSyncCoroutine(OrgMembership membership, b0_2 titleState, c_2 continuation) {
        super(2, continuation);
        this.membership = membership;
        this.titleState = titleState;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new TitleSyncCoroutine(this.membership, this.titleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invokeSuspend always returns the unit and never COROUTINE_SUSPENDED, so the copy
        // finishes within this call; its result is discarded and the unit is returned.
        TitleSyncCoroutine coroutine = (TitleSyncCoroutine) create((Z9.B_2) obj, (c_2) continuation);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        this.titleState.setValue(this.membership.title);
        return app.util.coroutine.B_2.a;
    }
}
