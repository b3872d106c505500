/*
 * Holds a scope, a FollowupRepository and five b0_2 states, and when run hands D_2.B the scope
 * together with a new FollowupsLoader built from the repository and the five states. create copies
 * every captured reference into a fresh instance bound to the given continuation. invoke chains
 * create and then invokeSuspend, so each call runs on its own instance while sharing the same
 * scope, repository and state objects.
 */
package app.feature.flows;

import F8.n_2;

import H4.F6_2;

import L0.b0_2;

import Z9.B_2;
import Z9.D_2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LaunchInScopeLambda extends w8.i_2 implements n_2 {
    public final ea.c_2 scope;
    public final FollowupRepository flowHandler;
    public final b0_2 stateOne;
    public final b0_2 stateTwo;
    public final b0_2 stateThree;
    public final b0_2 stateFour;
    public final b0_2 stateFive;

    public LaunchInScopeLambda(ea.c_2 scope, FollowupRepository flowHandler, b0_2 stateOne, b0_2 stateTwo, b0_2 stateThree, b0_2 stateFour, b0_2 stateFive, u8.c_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.flowHandler = flowHandler;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        ea.c_2 coroutineScope = this.scope;
        FollowupRepository followupRepository = this.flowHandler;
        b0_2 second = this.stateTwo;
        b0_2 third = this.stateThree;
        return new LaunchInScopeLambda(coroutineScope, followupRepository, this.stateOne, second, third, this.stateFour, this.stateFive, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to B_2 before create, so a value of another type throws
        // ClassCastException here. Whatever invokeSuspend returns is discarded, and Unit is
        // returned.
        LaunchInScopeLambda lambda = (LaunchInScopeLambda) create((B_2) obj, (u8.c_2) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        ea.c_2 coroutineScope = this.scope;
        FollowupRepository followupRepository = this.flowHandler;
        // The two nulls and the trailing 3 go to D_2.B unchanged, and the loader gets a null
        // continuation, so it holds no reference back to this lambda.
        D_2.B(coroutineScope, null, null, new FollowupsLoader(followupRepository, this.stateOne, this.stateTwo, this.stateThree, this.stateFour, this.stateFive, null), 3);
        return Unit.INSTANCE;
    }
}
