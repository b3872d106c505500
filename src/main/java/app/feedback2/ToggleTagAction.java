/*
 * Handles an action on one review: provide replaces the id-set state with SetOps.toggle applied to
 * the current set and the review's rowId. It then launches WithdrawReviewJob in the captured scope
 * with the snackbar host, that rowId, the same state and the repository. Both index branches run
 * identical code, so index 0 and every other value behave the same.
 */
package app.feedback2;

import runtime.MutableState;

import core.Unit;

import collections.SetOps;

import app.data.LocalRecord;
import app.functional.ValueProvider;

import java.util.Set;

import jobs.CoroutineLauncher;

import scopes.LaunchScope;

import material.SnackbarHost2;

public final class ToggleTagAction implements ValueProvider {
    public final int index;
    public final SupportRepository $callback;
    public final LocalRecord $review;
    public final LaunchScope $scope;
    /**
     * Despite the name, this field holds the SnackbarHost2. The set state lives in
     * $selectedIds$delegate$1, and the constructor takes the two in the reverse order.
     */
    public final SnackbarHost2 $selectedIds$delegate;
    public final MutableState $selectedIds$delegate$1;

    public ToggleTagAction(LocalRecord localRecord, LaunchScope coroutineScope, MutableState mutableState, SnackbarHost2 snackbarHost2, SupportRepository supportRepository, int index) {
        this.index = index;
        this.$review = localRecord;
        this.$scope = coroutineScope;
        this.$selectedIds$delegate$1 = mutableState;
        this.$selectedIds$delegate = snackbarHost2;
        this.$callback = supportRepository;
    }

    @Override
    public final Object provide() {
        switch (this.index) {
            case 0:
                String rowId = this.$review.rowId;
                SupportRepository supportRepository = this.$callback;
                LaunchScope coroutineScope = this.$scope;
                MutableState mutableState = this.$selectedIds$delegate$1;
                SnackbarHost2 snackbarHost2 = this.$selectedIds$delegate;
                // The cast requires the state to hold a Set. The state is updated before the
                // launch, so the job, which receives the same MutableState, starts with the new
                // set already in place.
                mutableState.setValue(SetOps.toggle((Set) mutableState.getValue(), rowId));
                CoroutineLauncher.launch(coroutineScope, null, null, new WithdrawReviewJob(snackbarHost2, rowId, mutableState, supportRepository), 3);
                return Unit.INSTANCE;
            default:
                String rowId2 = this.$review.rowId;
                SupportRepository supportRepository2 = this.$callback;
                LaunchScope coroutineScope2 = this.$scope;
                MutableState mutableState2 = this.$selectedIds$delegate$1;
                SnackbarHost2 snackbarHost22 = this.$selectedIds$delegate;
                mutableState2.setValue(SetOps.toggle((Set) mutableState2.getValue(), rowId2));
                CoroutineLauncher.launch(coroutineScope2, null, null, new WithdrawReviewJob(snackbarHost22, rowId2, mutableState2, supportRepository2), 3);
                return Unit.INSTANCE;
        }
    }
}
