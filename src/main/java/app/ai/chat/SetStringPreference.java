/*
 * Saves or drops the last chat session id on the l2.b_2 bound by create: a non-null sessionId is
 * written with e under PrefKeys.lastChatSessionKey, and a null one calls d on that key instead.
 */
package app.ai.chat;

public final class SetStringPreference extends H7.j implements Q7.n_2 {
    public Object L$0;
    public final String sessionId;

    public SetStringPreference(String sessionId, F7.c_2 continuation) {
        super(2, continuation);
        this.sessionId = sessionId;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        SetStringPreference setStringPreference = new SetStringPreference(this.sessionId, continuation);
        setStringPreference.L$0 = obj;
        return setStringPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringPreference) create((l2.b_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        l2.b_2 preferences = (l2.b_2) this.L$0;
        String str = this.sessionId;
        // Null chooses d rather than writing a null value with e; for example a sessionId of "abc"
        // goes to e, and null goes to d.
        if (str == null) {
            preferences.d(PrefKeys.lastChatSessionKey);
        } else {
            preferences.e(PrefKeys.lastChatSessionKey, str);
        }
        return B7.D_2.a;
    }
}
