/*
 * Turns one click into one of four actions, chosen by the kind each constructor fixes. Kinds 0 and
 * 1 build a CreateActivityCoroutine or a SaveAndOpenFileCoroutine from the captured states and
 * services and hand it, with the captured scope, to Z9.D_2.B. Kind 2 clears a dialog state and
 * passes a "Saved: " label and a SubmitValueJob to PrivacyScreen.updateVisibility. Kind 3 reads
 * the form states into an EligibilityLoader, gives it to the view model's fetchTagged and then
 * runs the callback. The ten fields are shared slots whose meaning changes with kind, so e() must
 * cast each one the way the matching constructor filled it.
 */
package app.screens;

import app.actions2.ActionHandler;

import alumni.EligibilityLoader;

import android.content.Context;

import app.share2.CardRepository;
import app.share2.SubmitValueJob;
import app.share2.VisibilityLabels;

import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;
import com.fenlelix.onecareer.feature.campus.AlumniEligible;

import app.di.AppContainer;

import app.documents.DialogState;
import app.documents.DocumentRepository;
import app.documents.SaveAndOpenFileCoroutine;

import H0.k6_2;

import navigation.AppNavigator;

import app.privacy.PrivacyScreen;

// One click handler class shared by several screens; kind picks the action.
public final class AlumniEligibilityHandler implements F8.a_2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; e() handles 3 in its default branch.
     */
    public final int kind;
    /**
     * The coroutine scope for kinds 0, 1 and 2, and the AlumniCampusViewModel for kind 3.
     */
    public final Object owner;
    /**
     * The busy state for kinds 0 and 1, the dialog state for kind 2, and the number text state for
     * kind 3.
     */
    public final L0.b0_2 primaryState;
    /**
     * AppContainer for kind 0, Context for kind 1, the k6_2 snackbar host for kind 2, and
     * AlumniEligible for kind 3.
     */
    public final Object host;
    /**
     * F8.k_2 for kind 0, DocumentRepository for kind 1, ActionHandler for kind 2, and the third
     * toggle state for kind 3.
     */
    public final Object pending;
    /**
     * F8.a_2 for kind 0, AppNavigator for kind 1, the L0.f0_2 counter for kind 2, and for kind 3
     * the F8.a_2 that runs after the fetch call.
     */
    public final Object callback;
    public final boolean saveFlag;
    /**
     * The input state for kind 0, the progress state for kind 1, and the string value state for
     * kinds 2 and 3.
     */
    public final L0.b0_2 secondaryState;
    /**
     * The progress state for kind 0, the snackbar host for kind 1, the saved state for kind 2, and
     * the first toggle for kind 3.
     */
    public final Object progress;
    /**
     * The saved state for kind 0, the DialogState for kind 1, the CardRepository for kind 2, and
     * the second toggle for kind 3.
     */
    public final Object saved;

    /**
     * Kind 0: busyState becomes primaryState, and e() sets it to TRUE before the coroutine is
     * built.
     */
    public AlumniEligibilityHandler(F8.a_2 callback, F8.k_2 pending, L0.b0_2 busyState, L0.b0_2 inputState,
            L0.b0_2 progressState, L0.b0_2 savedState, ea.c_2 scope, AppContainer container, boolean saveFlag) {
        this.kind = 0;
        this.owner = scope;
        this.primaryState = busyState;
        this.host = container;
        this.pending = pending;
        this.callback = callback;
        this.saveFlag = saveFlag;
        this.secondaryState = inputState;
        this.progress = progressState;
        this.saved = savedState;
    }

    /**
     * Kind 2: cards goes into saved and savedState into progress, the reverse of what those field
     * names suggest; e() casts them back in this same layout.
     */
    public AlumniEligibilityHandler(L0.b0_2 dialogState, L0.b0_2 valueState, CardRepository cards, boolean saveFlag,
            ea.c_2 scope, k6_2 snackbarHost, L0.b0_2 savedState, ActionHandler actionHandler, L0.f0_2 counter) {
        this.kind = 2;
        this.primaryState = dialogState;
        this.secondaryState = valueState;
        this.saved = cards;
        this.saveFlag = saveFlag;
        this.owner = scope;
        this.host = snackbarHost;
        this.progress = savedState;
        this.pending = actionHandler;
        this.callback = counter;
    }

    /**
     * Kind 3; e() reaches it through its default branch.
     */
    public AlumniEligibilityHandler(AlumniCampusViewModel viewModel, AlumniEligible eligible, boolean saveFlag,
            F8.a_2 callback, L0.b0_2 numberState, L0.b0_2 valueState, L0.b0_2 firstToggle, L0.b0_2 secondToggle,
            L0.b0_2 thirdToggle) {
        this.kind = 3;
        this.owner = viewModel;
        this.host = eligible;
        this.saveFlag = saveFlag;
        this.callback = callback;
        this.primaryState = numberState;
        this.secondaryState = valueState;
        this.progress = firstToggle;
        this.saved = secondToggle;
        this.pending = thirdToggle;
    }

    /**
     * Kind 1: the snackbar host is stored in progress and the dialog in saved, and e() reads them
     * back from there.
     */
    public AlumniEligibilityHandler(ea.c_2 scope, boolean saveFlag, k6_2 snackbarHost, DialogState dialog,
            L0.b0_2 busyState, Context context, L0.b0_2 progressState, DocumentRepository documentRepository,
            AppNavigator navigator) {
        this.kind = 1;
        this.owner = scope;
        this.saveFlag = saveFlag;
        this.progress = snackbarHost;
        this.saved = dialog;
        this.primaryState = busyState;
        this.host = context;
        this.secondaryState = progressState;
        this.pending = documentRepository;
        this.callback = navigator;
    }

    @Override
    public final Object e() {
        L0.b0_2 secondary = secondaryState;
        L0.b0_2 primary = primaryState;
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        Object callbackValue = callback;
        Object ownerValue = owner;
        Object hostValue = host;
        Object pendingValue = pending;
        Object savedValue = saved;
        Object progressValue = progress;
        switch (this.kind) {
            case 0:
                {
                    Boolean busy = Boolean.TRUE;
                    L0.b0_2 busyState = primaryState;
                    // Marks busy before the coroutine exists, so the state is already TRUE when
                    // the job starts; the same state object is also handed to the coroutine.
                    busyState.setValue(busy);
                    AppContainer container = (AppContainer) hostValue;
                    L0.b0_2 progressState = (L0.b0_2) progressValue;
                    L0.b0_2 savedState = (L0.b0_2) savedValue;
                    F8.k_2 pendingFn = (F8.k_2) pendingValue;
                    F8.a_2 callbackFn = (F8.a_2) callbackValue;
                    boolean flag = saveFlag;
                    L0.b0_2 inputState = secondaryState;
                    CreateActivityCoroutine coroutine = new CreateActivityCoroutine(container, pendingFn, callbackFn,
                            flag, inputState, progressState, savedState, busyState, null);
                    // The coroutine goes to Z9.D_2.B together with the captured scope and the
                    // arguments null, null and 3; the click then returns unit.
                    Z9.D_2.B((ea.c_2) ownerValue, null, null, coroutine, 3);
                    return unit;
                }
            case 1:
                {
                    L0.b0_2 busyState = primaryState;
                    DocumentRepository repository = (DocumentRepository) pendingValue;
                    AppNavigator navigator = (AppNavigator) callbackValue;
                    boolean flag = saveFlag;
                    k6_2 snackbarHost = (k6_2) progressValue;
                    DialogState dialog = (DialogState) savedValue;
                    Context context = (Context) hostValue;
                    L0.b0_2 progressState = secondaryState;
                    // Unlike kind 0, no state is changed before the coroutine is built; busyState
                    // is passed to it as it stands.
                    SaveAndOpenFileCoroutine coroutine = new SaveAndOpenFileCoroutine(flag, snackbarHost, dialog,
                            busyState, context, progressState, repository, navigator, null);
                    Z9.D_2.B((ea.c_2) ownerValue, null, null, coroutine, 3);
                    return unit;
                }
            case 2:
                {
                    // Clears the dialog state before anything else runs.
                    primary.setValue(Boolean.FALSE);
                    Object unlockReasons = VisibilityLabels.unlockReasons;
                    // The label is "Saved: " followed by visibilityLabel of the string held in
                    // secondary at click time; a value that is not a String fails the cast.
                    String label = "Saved: ".concat(VisibilityLabels.visibilityLabel((String) secondary.getValue()));
                    CardRepository cards = (CardRepository) savedValue;
                    // SubmitValueJob receives the state object itself, not its current value.
                    SubmitValueJob job = new SubmitValueJob(cards, secondary, null);
                    ea.c_2 scope = (ea.c_2) ownerValue;
                    L0.b0_2 savedState = (L0.b0_2) progressValue;
                    ActionHandler handler = (ActionHandler) pendingValue;
                    L0.f0_2 counter = (L0.f0_2) callbackValue;
                    PrivacyScreen.updateVisibility(saveFlag, scope, (k6_2) hostValue, savedState, handler, counter,
                            label, job);
                    return unit;
                }
            default:
                {
                    // number is whatever V9.x_2.p returns for the primary text, and it is passed
                    // to the loader without any check.
                    Integer number = V9.x_2.p((String) primary.getValue());
                    String value = (String) secondary.getValue();
                    // Unboxing to boolean throws NullPointerException if any of the three toggle
                    // states holds null.
                    boolean firstChecked = (Boolean) ((L0.b0_2) progressValue).getValue();
                    boolean secondChecked = (Boolean) ((L0.b0_2) savedValue).getValue();
                    boolean thirdChecked = (Boolean) ((L0.b0_2) pendingValue).getValue();
                    AlumniEligible eligible = (AlumniEligible) hostValue;
                    String tag = u.s_2.e("opt-", eligible.getOrgId());
                    String message = saveFlag ? "Saved." : "You joined the alumni directory.";
                    // The loader captures the eligible entry and all five form values; fetchTagged
                    // receives it with the tag and the message, and the callback runs only after
                    // that call returns.
                    EligibilityLoader loader = new EligibilityLoader(eligible, number, value, firstChecked,
                            secondChecked, thirdChecked, null);
                    ((AlumniCampusViewModel) ownerValue).fetchTagged(tag, message, loader);
                    ((F8.a_2) callbackValue).e();
                    return unit;
                }
        }
    }
}
