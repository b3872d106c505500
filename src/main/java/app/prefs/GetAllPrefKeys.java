/*
 * Reads every key currently held in the store's SharedPreferences and returns them as a set.
 * invoke builds a fresh copy through create with the supplied continuation and returns whatever
 * invokeSuspend yields.
 */
package app.prefs;

import B7.D_2;

import H7.j;

import Q7.n_2;

import android.content.SharedPreferences;

import app.state.PrefsStore;

import k9.A_2;

public final class GetAllPrefKeys extends j implements n_2 {
    public final PrefsStore store;

    public GetAllPrefKeys(PrefsStore store, F7.c_2 continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        return new GetAllPrefKeys(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetAllPrefKeys) create((A_2) obj, (F7.c_2) continuation)).invokeSuspend(D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.analytics.D_2.b(obj);
        // The casts require settings to be a J9.j whose N field holds a SharedPreferences; an
        // empty store gives an empty key set.
        return ((SharedPreferences) ((J9.j) (z5.a_2) this.store.settings).N).getAll().keySet();
    }
}
