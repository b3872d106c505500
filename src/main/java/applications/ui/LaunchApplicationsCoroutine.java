/*
 * Two-argument suspend lambda that, when run, starts a ScenarioListContinuation in the stored
 * p9.c_2 scope via k9.C_2.C and then finishes at once. invoke builds a fresh copy through create
 * with the given completion. It runs that copy's invokeSuspend directly and returns Unit whatever
 * that call returns.
 */
package applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchApplicationsCoroutine extends SuspendLambda implements Function2 {

    public final p9.c_2 scope;

    public final A0.j0_2 repository;

    public final JobApplicationRepository feature;

    public final A0.j0_2 state;

    public LaunchApplicationsCoroutine(p9.c_2 scope, A0.j0_2 repository, JobApplicationRepository feature, A0.j0_2 state, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.repository = repository;
        this.feature = feature;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LaunchApplicationsCoroutine(this.scope, this.repository, this.feature, this.state, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        LaunchApplicationsCoroutine coroutine = (LaunchApplicationsCoroutine) this.create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(result);
        // The field named repository but typed A0.j0_2 goes first, then the
        // JobApplicationRepository, then state. LaunchAction passes the same three kinds of value
        // in the same order.
        k9.C_2.C(this.scope, null, null, new ScenarioListContinuation(this.repository, this.feature, this.state, null), 3);
        return Unit.INSTANCE;
    }
}
