/*
 * Writes the text from plan.name() under PrefKeys.themeKey on the l2.b_2 that invoke passes in.
 * invoke goes through create so that this object lands in L$0 of a fresh copy before invokeSuspend
 * reads it.
 */
package app.ai.chat;

public final class SetEnumNamePreference extends H7.j implements Q7.n_2 {
    public Object L$0;
    public final Plan plan;

    public SetEnumNamePreference(Plan plan, F7.c_2 continuation) {
        super(2, continuation);
        this.plan = plan;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        SetEnumNamePreference setEnumNamePreference = new SetEnumNamePreference(this.plan, continuation);
        setEnumNamePreference.L$0 = obj;
        return setEnumNamePreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an l2.b_2, or the cast throws ClassCastException; a null plan
        // fails with NullPointerException only when invokeSuspend calls name().
        return ((SetEnumNamePreference) create((l2.b_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        ((l2.b_2) this.L$0).e(PrefKeys.themeKey, this.plan.name());
        return B7.D_2.a;
    }
}
