/*
 * Stores orgId under PrefKeys.orgIdKey on the l2.b_2 that invoke supplies. create makes a copy
 * holding the same orgId with that object in L$0, and invokeSuspend does the single write and
 * returns B7.D_2.a.
 */
package app.ai.chat;

public final class SetNonNullStringPreference extends H7.j implements Q7.n_2 {
    public Object L$0;
    public final String orgId;

    public SetNonNullStringPreference(String orgId, F7.c_2 continuation) {
        super(2, continuation);
        this.orgId = orgId;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        // An instance made by the constructor alone has a null L$0, so invokeSuspend on it throws
        // NullPointerException at the write; only copies from create are bound.
        SetNonNullStringPreference setNonNullStringPreference = new SetNonNullStringPreference(this.orgId, continuation);
        setNonNullStringPreference.L$0 = obj;
        return setNonNullStringPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNonNullStringPreference) create((l2.b_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        ((l2.b_2) this.L$0).e(PrefKeys.orgIdKey, this.orgId);
        return B7.D_2.a;
    }
}
