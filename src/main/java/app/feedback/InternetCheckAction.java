/*
 * Builds a no-argument action that decides, from a connectivity flag captured when it was built,
 * whether to change UI state. The constructor used fixes the kind, and invoke branches on it;
 * offline, neither branch touches the state and a message goes out through the captured scope and
 * snackbar host instead.
 */
package app.feedback;

import runtime.MutableState;

import app.functional.ValueProvider;

import app.ui3.TrustScreens;

import base.Unit;

import async.CoroutineScope;

import material.SnackbarHost2;

/**
 * Applies a state change only while online; otherwise shows "Needs internet".
 * Kind 0 stores the given data, kind 1 clears the state and raises a flag.
 */
public final class InternetCheckAction implements ValueProvider {
    /**
     * Set only by the constructors; invoke treats any value other than 0 the way it treats 1.
     */
    public final int kind;
    public final boolean hasInternet;
    public final MutableState state;
    /**
     * JSON data for kind 0, the flag's MutableState for kind 1; invoke casts it by kind.
     */
    public final Object value;
    public final CoroutineScope scope;
    public final SnackbarHost2 snackbarHostState;

    public InternetCheckAction(MutableState state, MutableState flagState, CoroutineScope scope, SnackbarHost2 snackbarHostState, boolean hasInternet) {
        kind = 1;
        this.hasInternet = hasInternet;
        this.state = state;
        value = flagState;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }

    public InternetCheckAction(boolean hasInternet, kotlinx.serialization.json.c_2 data, MutableState state, CoroutineScope scope, SnackbarHost2 snackbarHostState) {
        kind = 0;
        this.hasInternet = hasInternet;
        value = data;
        this.state = state;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (hasInternet) {
                    state.setValue((kotlinx.serialization.json.c_2) value);
                } else {
                    // Offline, the data is dropped and the stored state keeps its old value.
                    TrustScreens.showLoadError(scope, snackbarHostState, "Needs internet");
                }
                return Unit.INSTANCE;
            default:
                // Clears the state first, then sets the flag state to true.
                if (hasInternet) {
                    state.setValue(null);
                    Boolean b = Boolean.TRUE;
                    ((MutableState) value).setValue(b);
                } else {
                    TrustScreens.showResetError(scope, snackbarHostState, "Needs internet");
                }
                return Unit.INSTANCE;
        }
    }
}
