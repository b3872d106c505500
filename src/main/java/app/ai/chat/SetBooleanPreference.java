/*
 * A two-argument suspend block that writes enabled under PrefKeys.hapticsKey. create copies the
 * flag into a new instance bound to the given l2.b_2, invoke runs that copy, and invokeSuspend
 * calls e on the bound object before returning B7.D_2.a.
 */
package app.ai.chat;

public final class SetBooleanPreference extends H7.j implements Q7.n_2 {
    public Object L$0;
    public final boolean enabled;

    public SetBooleanPreference(boolean enabled, F7.c_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        // Making a new instance for each call leaves this one unbound, so it can be invoked again
        // with another target.
        SetBooleanPreference setBooleanPreference = new SetBooleanPreference(this.enabled, continuation);
        setBooleanPreference.L$0 = obj;
        return setBooleanPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBooleanPreference) create((l2.b_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        ((l2.b_2) this.L$0).e(PrefKeys.hapticsKey, this.enabled);
        return B7.D_2.a;
    }
}
