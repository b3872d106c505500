/*
 * Handles the two visibility toggles. Kind 0 passes "You're visible to verified organisations"
 * with a LoadAllSuspend job to PrivacyScreen.updateVisibility. Any other kind passes "You're
 * hidden now" with a LoadHiddenSuspend job. Each job is built from the repository and a null
 * second argument, and all other arguments are passed through unchanged.
 */
package app.share2;

import H0.k6_2;

import L0.b0_2;
import L0.f0_2;

import app.actions2.ActionHandler;
import app.privacy.PrivacyScreen;

public final class VisibilityAction implements F8.a_2 {
    /**
     * Only 0 is tested, so every non-zero kind takes the hiding branch.
     */
    public final int kind;
    public final CardRepository repository;
    public final boolean enabled;
    public final ea.c_2 scope;
    public final k6_2 snackbarHostState;
    public final b0_2 state;
    public final ActionHandler actionHandler;
    public final f0_2 context;

    public VisibilityAction(CardRepository cardRepository, boolean z, ea.c_2 coroutineScope, k6_2 snackbarHostState, b0_2 mutableState, ActionHandler actionHandler, f0_2 composeContext, int i) {
        this.kind = i;
        this.repository = cardRepository;
        this.enabled = z;
        this.scope = coroutineScope;
        this.snackbarHostState = snackbarHostState;
        this.state = mutableState;
        this.actionHandler = actionHandler;
        this.context = composeContext;
    }

    @Override
    public final Object e() {
        // Set in each branch just before use, so the snackbar text always matches the job that
        // runs.
        String message;
        switch (this.kind) {
            case 0:
                message = "You're visible to verified organisations";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new LoadAllSuspend(this.repository, null));
                return app.util.coroutine.B_2.a;
            default:
                message = "You're hidden now";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new LoadHiddenSuspend(this.repository, null));
                return app.util.coroutine.B_2.a;
        }
    }
}
