/*
 * Moves the interview to another question when e() is called, by forwarding its stored MeetApi,
 * state delegates, index and PracticeService to InterviewModeScreenKt.advanceQuestion. The int
 * given last to the constructor decides whether speech output is stopped first. Fields are set
 * once and passed along unchanged, so every call to e() on the same object advances with the same
 * index.
 */
package app.interview;

import A0.j0_2;
import A0.n0_2;
import B7.D_2;
import K0.t_2;
import Q7.a_2;
import app.analytics.InterviewModeScreenKt;
import p9.c_2;

public final class SessionSaver implements a_2 {
    /**
     * Field names do not match their contents: paused$delegate holds a c_2, loading$delegate a
     * PracticeService and recording$delegate the mode number. advanceQuestion receives them in the
     * constructor's own parameter order.
     */
    public final c_2 paused$delegate;
    public final t_2 recognized$delegate;
    public final MeetApi speaking$delegate;
    public final n0_2 score$delegate;
    public final j0_2 evaluation$delegate;
    public final j0_2 input$delegate;
    public final PracticeService loading$delegate;
    public final int recording$delegate;
    /**
     * The question index handed to advanceQuestion; it is final, so advancing with a different
     * index takes a new SessionSaver.
     */
    public final int index;
    public final j0_2 gone$delegate;
    public final j0_2 analytics$delegate;
    public final j0_2 hintLines$delegate;
    public final j0_2 typoHint$delegate;
    public final j0_2 grading$delegate;

    public SessionSaver(MeetApi speaking$delegate, t_2 recognized$delegate, int index, c_2 paused$delegate,
            n0_2 score$delegate, j0_2 analytics$delegate, j0_2 typoHint$delegate, j0_2 grading$delegate,
            PracticeService loading$delegate, j0_2 hintLines$delegate, j0_2 evaluation$delegate,
            j0_2 gone$delegate, j0_2 input$delegate, int recording$delegate) {
        this.recording$delegate = recording$delegate;
        this.speaking$delegate = speaking$delegate;
        this.recognized$delegate = recognized$delegate;
        this.index = index;
        this.paused$delegate = paused$delegate;
        this.score$delegate = score$delegate;
        this.analytics$delegate = analytics$delegate;
        this.typoHint$delegate = typoHint$delegate;
        this.grading$delegate = grading$delegate;
        this.loading$delegate = loading$delegate;
        this.hintLines$delegate = hintLines$delegate;
        this.evaluation$delegate = evaluation$delegate;
        this.gone$delegate = gone$delegate;
        this.input$delegate = input$delegate;
    }

    @Override
    public final Object e() {
        switch (this.recording$delegate) {
            case 0:
                MeetApi speaking = this.speaking$delegate;
                // Mode 0 stops the MeetApi before advancing; every other value advances without
                // stopping it.
                speaking.stop();
                InterviewModeScreenKt.advanceQuestion(speaking, this.recognized$delegate, this.index, this.paused$delegate, this.score$delegate, this.analytics$delegate, this.typoHint$delegate, this.grading$delegate, this.loading$delegate, this.hintLines$delegate, this.evaluation$delegate, this.gone$delegate, this.input$delegate);
                return D_2.a;
            default:
                InterviewModeScreenKt.advanceQuestion(this.speaking$delegate, this.recognized$delegate, this.index, this.paused$delegate, this.score$delegate, this.analytics$delegate, this.typoHint$delegate, this.grading$delegate, this.loading$delegate, this.hintLines$delegate, this.evaluation$delegate, this.gone$delegate, this.input$delegate);
                return D_2.a;
        }
    }
}
