/*
 * Suspendable block that passes a pair of G_2 specs for MainActivity to p_2.a. create builds a
 * fresh copy with the same activity and flag, and invoke goes through create and then
 * invokeSuspend. invokeSuspend finishes in one step without suspending, and the flag alone chooses
 * which fixed spec is used.
 */
package app.main;

import B7.D_2;

import F7.c_2;

import Q7.n_2;

import c.F_2;
import c.G_2;
import c.p_2;

import com.fenlelix.onecareer.MainActivity;

import k9.A_2;

public final class OrientationLockEffect extends H7.j implements n_2 {
    public final MainActivity activity;
    public final boolean forceRefresh;

    public OrientationLockEffect(MainActivity activity, boolean forceRefresh, c_2 completion) {
        super(2, completion);
        this.activity = activity;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final c_2 create(Object value, c_2 completion) {
        return new OrientationLockEffect(this.activity, this.forceRefresh, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OrientationLockEffect) create((A_2) scope, (c_2) completion))
                .invokeSuspend(D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 coroutineSuspended = G7.a_2.COROUTINE_SUSPENDED;
        // The incoming result is passed to app.analytics.D_2.b before any other work; its value is
        // not read after that.
        app.analytics.D_2.b(result);
        F_2 orientationTarget = F_2.P;
        F_2 lockedTarget = F_2.O;
        // Both specs follow the same rule: forceRefresh true gives G_2(0, 0, 2, F_2.O), false
        // gives G_2(0, 0, 1, F_2.P), so the two spec arguments to p_2.a always match each other.
        G_2 phoneSpec = this.forceRefresh ? new G_2(0, 0, 2, lockedTarget) : new G_2(0, 0, 1, orientationTarget);
        G_2 tabletSpec = this.forceRefresh ? new G_2(0, 0, 2, lockedTarget) : new G_2(0, 0, 1, orientationTarget);
        p_2.a(this.activity, phoneSpec, tabletSpec);
        return D_2.a;
    }
}
