/*
 * Confirms a block. e() first hides the dialog by setting dialogVisible to false. It then reads
 * "org_id" from the json object, and only when it finds a usable id does it run
 * PrivacyScreen.updateVisibility with the message "Blocked" and a ViewersLoader for that id. If
 * json is null, the key is missing, the value is not a primitive, or it is JSON null, empty or the
 * text "null", the dialog still closes but nothing else happens.
 */
package app.share2;

import H0.k6_2;

import L0.b0_2;
import L0.f0_2;

import app.actions2.ActionHandler;
import app.privacy.PrivacyScreen;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class BlockSubmitAction implements F8.a_2 {
    public final b0_2 dialogVisible;
    public final JsonObject json;
    public final CardRepository repository;
    public final boolean enabled;
    public final ea.c_2 scope;
    public final b0_2 state;
    public final k6_2 snackbarHostState;
    public final ActionHandler actionHandler;
    public final f0_2 context;

    public BlockSubmitAction(JsonObject jsonObject, b0_2 mutableState, CardRepository cardRepository, boolean z, ea.c_2 coroutineScope, k6_2 snackbarHostState, b0_2 mutableState2, ActionHandler actionHandler, f0_2 composeContext) {
        this.dialogVisible = mutableState;
        this.json = jsonObject;
        this.repository = cardRepository;
        this.enabled = z;
        this.scope = coroutineScope;
        this.state = mutableState2;
        this.snackbarHostState = snackbarHostState;
        this.actionHandler = actionHandler;
        this.context = composeContext;
    }

    @Override
    public final Object e() {
        // Runs before the id check, so the dialog closes even when no block follows.
        this.dialogVisible.setValue(Boolean.FALSE);
        JsonObject jsonObject = this.json;
        // A null json is accepted here and leads to no id.
        JsonElement element = jsonObject != null ? (JsonElement) jsonObject.get("org_id") : null;
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        String orgId;
        if (primitive != null) {
            // JsonNull is a subclass of JsonPrimitive, so it passes the instanceof test above and
            // has to be dropped here.
            if (primitive instanceof JsonNull) {
                primitive = null;
            }
            if (primitive != null) {
                primitive.m();
                orgId = primitive.h();
                // Blank or literal "null" ids count as missing
                if (orgId == null || orgId.length() <= 0 || orgId.equals("null")) {
                    orgId = null;
                }
            } else {
                orgId = null;
            }
        } else {
            orgId = null;
        }
        if (orgId != null) {
            // ViewersLoader receives the repository, the id and a null third argument.
            PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, this.state, this.actionHandler, this.context, "Blocked", new ViewersLoader(this.repository, orgId, null));
        }
        return app.util.coroutine.B_2.a;
    }
}
