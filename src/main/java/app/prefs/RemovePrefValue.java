/*
 * Passes a single key to u on the store's settings object, running on a fresh copy built by create
 * for each invocation with the continuation it is given.
 */
package app.prefs;

import B7.D_2;

import H7.j;

import Q7.n_2;

import app.state.PrefsStore;

import k9.A_2;

public final class RemovePrefValue extends j implements n_2 {
    public final PrefsStore store;
    public final String key;

    public RemovePrefValue(PrefsStore store, String key, F7.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.key = key;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        return new RemovePrefValue(this.store, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RemovePrefValue removePrefValue = (RemovePrefValue) create((A_2) obj, (F7.c_2) continuation);
        D_2 unit = D_2.a;
        // Whatever invokeSuspend returns is dropped and invoke answers with D_2.a, unlike the read
        // tasks, whose invoke forwards their result.
        removePrefValue.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.analytics.D_2.b(obj);
        z5.a_2 settings = (z5.a_2) this.store.settings;
        String key = this.key;
        ((J9.j) settings).u(key);
        return D_2.a;
    }
}
