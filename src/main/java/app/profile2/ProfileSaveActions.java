/*
 * Packs four unrelated handlers into one Q7.a_2 class. Each constructor fixes kind to a value from
 * 0 to 3 and stores its arguments in the same shared fields, whose meaning depends on kind, and
 * e() switches on kind and casts the fields back. Kind 0 starts a photo upload, and kind 1 sets a
 * state to true and starts a TaskCreator. Kind 2 reports an organization only when the JSON holds
 * a usable org_id, and kind 3 reads form states into an alumni eligibility update, then calls the
 * done action.
 */
package app.profile2;

import alumni.ui.UpdateAlumniEligibility;

import app.action.EventListener;
import app.action.TaskCreator;
import app.ai.ui.HapticHelper;
import app.data.remote.AppContainer;
import app.profile.share.FetchKeyedValueCoroutine;
import app.profile.share.ViewersLoader;
import app.ui3.ProfileVisibilityScreenKt;

import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;
import com.fenlelix.onecareer.feature.campus.AlumniEligible;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ProfileSaveActions implements Q7.a_2 {
    // Selects which of the four captured actions runs when invoked.
    public final int kind;
    /**
     * Fields are reused across kinds with different types: scope holds a coroutine scope for kinds
     * 0 to 2 but an AlumniEligible for kind 3. The casts in e() must match the constructor that
     * set kind.
     */
    public final Object scope;
    public final A0.j0_2 state;
    public final Object source;
    public final Object target;
    public final Object input;
    public final boolean flag;
    public final Object helper;
    public final Object listener;
    public final Object host;

    /**
     * Kind 0: the photo bytes go into source and the repository into target.
     */
    public ProfileSaveActions(A0.j0_2 mutableState, ProfileRepository profileRepository, EventListener eventListener, HapticHelper hapticHelper, JsonObject json, p9.c_2 coroutineScope, w0.e5_2 snackbarHost, boolean z, byte[] photoBytes) {
        this.kind = 0;
        this.source = photoBytes;
        this.state = mutableState;
        this.scope = coroutineScope;
        this.target = profileRepository;
        this.input = json;
        this.helper = hapticHelper;
        this.flag = z;
        this.listener = eventListener;
        this.host = snackbarHost;
    }

    /**
     * Kind 1: the three extra states go into helper, listener and host, and the AppContainer goes
     * into source.
     */
    public ProfileSaveActions(A0.j0_2 mutableState, A0.j0_2 mutableState2, A0.j0_2 mutableState3, A0.j0_2 mutableState4, AppContainer appContainer, Q7.a_2 onDone, Q7.k_2 function1, p9.c_2 coroutineScope, boolean z) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.source = appContainer;
        this.target = function1;
        this.input = onDone;
        this.flag = z;
        this.helper = mutableState2;
        this.listener = mutableState3;
        this.host = mutableState4;
    }

    /**
     * Kind 2: the ViewersLoader goes into source, the result state into target and the action
     * holder into listener.
     */
    public ProfileSaveActions(A0.j0_2 mutableState, JsonObject json, boolean z, p9.c_2 coroutineScope, w0.e5_2 snackbarHost, HapticHelper hapticHelper, ViewersLoader viewersLoader, A0.n0_2 actionHolder, A0.j0_2 resultState) {
        this.kind = 2;
        this.input = json;
        this.state = mutableState;
        this.source = viewersLoader;
        this.target = resultState;
        this.flag = z;
        this.scope = coroutineScope;
        this.host = snackbarHost;
        this.helper = hapticHelper;
        this.listener = actionHolder;
    }

    /**
     * Kind 3: the view model goes into source, the eligibility into scope and the done action into
     * target.
     */
    public ProfileSaveActions(AlumniCampusViewModel alumniCampusViewModel, AlumniEligible alumniEligible, boolean z, Q7.a_2 onDone, A0.j0_2 mutableState, A0.j0_2 textState, A0.j0_2 firstToggleState, A0.j0_2 secondToggleState, A0.j0_2 thirdToggleState) {
        this.kind = 3;
        this.source = alumniCampusViewModel;
        this.scope = alumniEligible;
        this.flag = z;
        this.target = onDone;
        this.state = mutableState;
        this.input = textState;
        this.helper = firstToggleState;
        this.listener = secondToggleState;
        this.host = thirdToggleState;
    }

    @Override
    public final Object e() {
        switch(this.kind) {
            case 0: {
                // The state is cleared before the upload is handed off, so it is already null
                // while that work is pending.
                this.state.setValue(null);
                p9.c_2 coroutineScope = (p9.c_2)this.scope;
                ProfileRepository profileRepository = (ProfileRepository)this.target;
                byte[] photoBytes = (byte[])this.source;
                JsonObject json = (JsonObject)this.input;
                HapticHelper hapticHelper = (HapticHelper)this.helper;
                boolean checked = this.flag;
                EventListener eventListener = (EventListener)this.listener;
                w0.e5_2 snackbarHost = (w0.e5_2)this.host;
                // Every captured value goes to the PhotoUploadContinuation, including the scope
                // itself; the two nulls and the 3 are fixed arguments to k9.C_2.C.
                k9.C_2.C(coroutineScope, null, null, new PhotoUploadContinuation(profileRepository, json, photoBytes, hapticHelper, checked, eventListener, coroutineScope, snackbarHost, null), 3);
                return B7.D_2.a;
            }
            case 1: {
                Boolean started = Boolean.TRUE;
                // Set to TRUE before the handoff, and the same state is also passed to TaskCreator
                // as its eighth argument.
                this.state.setValue(started);
                TaskCreator taskCreator = new TaskCreator(((AppContainer)this.source), ((Q7.k_2)this.target), ((Q7.a_2)this.input), this.flag, ((A0.j0_2)this.helper), ((A0.j0_2)this.listener), ((A0.j0_2)this.host), this.state, null);
                k9.C_2.C(((p9.c_2)this.scope), null, null, taskCreator, 3);
                return B7.D_2.a;
            }
            case 2: {
                // get returns null when the key is missing, and an object or array value also
                // gives a null primitive. JsonNull is a JsonPrimitive in kotlinx.serialization, so
                // it has to be excluded by name.
                JsonElement orgIdElement = (JsonElement)((JsonObject)this.input).get("org_id");
                JsonPrimitive primitive = orgIdElement instanceof JsonPrimitive ? ((JsonPrimitive)orgIdElement) : null;
                String content = null;
                if(primitive != null && !(primitive instanceof JsonNull)) {
                    primitive.n();
                    content = primitive.h();
                }
                // A missing value, an empty string and the literal text "null" are treated alike:
                // for "" or "null", orgId is null and no report runs, while "org_1" is kept.
                String orgId = content == null || content.length() <= 0 || content.equals("null") ? null : content;
                // Cleared whether or not an org id was found.
                this.state.setValue(null);
                if(orgId != null) {
                    ViewersLoader viewersLoader = (ViewersLoader)this.source;
                    A0.j0_2 resultState = (A0.j0_2)this.target;
                    FetchKeyedValueCoroutine fetchKeyedValueCoroutine = new FetchKeyedValueCoroutine(viewersLoader, orgId, resultState, null);
                    p9.c_2 coroutineScope = (p9.c_2)this.scope;
                    HapticHelper hapticHelper = (HapticHelper)this.helper;
                    // The fixed message and a fetch coroutine built from viewersLoader, orgId and
                    // resultState go to launchVisibilityUpdate, together with flag, the scope, the
                    // snackbar host, the haptic helper and the action holder.
                    ProfileVisibilityScreenKt.launchVisibilityUpdate(this.flag, coroutineScope, ((w0.e5_2)this.host), hapticHelper, ((A0.n0_2)this.listener), "Reported and blocked. Our team will review it.", fetchKeyedValueCoroutine);
                }
                return B7.D_2.a;
            }
            default: {
                // state must hold a String for this cast, and the Integer from g9.v_2.p is passed
                // on unchanged, including null if it returns null.
                Integer parsedNumber = g9.v_2.p(((String)this.state.getValue()));
                String text = (String)((A0.j0_2)this.input).getValue();
                // Unboxing requires each of the three toggle states to hold a non-null Boolean; a
                // null throws NullPointerException.
                boolean firstToggle = (boolean)(((Boolean)((A0.j0_2)this.helper).getValue()));
                boolean secondToggle = (boolean)(((Boolean)((A0.j0_2)this.listener).getValue()));
                boolean thirdToggle = (boolean)(((Boolean)((A0.j0_2)this.host).getValue()));
                AlumniEligible alumniEligible = (AlumniEligible)this.scope;
                // Built by u.v_2.e from "opt-" and the eligibility's org id.
                String requestKey = u.v_2.e("opt-", alumniEligible.getOrgId());
                // flag true gives "Saved."; false gives the join message.
                String successMessage = this.flag ? "Saved." : "You joined the alumni directory.";
                UpdateAlumniEligibility updateAlumniEligibility = new UpdateAlumniEligibility(alumniEligible, parsedNumber, text, firstToggle, secondToggle, thirdToggle, null);
                ((AlumniCampusViewModel)this.source).reload(requestKey, successMessage, updateAlumniEligibility);
                ((Q7.a_2)this.target).e();
                // onDone from target runs after reload returns, in the same call.
                return B7.D_2.a;
            }
        }
    }
}
