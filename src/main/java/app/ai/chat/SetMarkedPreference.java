/*
 * On the l2.b_2 bound by create, always stores true under PrefKeys.onboardedKey and stores goal
 * under PrefKeys.goalKey when goal is non-null; invoke builds the bound copy and runs it at once.
 */
package app.ai.chat;

public final class SetMarkedPreference extends H7.j implements Q7.n_2 {
    public Object L$0;
    public final String goal;

    public SetMarkedPreference(String goal, F7.c_2 continuation) {
        super(2, continuation);
        this.goal = goal;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        SetMarkedPreference setMarkedPreference = new SetMarkedPreference(this.goal, continuation);
        setMarkedPreference.L$0 = obj;
        return setMarkedPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetMarkedPreference) create((l2.b_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        l2.b_2 preferences = (l2.b_2) this.L$0;
        preferences.e(PrefKeys.onboardedKey, Boolean.TRUE);
        String str = this.goal;
        // A null goal writes nothing to goalKey, but onboardedKey has already been set either way.
        if (str != null) {
            preferences.e(PrefKeys.goalKey, str);
        }
        return B7.D_2.a;
    }
}
