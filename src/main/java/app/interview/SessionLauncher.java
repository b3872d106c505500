/*
 * e() first updates the loading and error states. It then packs fourteen captured values into a
 * DocumentRepository and passes it with the scope to D_2.B. The scope itself is not given to the
 * repository. The loading and error state objects changed here are the same ones the repository
 * receives.
 */
package app.interview;

import F8.a_2;

import Z9.D_2;
import app.actions2.ActionHandler;
import app.campaigns.ScreenActions;
import app.util.coroutine.B_2;
import V0.s_2;
import ea.c_2;
import L0.f0_2;
import L0.b0_2;

// Marks the screen as loading, clears the error and launches the loading coroutine.
public final class SessionLauncher implements a_2 {
    public final c_2 scope;
    public final b0_2 loading;
    public final b0_2 errorState;
    public final s_2 bullets;
    public final SpeechInput session;
    public final JobsViewModel navigator;
    public final int index;
    public final f0_2 listState;
    public final b0_2 answerState;
    public final b0_2 feedbackState;
    public final b0_2 scoreState;
    public final b0_2 timerState;
    public final ActionHandler scrollState;
    public final b0_2 draftState;
    public final b0_2 resultState;

    /**
     * Order differs from the repository's. Here the scope comes first and the bullet list fourth.
     * The repository takes the bullets first, then errorState and loading near the end, followed
     * by null.
     */
    public SessionLauncher(c_2 coroutineScope, b0_2 mutableState, b0_2 mutableState2, s_2 bulletList, SpeechInput speechInput, JobsViewModel jobsViewModel, int i, f0_2 lazyListState, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, b0_2 mutableState6, ActionHandler actionHandler, b0_2 mutableState7, b0_2 mutableState8) {
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.errorState = mutableState2;
        this.bullets = bulletList;
        this.session = speechInput;
        this.navigator = jobsViewModel;
        this.index = i;
        this.listState = lazyListState;
        this.answerState = mutableState3;
        this.feedbackState = mutableState4;
        this.scoreState = mutableState5;
        this.timerState = mutableState6;
        this.scrollState = actionHandler;
        this.draftState = mutableState7;
        this.resultState = mutableState8;
    }

    @Override
    public final Object e() {
        // Loading is set and the error cleared before the repository is built, so a previous error
        // is gone before new work begins.
        ScreenActions.setFlag(this.loading, true);
        this.errorState.setValue(null);
        SpeechInput speechInput = this.session;
        JobsViewModel jobsViewModel = this.navigator;
        int i = this.index;
        f0_2 composeContext = this.listState;
        b0_2 mutableState = this.answerState;
        b0_2 mutableState2 = this.feedbackState;
        // Local names do not match the fields: mutableState6 holds scoreState and mutableState3
        // holds timerState. The repository still receives answer, feedback, score and timer in
        // that order.
        b0_2 mutableState6 = this.scoreState;
        b0_2 mutableState3 = this.timerState;
        ActionHandler actionHandler = this.scrollState;
        c_2 coroutineScope = this.scope;
        b0_2 mutableState4 = this.draftState;
        b0_2 mutableState5 = this.resultState;
        DocumentRepository quizRepository = new DocumentRepository(this.bullets, speechInput, jobsViewModel, i, composeContext, mutableState, mutableState2, mutableState6, mutableState3, actionHandler, mutableState4, mutableState5, this.errorState, this.loading, null);
        D_2.B(coroutineScope, null, null, quizRepository, 3);
        return B_2.a;
    }
}
