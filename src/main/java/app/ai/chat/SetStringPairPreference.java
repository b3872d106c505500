/*
 * Writes two strings on the l2.b_2 bound by create: notifyUser under PrefKeys.notifyUserKey, then
 * notifyLastAt under PrefKeys.notifyLastAtKey.
 */
package app.ai.chat;

public final class SetStringPairPreference extends H7.j implements Q7.n_2 {
    public Object L$0;
    public final String notifyUser;
    public final String notifyLastAt;

    /**
     * Both parameters are String, so swapping them at a call site still compiles and stores each
     * value under the other's key.
     */
    public SetStringPairPreference(String notifyUser, String notifyLastAt, F7.c_2 continuation) {
        super(2, continuation);
        this.notifyUser = notifyUser;
        this.notifyLastAt = notifyLastAt;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        // create must pass the fields in constructor order, and it builds a fresh bound copy so
        // this instance's L$0 stays unset.
        SetStringPairPreference setStringPairPreference = new SetStringPairPreference(this.notifyUser, this.notifyLastAt, continuation);
        setStringPairPreference.L$0 = obj;
        return setStringPairPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringPairPreference) create((l2.b_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        l2.b_2 preferences = (l2.b_2) this.L$0;
        preferences.e(PrefKeys.notifyUserKey, this.notifyUser);
        preferences.e(PrefKeys.notifyLastAtKey, this.notifyLastAt);
        return B7.D_2.a;
    }
}
