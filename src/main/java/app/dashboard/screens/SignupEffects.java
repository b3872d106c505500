/*
 * Runs one of three actions when e() is called, chosen by kind. Kinds 0 and 1 mark the form as
 * sent, clear a pending value and launch a GuideNote or FeedbackNote coroutine on the given scope;
 * kind 2 submits the current interview turn through TurnSubmitter. The two constructors fill the
 * same fields with different types, so each field's meaning depends on kind and the casts in e()
 * rely on that pairing.
 */
package app.dashboard.screens;

import F8.a_2;

import H0.k6_2;

import H4.P6_2;

import L0.b0_2;
import L0.f0_2;

import android.content.Context;

import app.actions2.ActionHandler;

import app.feedback.CourseState;
import app.feedback.FeedbackNote;

import app.interview.MockTurn;
import app.interview.PracticeRepository;
import app.interview.SpeechInput;
import app.interview.TurnSubmitter;

public final class SignupEffects implements a_2 {
    public final int kind;
    public final Object $observePhone;
    public final b0_2 $onSend;
    public final b0_2 activity;
    public final Object context;
    public final ea.c_2 coroutineScope;
    public final b0_2 emailState;
    public final Object errorState;
    public final ActionHandler formData;
    public final b0_2 isSubmitting;
    public final b0_2 selfRating;
    public final b0_2 sent;
    public final b0_2 showOnboarding;
    public final Object theme;

    /**
     * Always sets kind 2: errorState holds the turn list, context the speech input, $observePhone
     * the index state, theme the practice repository, and sent a String state rather than a
     * Boolean.
     */
    public SignupEffects(V0.s_2 turns, SpeechInput speechInput, ea.c_2 coroutineScope, f0_2 indexState, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, PracticeRepository practiceRepository, b0_2 mutableState4, b0_2 mutableState5, ActionHandler actionHandler, b0_2 mutableState6, b0_2 mutableState7) {
        this.kind = 2;
        this.errorState = turns;
        this.context = speechInput;
        this.coroutineScope = coroutineScope;
        this.$observePhone = indexState;
        this.sent = mutableState;
        this.showOnboarding = mutableState2;
        this.activity = mutableState3;
        this.theme = practiceRepository;
        this.emailState = mutableState4;
        this.selfRating = mutableState5;
        this.formData = actionHandler;
        this.isSubmitting = mutableState6;
        this.$onSend = mutableState7;
    }

    /**
     * Used for kinds 0 and 1: errorState holds an AnswerRepository for kind 0 or a CourseState for
     * kind 1, $observePhone a function and theme a snackbar host state; the default branch of e()
     * casts these same fields to the kind-2 types.
     */
    public SignupEffects(ea.c_2 coroutineScope, b0_2 mutableState, b0_2 mutableState2, Object repository, Context context, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, b0_2 mutableState6, b0_2 mutableState7, ActionHandler actionHandler, a_2 function0, k6_2 snackbarHostState, int i) {
        this.kind = i;
        this.coroutineScope = coroutineScope;
        this.sent = mutableState;
        this.showOnboarding = mutableState2;
        this.errorState = repository;
        this.context = context;
        this.activity = mutableState3;
        this.emailState = mutableState4;
        this.selfRating = mutableState5;
        this.isSubmitting = mutableState6;
        this.$onSend = mutableState7;
        this.formData = actionHandler;
        this.$observePhone = function0;
        this.theme = snackbarHostState;
    }

    @Override
    public final Object e() {
        String a;
        switch (this.kind) {
            case 0:
                // Both states are updated before the launch and are also handed to GuideNote as
                // its last two state arguments.
                this.sent.setValue(Boolean.TRUE);
                this.showOnboarding.setValue(null);
                a_2 function0 = (a_2) this.$observePhone;
                k6_2 snackbarHostState = (k6_2) this.theme;
                Z9.D_2.B(this.coroutineScope, null, null, new GuideNote((AnswerRepository) this.errorState, (Context) this.context, this.activity, this.emailState, this.selfRating, this.isSubmitting, this.$onSend, this.formData, function0, snackbarHostState, this.showOnboarding, this.sent, null), 3);
                return app.util.coroutine.B_2.a;
            case 1:
                this.sent.setValue(Boolean.TRUE);
                this.showOnboarding.setValue(null);
                a_2 function02 = (a_2) this.$observePhone;
                k6_2 snackbarHostState2 = (k6_2) this.theme;
                // Same steps as kind 0; only the first argument differs, a CourseState given to
                // FeedbackNote instead of an AnswerRepository given to GuideNote.
                Z9.D_2.B(this.coroutineScope, null, null, new FeedbackNote((CourseState) this.errorState, (Context) this.context, this.activity, this.emailState, this.selfRating, this.isSubmitting, this.$onSend, this.formData, function02, snackbarHostState2, this.showOnboarding, this.sent, null), 3);
                return app.util.coroutine.B_2.a;
            default:
                f0_2 indexState = (f0_2) this.$observePhone;
                V0.s_2 turns = (V0.s_2) this.errorState;
                // Looks up the turn selected by the index state's value in the turn list; when the
                // lookup yields null nothing is submitted and e() still returns the unit value.
                MockTurn mockTurn = (MockTurn) r8.m_2.L(indexState.e(), turns);
                if (mockTurn != null) {
                    // The answer text comes from the sent state, which in this kind holds a
                    // String, passed through V9.q_2.e0.
                    a = V9.q_2.e0((String) this.sent.getValue()).toString();
                    SpeechInput speechInput = (SpeechInput) this.context;
                    // Speech input is stopped, the flag set and activity cleared synchronously,
                    // before the submission coroutine is launched.
                    speechInput.stop();
                    P6_2.c(this.showOnboarding, true);
                    this.activity.setValue(null);
                    Z9.D_2.B(this.coroutineScope, null, null, new TurnSubmitter((PracticeRepository) this.theme, mockTurn, a, this.emailState, this.selfRating, turns, this.formData, speechInput, indexState, this.isSubmitting, this.$onSend, this.activity, this.showOnboarding, null), 3);
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
