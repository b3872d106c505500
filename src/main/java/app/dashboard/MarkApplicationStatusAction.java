/*
 * Turns a choice on a due follow-up into a status update: invoking it passes the scope and a
 * MarkStatusJob to C_2.C, then returns Unit. The job receives the repository, an action key
 * string, the application, the HapticHelper, the snackbar host, a confirmation message and the
 * state flow. Only the key and the message differ between kinds.
 */
package app.dashboard;

import A0.j0_2;

import app.ai.ui.HapticHelper;

import applications.ui.FollowupDue;

import k9.C_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import w0.e5_2;

/**
 * {@code kind} picks the status the application is marked with: 0 sent, 1 replied, otherwise ghosted.
 */
public final class MarkApplicationStatusAction implements Function0 {
    /**
     * Fixed at construction, so marking a different status needs a new instance.
     */
    public final int kind;
    public final FollowupDue application;
    public final p9.c_2 scope;
    public final FollowupsRepository owner;
    public final HapticHelper mentoring;
    public final e5_2 snackbarHost;
    public final j0_2 state;

    public MarkApplicationStatusAction(FollowupDue application, p9.c_2 scope, FollowupsRepository owner, HapticHelper mentoring, e5_2 snackbarHost, j0_2 state, int kind) {
        this.kind = kind;
        this.application = application;
        this.scope = scope;
        this.owner = owner;
        this.mentoring = mentoring;
        this.snackbarHost = snackbarHost;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    FollowupDue application = this.application;
                    p9.c_2 scope = this.scope;
                    FollowupsRepository owner = this.owner;
                    // Each branch pairs one action key with the message passed alongside it; here
                    // that is mark_followup_sent with the reminder text.
                    C_2.C(scope, null, null, new MarkStatusJob(owner, "mark_followup_sent", application, mentoring, snackbarHost, "Marked as sent. We'll remind you if they stay quiet.", state, null), 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FollowupDue application = this.application;
                    p9.c_2 scope = this.scope;
                    FollowupsRepository owner = this.owner;
                    C_2.C(scope, null, null, new MarkStatusJob(owner, "mark_application_responded", application, mentoring, snackbarHost, "Great \u2014 marked as replied.", state, null), 3);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 or 1, for example 2 or -1, falls here and passes the ghosted
            // key.
            default:
                {
                    FollowupDue application = this.application;
                    p9.c_2 scope = this.scope;
                    FollowupsRepository owner = this.owner;
                    C_2.C(scope, null, null, new MarkStatusJob(owner, "mark_application_ghosted", application, mentoring, snackbarHost, "Marked: they never replied. It moves to closed.", state, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }

}
