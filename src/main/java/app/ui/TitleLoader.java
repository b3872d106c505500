/*
 * Copies the member's role into a title state. invoke makes a fresh instance bound to the given
 * continuation and runs its body at once. The body does no suspending work, so the state is
 * written within that call and Unit is returned.
 */
package app.ui;

import app.analytics.ResultKt;
import app.coroutine.Continuation;
import app.coroutine.impl.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.coroutine.scope.CoroutineScope;
import app.functional.Function2;
import app.lang.Unit;
import app.runtime.MutableState;
import java.util.List;

public final class TitleLoader extends SuspendLambda implements Function2 {

    public final OrgMembership membership;
    public final MutableState titleState;

    public TitleLoader(OrgMembership orgMembership, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.membership = orgMembership;
        this.titleState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is built for each run, with the same membership and state.
        return new TitleLoader(this.membership, this.titleState, continuation);
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        TitleLoader titleLoader = (TitleLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        titleLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown before the state is touched.
        ResultKt.throwIfFailure(obj);
        String str = this.membership.role;
        List list = HiringScreensKt.statusOptions;
        // The role string is stored unchanged, with no lookup in the status options.
        this.titleState.setValue(str);
        return Unit.INSTANCE;
    }
}
