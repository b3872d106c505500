/*
 * Zero-argument action whose e() passes the captured scope and a new MarkFollowupJob to D_2.B.
 * kind decides which code string and which message text the job receives. The FollowupDue,
 * repository, ActionHandler, k6_2 and b0_2 state are forwarded unchanged. Every call to e() builds
 * a fresh job and returns Unit.
 */
package app.feature.flows;

import F8.a_2;

import feature.applications.ui.FollowupDue;

import app.actions2.ActionHandler;

import H0.k6_2;

import L0.b0_2;

import Z9.D_2;

import kotlin.Unit;

public final class MarkStatusAction implements a_2 {
    /**
     * 0 selects "mark_followup_sent" and 1 selects "mark_application_responded". Any other value,
     * not only 2, selects "mark_application_ghosted".
     */
    public final int kind;
    public final FollowupDue actionTarget;
    public final ea.c_2 scope;
    public final FollowupRepository flowHandler;
    public final ActionHandler client;
    public final k6_2 store;
    public final b0_2 state;

    public MarkStatusAction(FollowupDue actionTarget, ea.c_2 scope, FollowupRepository flowHandler, ActionHandler client, k6_2 store, b0_2 state, int i) {
        this.kind = i;
        this.actionTarget = actionTarget;
        this.scope = scope;
        this.flowHandler = flowHandler;
        this.client = client;
        this.store = store;
        this.state = state;
    }

    @Override
    public final Object e() {
        int i = this.kind;
        b0_2 mutableState = this.state;
        k6_2 snackbarHostState = this.store;
        ActionHandler actionHandler = this.client;
        FollowupRepository followupRepository = this.flowHandler;
        ea.c_2 coroutineScope = this.scope;
        FollowupDue followupDue = this.actionTarget;
        switch (i) {
            case 0:
                // The cases differ only in their pair of string literals, so a new kind needs its
                // own code and message added together. Each job gets a null continuation.
                D_2.B(coroutineScope, null, null, new MarkFollowupJob(followupRepository, "mark_followup_sent", followupDue, actionHandler, snackbarHostState, "Marked as sent. We'll remind you if they stay quiet.", mutableState, null), 3);
                return Unit.INSTANCE;
            case 1:
                D_2.B(coroutineScope, null, null, new MarkFollowupJob(followupRepository, "mark_application_responded", followupDue, actionHandler, snackbarHostState, "Great — marked as replied.", mutableState, null), 3);
                return Unit.INSTANCE;
            default:
                D_2.B(coroutineScope, null, null, new MarkFollowupJob(followupRepository, "mark_application_ghosted", followupDue, actionHandler, snackbarHostState, "Marked: they never replied. It moves to closed.", mutableState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
