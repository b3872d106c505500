/*
 * A click handler whose e() runs one access change through PrivacyScreen.updateVisibility. The
 * kind picks both the message text and the suspend job, and the job is built from the repository,
 * the json object and a null third argument. Every branch passes the same enabled flag, scope,
 * snackbar state, mutable state, ActionHandler and context; only the message and the job differ.
 */
package app.share2;

import H0.k6_2;

import L0.b0_2;
import L0.f0_2;

import app.actions2.ActionHandler;
import app.privacy.PrivacyScreen;

import kotlinx.serialization.json.JsonObject;

public final class AccessNoticeAction implements F8.a_2 {
    /**
     * 0 gives "Access removed" with OrgIdLoader, 1 gives "Unblocked" with IdLoader, 2 gives
     * "Shared" with LoadIdentitySuspend, and 3 gives "Declined" with LoadIdentityQuietSuspend. 4
     * gives the contact-details message with ShareProfileRequest, and any other value gives "Said
     * no thanks" with ShareContactRequest.
     */
    public final int kind;
    public final CardRepository repository;
    /**
     * This class never reads the object. It only hands it to the job that e() builds.
     */
    public final JsonObject json;
    public final boolean enabled;
    public final ea.c_2 scope;
    public final k6_2 snackbarHostState;
    public final b0_2 state;
    public final ActionHandler actionHandler;
    public final f0_2 context;

    public AccessNoticeAction(CardRepository cardRepository, JsonObject jsonObject, boolean z, ea.c_2 coroutineScope, k6_2 snackbarHostState, b0_2 mutableState, ActionHandler actionHandler, f0_2 composeContext, int i) {
        this.kind = i;
        this.repository = cardRepository;
        this.json = jsonObject;
        this.enabled = z;
        this.scope = coroutineScope;
        this.snackbarHostState = snackbarHostState;
        this.state = mutableState;
        this.actionHandler = actionHandler;
        this.context = composeContext;
    }

    @Override
    public final Object e() {
        // Set in each branch just before use, so the text shown always matches the job passed
        // beside it.
        String message;
        switch (this.kind) {
            case 0:
                message = "Access removed";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new OrgIdLoader(this.repository, this.json, null));
                return app.util.coroutine.B_2.a;
            case 1:
                message = "Unblocked";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new IdLoader(this.repository, this.json, null));
                return app.util.coroutine.B_2.a;
            case 2:
                message = "Shared";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new LoadIdentitySuspend(this.repository, this.json, null));
                return app.util.coroutine.B_2.a;
            case 3:
                message = "Declined";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new LoadIdentityQuietSuspend(this.repository, this.json, null));
                return app.util.coroutine.B_2.a;
            case 4:
                message = "Shared your contact details";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new ShareProfileRequest(this.repository, this.json, null));
                return app.util.coroutine.B_2.a;
            // Kind 5 and any unlisted kind arrive here.
            default:
                message = "Said no thanks";
                PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, message, new ShareContactRequest(this.repository, this.json, null));
                return app.util.coroutine.B_2.a;
        }
    }
}
