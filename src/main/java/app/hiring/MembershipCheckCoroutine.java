/*
 * Suspend body that decides whether the current member's role is an admin role and publishes the
 * answer as a Boolean in a MutableState. create builds a fresh instance sharing the same
 * repository and state, invoke creates one and runs invokeSuspend once, and invokeSuspend finishes
 * without ever suspending.
 */
package app.hiring;

import app.campaigns.CoroutineResults;
import app.collections.CollectionUtils;
import app.util.coroutine.Unit;
import continuation.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.util.Set;
import runtime.MutableState;
import suspending.SuspendLambda;

public final class MembershipCheckCoroutine extends SuspendLambda implements Function2 {

    public final OrgSummary repository;
    public final MutableState state;

    public MembershipCheckCoroutine(OrgSummary repository, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MembershipCheckCoroutine(this.repository, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MembershipCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Boolean isAdmin;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result handed in on resumption before any work is done.
        CoroutineResults.throwOnFailure(result);
        Set memberRoles = RolesKt.memberRoles;
        // True only when adminRoles contains the repository's role; any role not in that
        // collection gives false.
        isAdmin = Boolean.valueOf(CollectionUtils.contains((Iterable) RolesKt.adminRoles, this.repository.role));
        // Set on every run, so a repeated check overwrites any earlier answer.
        this.state.setValue(isAdmin);
        return Unit.INSTANCE;
    }
}
