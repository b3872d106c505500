/*
 * One handler class serving two separate flows, chosen by which constructor is used. The
 * CardRepository constructor sets kind 0: e() clears the dialog state and, when "org_id" gives a
 * usable id, reports and blocks through PrivacyScreen.updateVisibility with a SubmitPairJob. The
 * ProfileRepository constructor sets kind 1: e() clears the dialog state and passes the stored
 * byte array to ProfileSectionsKt.uploadPhoto. payload, repository and context are typed Object
 * because each constructor stores different types in them, and e() casts them back according to
 * kind.
 */
package app.share2;

import H0.k6_2;

import L0.b0_2;
import L0.f0_2;

import app.actions2.ActionHandler;
import app.campaigns.ProfileSectionsKt;
import app.privacy.PrivacyScreen;
import app.profile.ProfileRepository;
import app.screens.ItemActions;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ReportBlockAction implements F8.a_2 {
    public final int kind;
    /**
     * Holds the byte array for kind 1 and the third mutable state for kind 0.
     */
    public final Object payload;
    public final b0_2 dialogState;
    public final ea.c_2 scope;
    public final b0_2 targetState;
    /**
     * Holds the ProfileRepository for kind 1 and the CardRepository for kind 0.
     */
    public final Object repository;
    public final JsonObject json;
    public final ActionHandler actionHandler;
    public final boolean enabled;
    /**
     * Holds the ItemActions for kind 1 and the compose context for kind 0.
     */
    public final Object context;
    public final k6_2 snackbarHostState;

    public ReportBlockAction(ItemActions itemActions, ActionHandler actionHandler, k6_2 snackbarHostState, b0_2 mutableState, b0_2 mutableState2, ea.c_2 coroutineScope, JsonObject jsonObject, ProfileRepository profileRepository, boolean z, byte[] bArr) {
        // Fixing kind here ties the casts in e() to the types stored below. Storing other types
        // under this kind would make those casts fail.
        this.kind = 1;
        this.payload = bArr;
        this.dialogState = mutableState;
        this.scope = coroutineScope;
        this.targetState = mutableState2;
        this.repository = profileRepository;
        this.json = jsonObject;
        this.actionHandler = actionHandler;
        this.enabled = z;
        this.context = itemActions;
        this.snackbarHostState = snackbarHostState;
    }

    public ReportBlockAction(b0_2 mutableState, JsonObject jsonObject, boolean z, ea.c_2 coroutineScope, k6_2 snackbarHostState, ActionHandler actionHandler, CardRepository cardRepository, b0_2 mutableState2, f0_2 composeContext, b0_2 mutableState3) {
        // Kind 0 pairs the CardRepository with the third mutable state in payload and the compose
        // context in context, which are the types the first branch of e() casts to.
        this.kind = 0;
        this.dialogState = mutableState;
        this.json = jsonObject;
        this.repository = cardRepository;
        this.targetState = mutableState2;
        this.enabled = z;
        this.scope = coroutineScope;
        this.snackbarHostState = snackbarHostState;
        this.payload = mutableState3;
        this.actionHandler = actionHandler;
        this.context = composeContext;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                // json is used without a null check on this path, so a kind 0 instance needs a
                // non-null json.
                JsonElement element = (JsonElement) this.json.get("org_id");
                JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                String orgId;
                if (primitive != null) {
                    // JsonNull passes the JsonPrimitive test above, so it is dropped here; an
                    // empty value or the text "null" is then treated as no id.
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
                // Cleared before the id check, so the dialog closes whether or not an id was
                // found.
                this.dialogState.setValue(null);
                if (orgId != null) {
                    // targetState goes to the job, not to updateVisibility; the state that
                    // updateVisibility receives is the one held in payload.
                    PrivacyScreen.updateVisibility(this.enabled, this.scope, this.snackbarHostState, (b0_2) this.payload, this.actionHandler, (f0_2) this.context, "Reported and blocked. Our team will review it.", new SubmitPairJob((CardRepository) this.repository, orgId, this.targetState, null));
                }
                return app.util.coroutine.B_2.a;
            // Kind 1 arrives here, and so would any other non-zero kind.
            default:
                this.dialogState.setValue(null);
                // These casts hold only because the ProfileRepository constructor stored
                // ItemActions and a byte array.
                ItemActions itemActions = (ItemActions) this.context;
                byte[] bArr = (byte[]) this.payload;
                ProfileSectionsKt.uploadPhoto(this.scope, this.targetState, (ProfileRepository) this.repository, this.json, this.actionHandler, this.enabled, itemActions, this.snackbarHostState, bArr);
                return app.util.coroutine.B_2.a;
        }
    }
}
