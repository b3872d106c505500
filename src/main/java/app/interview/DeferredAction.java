/*
 * Captures the thirteen arguments of ScreenActions.loadQuestion at construction so the call can
 * wait until e() runs. Both branches pass the same values in the same order and return B_2.a.
 */
package app.interview;

import F8.a_2;

import app.campaigns.ScreenActions;
import app.util.coroutine.B_2;
import ea.c_2;
import L0.f0_2;
import L0.b0_2;
import V0.s_2;

// Loads the question at the given index; kind 0 stops the session first.
public final class DeferredAction implements a_2 {
    public final int kind;
    public final SpeechInput session;
    public final s_2 repository;
    /**
     * Forwarded unchanged; nothing here checks that it lies within range.
     */
    public final int index;
    public final c_2 scope;
    public final f0_2 listState;
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final b0_2 stateC;
    public final JobsViewModel navigator;
    public final b0_2 stateD;
    public final b0_2 stateE;
    public final b0_2 stateF;
    public final b0_2 stateG;

    /**
     * kind arrives last but is stored first. loadQuestion gets the remaining parameters in exactly
     * this constructor order.
     */
    public DeferredAction(SpeechInput speechInput, s_2 repository, int index, c_2 scope, f0_2 listState, b0_2 stateA, b0_2 stateB, b0_2 stateC, JobsViewModel navigator, b0_2 stateD, b0_2 stateE, b0_2 stateF, b0_2 stateG, int kind) {
        this.kind = kind;
        this.session = speechInput;
        this.repository = repository;
        this.index = index;
        this.scope = scope;
        this.listState = listState;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.navigator = navigator;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                // loadQuestion runs only after the session is halted. Kinds other than 0 leave the
                // session as it is when loading.
                this.session.stop();
                ScreenActions.loadQuestion(this.session, this.repository, this.index, this.scope, this.listState, this.stateA, this.stateB, this.stateC, this.navigator, this.stateD, this.stateE, this.stateF, this.stateG);
                return B_2.a;
            default:
                ScreenActions.loadQuestion(this.session, this.repository, this.index, this.scope, this.listState, this.stateA, this.stateB, this.stateC, this.navigator, this.stateD, this.stateE, this.stateF, this.stateG);
                return B_2.a;
        }
    }
}
