/*
 * Sets a boolean state to whether the member's role is among OrgRoles.manageableRoles. invoke
 * builds a fresh copy bound to the given continuation and runs its body straight away. The body
 * does no suspending work, so it finishes in that one call and always returns Unit.
 */
package app.ui;

import app.analytics.ResultKt;
import app.collections.Iterables;
import app.coroutine.Continuation;
import app.coroutine.impl.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.coroutine.scope.CoroutineScope;
import app.functional.Function2;
import app.lang.Unit;
import app.runtime.MutableState;
import java.util.Set;

public final class MembershipCheckCoroutine extends SuspendLambda implements Function2 {

    public final OrgMembership membership;
    public final MutableState manageableState;

    public MembershipCheckCoroutine(OrgMembership orgMembership, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.membership = orgMembership;
        this.manageableState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance carrying the same membership and state, so this instance is
        // not reused.
        return new MembershipCheckCoroutine(this.membership, this.manageableState, continuation);
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        MembershipCheckCoroutine membershipCheckCoroutine = (MembershipCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        membershipCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown here, before any state is written.
        ResultKt.throwIfFailure(obj);
        Set knownRoles = OrgRoles.knownRoles;
        // The state receives true only when the role is found in the manageable set; a role
        // missing from it yields false.
        this.manageableState.setValue(Boolean.valueOf(Iterables.contains((Iterable) OrgRoles.manageableRoles, this.membership.role)));
        return Unit.INSTANCE;
    }
}
