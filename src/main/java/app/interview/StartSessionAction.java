/*
 * Starts loading a practice set when e() runs. It sets the flag in stateA to true, clears stateB,
 * and then launches a LoadPracticeSetAction on the stored scope through C_2.C. Every constructor
 * argument is kept only to be passed on to that action, so the argument order in that call must
 * match the action's constructor.
 */
package app.interview;

import app.ai.ui.HapticHelper;
import app.analytics.InterviewModeScreenKt;
import A0.j0_2;
import A0.n0_2;
import B7.D_2;
import K0.t_2;
import Q7.a_2;
import k9.C_2;
import p9.c_2;

public final class StartSessionAction implements a_2 {
    public final c_2 scope;
    public final j0_2 stateA;
    public final j0_2 stateB;
    public final j0_2 stateC;
    public final j0_2 stateD;
    public final j0_2 stateE;
    public final j0_2 stateF;
    public final j0_2 stateG;
    public final j0_2 stateH;
    public final t_2 navigator;
    public final VoiceInput session;
    public final DailySetRepository sessionKind;
    public final int sessionSize;
    public final n0_2 filters;
    public final HapticHelper callbacks;

    public StartSessionAction(c_2 scope, j0_2 mutableState, j0_2 mutableState2, t_2 questionStore, VoiceInput voiceInput, DailySetRepository dailySetRepository, int i, n0_2 actionHolder, j0_2 mutableState3, j0_2 mutableState4, j0_2 mutableState5, j0_2 mutableState6, HapticHelper hapticHelper, j0_2 mutableState7, j0_2 mutableState8) {
        this.scope = scope;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.navigator = questionStore;
        this.session = voiceInput;
        this.sessionKind = dailySetRepository;
        this.sessionSize = i;
        this.filters = actionHolder;
        this.stateC = mutableState3;
        this.stateD = mutableState4;
        this.stateE = mutableState5;
        this.stateF = mutableState6;
        this.callbacks = hapticHelper;
        this.stateG = mutableState7;
        this.stateH = mutableState8;
    }

    @Override
    public final Object e() {
        // The flag is set and stateB cleared before the launch. Both states are also passed to the
        // action as its last two state arguments, stateB before stateA.
        InterviewModeScreenKt.setFlag(this.stateA, true);
        this.stateB.setValue(null);
        // Each call to e() launches another LoadPracticeSetAction, because this class keeps no
        // record of an earlier launch. The field named navigator carries the t_2 value received as
        // questionStore.
        C_2.C(this.scope, null, null, new LoadPracticeSetAction(this.navigator, this.session, this.sessionKind, this.sessionSize, this.filters, this.stateC, this.stateD, this.stateE, this.stateF, this.callbacks, this.stateG, this.stateH, this.stateB, this.stateA, null), 3);
        return D_2.a;
    }
}
