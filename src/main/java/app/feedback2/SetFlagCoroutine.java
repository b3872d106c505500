/*
 * Sets a shared MutableState to true and then launches FeedbackLoadJob in the captured scope with
 * the same repository and state, all in one step with no suspension point. create copies the three
 * captured values into a fresh instance, and invoke runs that copy, so each call acts on its own
 * instance.
 */
package app.feedback2;

import runtime.MutableState;

import core.Unit;

import coroutines.Continuation;

import continuations.SuspendLambda;

import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

import jobs.CoroutineLauncher;
import jobs.CoroutineScope;

import scopes.LaunchScope;

public final class SetFlagCoroutine extends SuspendLambda implements Function2 {
    public final SupportRepository $callback;
    public final LaunchScope $scope;
    /**
     * Although named for selected ids, this state is written with Boolean.TRUE here and passed on
     * to FeedbackLoadJob.
     */
    public final MutableState $selectedIds$delegate;

    public SetFlagCoroutine(LaunchScope coroutineScope, MutableState mutableState, SupportRepository supportRepository, Continuation continuation) {
        super(2, continuation);
        this.$scope = coroutineScope;
        this.$selectedIds$delegate = mutableState;
        this.$callback = supportRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SupportRepository supportRepository = this.$callback;
        return new SetFlagCoroutine(this.$scope, this.$selectedIds$delegate, supportRepository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagCoroutine setFlagCoroutine = (SetFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never returns COROUTINE_SUSPENDED, so invoke ignores its result and
        // returns Unit.
        setFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SupportRepository supportRepository = this.$callback;
        LaunchScope coroutineScope = this.$scope;
        Boolean bool = Boolean.TRUE;
        MutableState mutableState = this.$selectedIds$delegate;
        // The flag is set before launch is called, so it already reads true when FeedbackLoadJob
        // starts.
        mutableState.setValue(bool);
        CoroutineLauncher.launch(coroutineScope, null, null, new FeedbackLoadJob(supportRepository, mutableState, null), 3);
        return Unit.INSTANCE;
    }
}
