/*
 * Stores the state holders and services for one of four UI actions and starts that action when
 * e(), the method implemented from a_2, is called. Kind 0 evaluates a typed interview answer
 * through EvaluateAnswerAction. Kind 1 builds a ManualLetterContinuation, kind 2 a
 * SubmitFeedbackJob, and any other kind a SubmitRequestJob. Every constructor fills the same
 * fourteen fields, so field names fit their contents only for kind 0; the other kinds reuse
 * answersStore, speechController, requestProvider, practiceService and analytics for repositories,
 * text, context, callbacks and host state. e() makes a few synchronous state changes and then
 * passes scope and a newly built job to C_2.C.
 */
package app.interview;

import android.content.Context;

import A0.j0_2;
import A0.n0_2;
import B7.D_2;
import C7.p_2;
import K0.t_2;
import Q7.a_2;
import Q7.k_2;
import app.ai.ui.HapticHelper;
import app.analytics.InterviewModeScreenKt;
import app.coverletter.ui.ManualLetterContinuation;
import app.credits.CreditsRepository;
import app.credits.SubmitRequestJob;
import app.feedback2.SubmitFeedbackJob;
import app.feedback2.SupportRepository;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;
import g9.o_2;
import k9.C_2;
import p9.c_2;
import w0.e5_2;

public final class AnswerActions implements a_2 {

    // Selects which action e() runs; the Object fields hold different types per action.
    public final int kind;
    public final c_2 scope;
    /**
     * Holds the t_2 for kind 0, the CoverLetterRepository for kind 1, and the SupportRepository or
     * CreditsRepository for the other kinds; e() casts it according to kind.
     */
    public final Object answersStore;
    /**
     * Holds a MeetApi for kind 0, the String text for kind 1 and a Context for kinds 2 and up.
     */
    public final Object speechController;
    /**
     * Holds an n0_2 for kind 0, the extra j0_2 state for kind 1 and the onFinished a_2 callback
     * for the remaining kinds.
     */
    public final Object requestProvider;
    public final j0_2 input$delegate;
    public final j0_2 loading$delegate;
    public final j0_2 evaluation$delegate;
    /**
     * Holds a PracticeService for kind 0, the k_2 callback for kind 1 and the e5_2 host state
     * otherwise.
     */
    public final Object practiceService;
    public final j0_2 grading$delegate;
    public final j0_2 score$delegate;
    /**
     * Holds a HapticHelper for kind 0 and for kinds 2 and up, but the result j0_2 state for kind
     * 1.
     */
    public final Object analytics;
    public final j0_2 error$delegate;
    public final j0_2 gone$delegate;

    /**
     * Builds the kind 0 action, filling every field from the argument of the same name.
     */
    public AnswerActions(t_2 answersStore, MeetApi speechController, c_2 scope, n0_2 requestProvider,
            j0_2 input$delegate, j0_2 loading$delegate, j0_2 evaluation$delegate, PracticeService practiceService,
            j0_2 grading$delegate, j0_2 score$delegate, HapticHelper analytics, j0_2 error$delegate,
            j0_2 gone$delegate) {
        this.kind = 0;
        this.scope = scope;
        this.answersStore = answersStore;
        this.speechController = speechController;
        this.requestProvider = requestProvider;
        this.input$delegate = input$delegate;
        this.loading$delegate = loading$delegate;
        this.evaluation$delegate = evaluation$delegate;
        this.practiceService = practiceService;
        this.grading$delegate = grading$delegate;
        this.score$delegate = score$delegate;
        this.analytics = analytics;
        this.error$delegate = error$delegate;
        this.gone$delegate = gone$delegate;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0: {
                n0_2 requestProvider = (n0_2) this.requestProvider;
                t_2 answersStore = (t_2) this.answersStore;
                // Finds the current turn by passing the provider's e() result and the answers
                // store to p_2.L. A null result means there is nothing to evaluate, and e()
                // returns without touching any state.
                MockTurn mockTurn = (MockTurn) p_2.L(requestProvider.e(), answersStore);
                if (mockTurn != null) {
                    // For kind 0 the input delegate must hold a String, or the cast throws
                    // ClassCastException. The text goes through o_2.d0 and toString before it
                    // reaches the evaluation job.
                    String answer = o_2.d0((String) this.input$delegate.getValue()).toString();
                    MeetApi speechController = (MeetApi) this.speechController;
                    // Speech output is stopped, loading is flagged and the old evaluation is set
                    // to null before the job is built, so all three changes have happened by the
                    // time C_2.C receives the job.
                    speechController.stop();
                    InterviewModeScreenKt.setFlag(this.loading$delegate, true);
                    this.evaluation$delegate.setValue(null);
                    // EvaluateAnswerAction gets the answer text, the turn and the same loading and
                    // evaluation delegates just changed above. The arguments around the job in the
                    // C_2.C call are identical in every kind.
                    C_2.C(this.scope, null, null, new EvaluateAnswerAction((PracticeService) this.practiceService, mockTurn, answer, this.grading$delegate, this.score$delegate, answersStore, (HapticHelper) this.analytics, speechController, requestProvider, this.error$delegate, this.gone$delegate, this.evaluation$delegate, this.loading$delegate, null), 3);
                }
                return D_2.a;
            }
            case 1: {
                k_2 callback = (k_2) this.practiceService;
                j0_2 resultState = (j0_2) this.analytics;
                CoverLetterRepository repository = (CoverLetterRepository) this.answersStore;
                // The casts mirror the third constructor: speechController carries the letter
                // text, and requestProvider, practiceService and analytics carry the extra state,
                // callback and result state.
                String text = (String) this.speechController;
                j0_2 extraState = (j0_2) this.requestProvider;
                ManualLetterContinuation continuation = new ManualLetterContinuation(repository, text, this.input$delegate, this.loading$delegate, this.evaluation$delegate, this.grading$delegate, this.score$delegate, this.error$delegate, this.gone$delegate, extraState, callback, resultState, null);
                C_2.C(this.scope, null, null, continuation, 3);
                return D_2.a;
            }
            case 2: {
                // Input is set to TRUE and loading to null before the job is built. In kinds 2 and
                // up these delegates therefore hold a Boolean and a null, not the String and flag
                // used by kind 0.
                this.input$delegate.setValue(Boolean.TRUE);
                this.loading$delegate.setValue(null);
                a_2 onFinished = (a_2) this.requestProvider;
                e5_2 hostState = (e5_2) this.practiceService;
                SupportRepository repository = (SupportRepository) this.answersStore;
                Context context = (Context) this.speechController;
                HapticHelper analytics = (HapticHelper) this.analytics;
                // The job receives loading and input last, after analytics, onFinished and
                // hostState; SubmitRequestJob below takes the same argument order.
                SubmitFeedbackJob job = new SubmitFeedbackJob(repository, context, this.evaluation$delegate, this.grading$delegate, this.score$delegate, this.error$delegate, this.gone$delegate, analytics, onFinished, hostState, this.loading$delegate, this.input$delegate, null);
                C_2.C(this.scope, null, null, job, 3);
                return D_2.a;
            }
            // Any kind not matched above, not only 3, runs the path built on a CreditsRepository.
            default: {
                this.input$delegate.setValue(Boolean.TRUE);
                this.loading$delegate.setValue(null);
                CreditsRepository repository = (CreditsRepository) this.answersStore;
                a_2 onFinished = (a_2) this.requestProvider;
                e5_2 hostState = (e5_2) this.practiceService;
                Context context = (Context) this.speechController;
                HapticHelper analytics = (HapticHelper) this.analytics;
                SubmitRequestJob job = new SubmitRequestJob(repository, context, this.evaluation$delegate, this.grading$delegate, this.score$delegate, this.error$delegate, this.gone$delegate, analytics, onFinished, hostState, this.loading$delegate, this.input$delegate, null);
                C_2.C(this.scope, null, null, job, 3);
                return D_2.a;
            }
        }
    }

    /**
     * Used for kinds 2 and above, with kind stored exactly as passed; 0 or 1 would make e() cast
     * these fields to the kind 0 or kind 1 types. The repository is typed Object because e() casts
     * it to SupportRepository or CreditsRepository depending on kind.
     */
    public AnswerActions(c_2 scope, j0_2 input$delegate, j0_2 loading$delegate, Object repository, Context context,
            j0_2 evaluation$delegate, j0_2 grading$delegate, j0_2 score$delegate, j0_2 error$delegate,
            j0_2 gone$delegate, HapticHelper analytics, a_2 onFinished, e5_2 hostState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.input$delegate = input$delegate;
        this.loading$delegate = loading$delegate;
        this.answersStore = repository;
        this.speechController = context;
        this.evaluation$delegate = evaluation$delegate;
        this.grading$delegate = grading$delegate;
        this.score$delegate = score$delegate;
        this.error$delegate = error$delegate;
        this.gone$delegate = gone$delegate;
        this.analytics = analytics;
        this.requestProvider = onFinished;
        this.practiceService = hostState;
    }

    /**
     * Builds the kind 1 action, placing extraState, callback and resultState in requestProvider,
     * practiceService and analytics respectively.
     */
    public AnswerActions(c_2 scope, CoverLetterRepository repository, String text, j0_2 input$delegate,
            j0_2 loading$delegate, j0_2 evaluation$delegate, j0_2 grading$delegate, j0_2 score$delegate,
            j0_2 error$delegate, j0_2 gone$delegate, j0_2 extraState, k_2 callback, j0_2 resultState) {
        this.kind = 1;
        this.scope = scope;
        this.answersStore = repository;
        this.speechController = text;
        this.input$delegate = input$delegate;
        this.loading$delegate = loading$delegate;
        this.evaluation$delegate = evaluation$delegate;
        this.grading$delegate = grading$delegate;
        this.score$delegate = score$delegate;
        this.error$delegate = error$delegate;
        this.gone$delegate = gone$delegate;
        this.requestProvider = extraState;
        this.practiceService = callback;
        this.analytics = resultState;
    }
}
