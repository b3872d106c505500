/*
 * Puts two different submit flows behind one e() method. Each constructor fixes the mode and
 * stores its arguments in shared generic fields, whose meaning changes with the mode. Mode 0 sets
 * a draft state, clears the error and launches a ReviewSubmitCoroutine for a practice item, using
 * the grade of the pressed GradeButton. Mode 1 validates a form held in a map state and stores the
 * error text. It then either rejects through the haptic helper or launches a SubmitRequest on the
 * given scope.
 */
package app.interview;

import app.ai.ui.HapticHelper;
import app.feature.Navigator;
import app.records.IdentityRepository;
import app.records.RecordFormScreens;
import app.records.RecordTypes;
import app.records.SubmitRequest;
import A0.j0_2;
import A0.o0_2;
import B7.D_2;
import Q7.a_2;
import Q7.k_2;
import k9.C_2;
import p9.c_2;
import w0.e5_2;
import com.fenlelix.onecareer.feature.practice.PracticeItem;

import java.util.List;
import java.util.Map;

public final class InterviewSessionAction implements a_2 {
    public final int mode;
    /**
     * Each Object field is cast back in e() to the type its constructor stored. In mode 0, payload
     * is the GradeButton, source the DailySetRepository, itemOrText the PracticeItem, extra the
     * o0_2 and handler the k_2. In mode 1 they are the type string, the IdentityRepository, the
     * email, the e5_2 and the Navigator.
     */
    public final Object payload;
    public final Object handler;
    public final Object extra;
    public final Object source;
    public final Object itemOrText;
    public final c_2 scope;
    public final j0_2 draftState;
    public final j0_2 errorState;
    public final j0_2 resultState;
    public final j0_2 flagState;
    public final j0_2 busyState;
    public final HapticHelper callbacks;
    public final boolean isRetry;

    public InterviewSessionAction(GradeButton button, c_2 scope, j0_2 draftState, j0_2 errorState, DailySetRepository repo, PracticeItem item, j0_2 resultState, j0_2 flagState, o0_2 vm, HapticHelper callbacks, boolean isRetry, k_2 onDone, j0_2 busyState) {
        this.mode = 0;
        this.payload = button;
        this.scope = scope;
        this.draftState = draftState;
        this.errorState = errorState;
        this.source = repo;
        this.itemOrText = item;
        this.resultState = resultState;
        this.flagState = flagState;
        this.extra = vm;
        this.callbacks = callbacks;
        this.isRetry = isRetry;
        this.handler = onDone;
        this.busyState = busyState;
    }

    /**
     * This mode reuses the state fields: draftState holds the field map, errorState the offline
     * Boolean, resultState the validation error, flagState the submitting flag and busyState the
     * password state.
     */
    public InterviewSessionAction(String question, HapticHelper callbacks, c_2 scope, j0_2 draft, j0_2 topic, j0_2 error, j0_2 submitting, IdentityRepository authApi, String email, j0_2 password, e5_2 snackbar, Navigator navigator, boolean emailMasked) {
        this.mode = 1;
        this.payload = question;
        this.callbacks = callbacks;
        this.scope = scope;
        this.draftState = draft;
        this.errorState = topic;
        this.resultState = error;
        this.flagState = submitting;
        this.source = authApi;
        this.itemOrText = email;
        this.busyState = password;
        this.extra = snackbar;
        this.handler = navigator;
        this.isRetry = emailMasked;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0: {
                GradeButton button = (GradeButton) this.payload;
                // Both states are set before the launch and are also handed to the coroutine,
                // which receives errorState and draftState as its last state arguments.
                this.draftState.setValue("save");
                this.errorState.setValue(null);
                PracticeItem item = (PracticeItem) this.itemOrText;
                C_2.C(this.scope, null, null, new ReviewSubmitCoroutine((DailySetRepository) this.source, item, button.grade, this.resultState, this.flagState, (o0_2) this.extra, this.callbacks, this.isRetry, (k_2) this.handler, this.busyState, this.errorState, this.draftState, null), 3);
                return D_2.a;
            }
            default: {
                List sections = RecordTypes.SECTIONS;
                List skillsSection = RecordFormScreens.jobTypeOptions;
                Map fields = (Map) this.draftState.getValue();
                // errorState must hold a non-null Boolean here, because unboxing null throws
                // NullPointerException.
                boolean offline = ((Boolean) this.errorState.getValue()).booleanValue();
                String type = (String) this.payload;
                String error = RecordTypes.validationError(type, fields, offline);
                this.resultState.setValue(error);
                // A validation error only triggers feedback; otherwise the submit is launched.
                if (((String) this.resultState.getValue()) != null) {
                    this.callbacks.reject();
                    return D_2.a;
                }
                // The flag becomes true only after validation passes, and the SubmitRequest also
                // receives resultState and flagState.
                this.flagState.setValue(Boolean.TRUE);
                C_2.C(this.scope, null, null, new SubmitRequest((IdentityRepository) this.source, type, (String) this.itemOrText, this.busyState, this.draftState, this.errorState, this.callbacks, (e5_2) this.extra, (Navigator) this.handler, this.isRetry, this.resultState, this.flagState, null), 3);
                return D_2.a;
            }
        }
    }
}
