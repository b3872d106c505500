/*
 * Stores palette under PrefKeys.paletteKey and then false under PrefKeys.dynamicColorKey on the
 * l2.b_2 bound by create, so each run sets both keys together.
 */
package app.ai.chat;

public final class SetStringAndClearFlagPreference extends H7.j implements Q7.n_2 {
    public Object L$0;
    public final String palette;

    public SetStringAndClearFlagPreference(String palette, F7.c_2 continuation) {
        super(2, continuation);
        this.palette = palette;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        // The copy keeps palette and binds the first argument in L$0; invoke casts that argument
        // to l2.b_2, so any other type throws ClassCastException.
        SetStringAndClearFlagPreference setStringAndClearFlagPreference = new SetStringAndClearFlagPreference(this.palette, continuation);
        setStringAndClearFlagPreference.L$0 = obj;
        return setStringAndClearFlagPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringAndClearFlagPreference) create((l2.b_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        l2.b_2 preferences = (l2.b_2) this.L$0;
        preferences.e(PrefKeys.paletteKey, this.palette);
        // The flag is cleared on every run whatever palette holds, null included, and always after
        // the palette write.
        preferences.e(PrefKeys.dynamicColorKey, Boolean.FALSE);
        return B7.D_2.a;
    }
}
