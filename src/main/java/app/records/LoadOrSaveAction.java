/*
 * Runs as a callback whose e() stores a (name, record) Pair in a state holder when the record is
 * local. Otherwise it passes scope and an action built with snackbarHost to k9.C_2.C. Index 0 uses
 * NeedsInternetAction and any other index uses DeleteNeedsInternetAction; the local branch is the
 * same for both.
 */
package app.records;

import app.data.LocalRecord;

import kotlin.Pair;

import kotlin.Unit;

public final class LoadOrSaveAction implements Q7.a_2 {
    public final int index;
    public final boolean isLocal;
    public final String name;
    public final LocalRecord source;
    public final p9.c_2 scope;
    public final A0.j0_2 state;
    public final w0.e5_2 snackbarHost;

    @Override
    public final Object e() {
        int i = this.index;
        // When isLocal is true, both index branches store the same Pair, so index affects only the
        // non-local path.
        if (i != 0) {
            if (this.isLocal) {
                A0.j0_2 mutableState = this.state;
                mutableState.setValue(new Pair(this.name, this.source));
            } else {
                // A new action object is built on each call, and the remaining arguments to
                // k9.C_2.C match the index-0 branch.
                k9.C_2.C(this.scope, null, null, new DeleteNeedsInternetAction(this.snackbarHost), 3);
            }
            return Unit.INSTANCE;
        } else if (!this.isLocal) {
            k9.C_2.C(this.scope, null, null, new NeedsInternetAction(this.snackbarHost), 3);
            return Unit.INSTANCE;
        } else {
            A0.j0_2 mutableState2 = this.state;
            mutableState2.setValue(new Pair(this.name, this.source));
            return Unit.INSTANCE;
        }
    }

    public LoadOrSaveAction(boolean isLocal, String name, LocalRecord source, p9.c_2 scope, A0.j0_2 state, w0.e5_2 snackbarHost, int index) {
        this.index = index;
        this.isLocal = isLocal;
        this.name = name;
        this.source = source;
        this.scope = scope;
        this.state = state;
        this.snackbarHost = snackbarHost;
    }
}
