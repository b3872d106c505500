/*
 * Zero-argument action whose e() passes the captured scope and a new FollowupsLoader, built from
 * the captured repository and five states, to D_2.B, then returns Unit. It makes the same call as
 * LaunchInScopeLambda.invokeSuspend but needs no continuation.
 */
package app.feature.flows;

import F8.a_2;

import L0.b0_2;

import Z9.D_2;

import kotlin.Unit;

public final class LaunchTaskAction implements a_2 {
    /**
     * Taken from the last constructor argument. e() makes the same call for 0 and for every other
     * value, so any int is accepted.
     */
    public final int kind;
    public final ea.c_2 scope;
    public final FollowupRepository flowHandler;
    public final b0_2 stateOne;
    public final b0_2 stateTwo;
    public final b0_2 stateThree;
    public final b0_2 stateFour;
    public final b0_2 stateFive;

    public LaunchTaskAction(ea.c_2 scope, FollowupRepository flowHandler, b0_2 stateOne, b0_2 stateTwo, b0_2 stateThree, b0_2 stateFour, b0_2 stateFive, int i) {
        this.kind = i;
        this.scope = scope;
        this.flowHandler = flowHandler;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
    }

    @Override
    public final Object e() {
        int i = this.kind;
        b0_2 stateFive = this.stateFive;
        b0_2 stateFour = this.stateFour;
        b0_2 stateThree = this.stateThree;
        b0_2 stateTwo = this.stateTwo;
        b0_2 stateOne = this.stateOne;
        FollowupRepository followupRepository = this.flowHandler;
        ea.c_2 coroutineScope = this.scope;
        switch (i) {
            case 0:
                D_2.B(coroutineScope, null, null, new FollowupsLoader(followupRepository, stateOne, stateTwo, stateThree, stateFour, stateFive, null), 3);
                return Unit.INSTANCE;
            default:
                // Same as case 0. Each call to e() builds a new loader, so repeated calls each
                // hand D_2.B a separate instance that shares the same states.
                D_2.B(coroutineScope, null, null, new FollowupsLoader(followupRepository, stateOne, stateTwo, stateThree, stateFour, stateFive, null), 3);
                return Unit.INSTANCE;
        }
    }
}
