/*
 * Suspend lambda that copies a membership's role into a MutableState. invoke creates a new
 * instance for the given continuation and runs its invokeSuspend at once, which rethrows a failed
 * result before writing the role.
 */
package app.ui;

import app.analytics.ResultKt;
import app.core.Unit;
import app.coroutine.base.SuspendLambda;
import app.coroutine.core.Continuation;
import app.coroutine.result.CoroutineSingletons;
import app.coroutine.scope.CoroutineScope;
import app.functional.Function2;
import app.runtime.MutableState;

public final class SetValueCoroutine extends SuspendLambda implements Function2 {
    public final OrgMembership membership;
    public final MutableState state;

    public SetValueCoroutine(OrgMembership orgMembership, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.membership = orgMembership;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetValueCoroutine(this.membership, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; invoke returns Unit whatever invokeSuspend
        // produces.
        SetValueCoroutine coroutine = (SetValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Read but not used; the body completes in one step and never returns the suspended
        // marker.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        // The role is read when the coroutine body runs, not when the lambda is built.
        this.state.setValue(this.membership.role);
        return Unit.INSTANCE;
    }
}
