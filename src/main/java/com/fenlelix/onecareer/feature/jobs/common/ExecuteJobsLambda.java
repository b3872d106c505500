package com.fenlelix.onecareer.feature.jobs.common;

import alumni.ui2.JobChipsKt;

/**
 * Lambda bound to a scope, a repository, a name, a path and two state holders. create copies those
 * captured values into a new instance for a given continuation, and invoke builds one and runs its
 * invokeSuspend at once with a unit value. The body calls JobChipsKt.launchAction with the
 * captured values and returns unit.
 */
public final class ExecuteJobsLambda extends H7.j implements Q7.n_2 {
    public final p9.c_2 scope;
    public final CareerEntityRepository owner;
    public final String name;
    public final String path;
    public final A0.j0_2 errorState;
    public final A0.j0_2 resultState;

    public ExecuteJobsLambda(p9.c_2 scope, CareerEntityRepository careerEntityRepository, String name, String path, A0.j0_2 errorState, A0.j0_2 resultState, F7.c_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.owner = careerEntityRepository;
        this.name = name;
        this.path = path;
        this.errorState = errorState;
        this.resultState = resultState;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        p9.c_2 scope = this.scope;
        String name = this.name;
        String path = this.path;
        return new ExecuteJobsLambda(scope, this.owner, name, path, this.errorState, this.resultState, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // scopeArg is cast to k9.A_2 but create ignores it; only continuationArg reaches the new
        // instance.
        ExecuteJobsLambda lambda = (ExecuteJobsLambda) create((k9.A_2) scopeArg, (F7.c_2) continuationArg);
        B7.D_2 unit = B7.D_2.a;
        // The value returned by invokeSuspend is discarded and unit returned, so invoke's caller
        // never receives COROUTINE_SUSPENDED from here.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 suspended = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(result);
        JobChipsKt.launchAction(this.scope, this.owner, this.name, this.path, this.errorState, this.resultState);
        return B7.D_2.a;
    }
}
