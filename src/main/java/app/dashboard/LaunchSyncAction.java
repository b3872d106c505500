/*
 * A no-argument callback that, when invoked, passes the stored scope and a new FollowupsLoader to
 * C_2.C, then returns Unit. The loader is built from the stored repository and five flows. Each
 * invocation creates a fresh loader, so calling it twice passes two loaders.
 */
package app.dashboard;

import A0.j0_2;

import k9.C_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchSyncAction implements Function0 {
    public final int kind;
    public final p9.c_2 scope;
    public final FollowupsRepository owner;
    public final j0_2 mentorsFlow;
    public final j0_2 searchFlow;
    public final j0_2 mentoringFlow;
    public final j0_2 sessionFlow;
    public final j0_2 errorFlow;

    public LaunchSyncAction(p9.c_2 scope, FollowupsRepository owner, j0_2 mentorsFlow, j0_2 searchFlow, j0_2 mentoringFlow, j0_2 sessionFlow, j0_2 errorFlow, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.owner = owner;
        this.mentorsFlow = mentorsFlow;
        this.searchFlow = searchFlow;
        this.mentoringFlow = mentoringFlow;
        this.sessionFlow = sessionFlow;
        this.errorFlow = errorFlow;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same arguments, so kind 0 and any other kind, say 1, end in the
        // same call. The loader receives the flows in the order mentors, search, mentoring,
        // session, error, followed by null.
        switch (kind) {
            case 0:
                {
                    p9.c_2 scope = this.scope;
                    FollowupsRepository owner = this.owner;
                    C_2.C(scope, null, null, new FollowupsLoader(owner, mentorsFlow, searchFlow, mentoringFlow, sessionFlow, errorFlow, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    p9.c_2 scope = this.scope;
                    FollowupsRepository owner = this.owner;
                    C_2.C(scope, null, null, new FollowupsLoader(owner, mentorsFlow, searchFlow, mentoringFlow, sessionFlow, errorFlow, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
