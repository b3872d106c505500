/*
 * A two-argument suspend lambda that, once run, passes its scope and a new FollowupsLoader to
 * C_2.C and finishes without suspending. create copies the captured scope, repository and five
 * flows into a fresh instance tied to the given continuation. invoke goes through create, then
 * runs invokeSuspend with Unit.
 */
package app.dashboard;

import A0.j0_2;

import k9.C_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MentoringSyncLaunchAction extends SuspendLambda implements Function2 {
    public final p9.c_2 scope;
    public final FollowupsRepository owner;
    public final j0_2 mentorsFlow;
    public final j0_2 searchFlow;
    public final j0_2 mentoringFlow;
    public final j0_2 statusFlow;
    public final j0_2 sessionFlow;

    public MentoringSyncLaunchAction(p9.c_2 scope, FollowupsRepository owner, j0_2 mentorsFlow, j0_2 searchFlow, j0_2 mentoringFlow, j0_2 statusFlow, j0_2 sessionFlow, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.owner = owner;
        this.mentorsFlow = mentorsFlow;
        this.searchFlow = searchFlow;
        this.mentoringFlow = mentoringFlow;
        this.statusFlow = statusFlow;
        this.sessionFlow = sessionFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        p9.c_2 scope = this.scope;
        FollowupsRepository owner = this.owner;
        j0_2 searchFlow = this.searchFlow;
        j0_2 mentoringFlow = this.mentoringFlow;
        return new MentoringSyncLaunchAction(scope, owner, mentorsFlow, searchFlow, mentoringFlow, statusFlow, sessionFlow, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        MentoringSyncLaunchAction action = (MentoringSyncLaunchAction) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the result carries a failure, so a failed resume never reaches the loader.
        ResultKt.throwOnFailure(result);
        p9.c_2 scope = this.scope;
        FollowupsRepository owner = this.owner;
        // Here the fourth and fifth loader arguments are statusFlow and sessionFlow, and no error
        // flow is passed.
        C_2.C(scope, null, null, new FollowupsLoader(owner, mentorsFlow, searchFlow, mentoringFlow, statusFlow, sessionFlow, null), 3);
        return Unit.INSTANCE;
    }
}
