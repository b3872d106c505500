/*
 * Passes one key to f on the store's settings object and returns that result unchanged; invoke
 * copies the task with the new continuation and hands back the result of invokeSuspend.
 */
package app.prefs;

import B7.D_2;

import H7.j;

import Q7.n_2;

import app.state.PrefsStore;

import k9.A_2;

public final class GetPrefValue extends j implements n_2 {
    public final PrefsStore store;
    public final String key;

    /**
     * Store and key are fixed at construction and carried into every copy made by create.
     */
    public GetPrefValue(PrefsStore store, String key, F7.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.key = key;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        return new GetPrefValue(this.store, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetPrefValue) create((A_2) obj, (F7.c_2) continuation)).invokeSuspend(D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.analytics.D_2.b(obj);
        z5.a_2 settings = (z5.a_2) this.store.settings;
        String key = this.key;
        return ((J9.j) settings).f(key);
    }
}
