/*
 * Hands a key and its string value to t on the store's settings object; each invocation runs on a
 * new copy made by create, so the captured key and value travel with the continuation.
 */
package app.prefs;

import B7.D_2;

import H7.j;

import Q7.n_2;

import app.state.PrefsStore;

import k9.A_2;

public final class SetPrefValue extends j implements n_2 {
    public final PrefsStore store;
    public final String key;
    public final String value;

    public SetPrefValue(PrefsStore store, String key, String value, F7.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.key = key;
        this.value = value;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        String key = this.key;
        String value = this.value;
        return new SetPrefValue(this.store, key, value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetPrefValue setPrefValue = (SetPrefValue) create((A_2) obj, (F7.c_2) continuation);
        D_2 unit = D_2.a;
        setPrefValue.invokeSuspend(unit);
        // The result of invokeSuspend is discarded here; callers always get D_2.a back.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.analytics.D_2.b(obj);
        z5.a_2 settings = (z5.a_2) this.store.settings;
        String value = this.value;
        ((J9.j) settings).t(this.key, value);
        return D_2.a;
    }
}
