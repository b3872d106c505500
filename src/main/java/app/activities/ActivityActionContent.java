/*
 * Supplies the content for one of two controls for an activity item, with index choosing which.
 * Each call either does nothing beyond composer.P() when the flags and composer.C() allow, or
 * reads a stored handler from the composer, builds a new one from the constructor values when
 * needed, and passes it with a fixed content lambda from TaskScreenSingletons to D2_2. Index 0
 * builds an ActivityActionLauncher and any other index builds an ActionTask.
 */
package app.activities;

import A0.j0_2;
import A0.s_2;

import app.ai.ui.HapticHelper;

import app.data.LocalRecord;

import app.ui.ActionTask;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;

import p9.c_2;

import w0.D2_2;
import w0.e5_2;

public final class ActivityActionContent implements Q7.n_2 {

    /**
     * Chooses the branch in invoke: 0 takes the ActivityActionLauncher path, and every other value
     * takes the ActionTask path.
     */
    public final int index;
    public final c_2 scope;
    public final ActivityRepository activity;
    public final HapticHelper onDone;
    public final e5_2 tracker;
    public final LocalRecord item;
    /**
     * Step is passed into the handler that gets built, but it is not among the inputs checked
     * before rebuilding, so a change to step alone keeps the stored handler.
     */
    public final j0_2 step;

    public ActivityActionContent(int index, j0_2 step, LocalRecord item, HapticHelper onDone, ActivityRepository activity, c_2 scope, e5_2 tracker) {
        this.index = index;
        this.scope = scope;
        this.activity = activity;
        this.onDone = onDone;
        this.tracker = tracker;
        this.item = item;
        this.step = step;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (index) {
            case 0: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                // Only the low two bits of flags are tested: flags 6 passes (6 & 3 = 2) and flags
                // 7 does not (7 & 3 = 3), and only then, with composer.C() true, is all other work
                // replaced by composer.P().
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    composer.W(251230019);
                    // The five checks below are joined with the non-short-circuit |, so each one
                    // runs on every pass even after an earlier one has returned true.
                    c_2 scope = this.scope;
                    // The remembered click handler is rebuilt only when one of its inputs changed.
                    boolean changed = composer.i(scope) | composer.i(activity)
                            | composer.g(onDone) | composer.g(tracker)
                            | composer.i(item);
                    Object value = composer.L();
                    // A stored value equal to A0.n_2.a also forces a build; otherwise, with no
                    // reported change, the earlier handler is reused.
                    if (changed || value == A0.n_2.a) {
                        j0_2 step = this.step;
                        LocalRecord item = this.item;
                        ActivityRepository activity = this.activity;
                        HapticHelper onDone = this.onDone;
                        e5_2 tracker = this.tracker;
                        // With index 1 the launcher takes its default branch, which hands a new
                        // ActivityDoneSnackbarEffect to k9.C_2.C in scope.
                        value = new ActivityActionLauncher(1, step, item, onDone, activity, scope, tracker);
                        composer.g0(value);
                    }
                    Q7.a_2 markDone = (Q7.a_2) value;
                    composer.q(false);
                    // The content is the shared markDoneLambda static instance, so no new wrapper
                    // is created on each call.
                    D2_2.i(markDone, null, false, null, null, TaskScreenSingletons.markDoneLambda, composer, 196608, 30);
                }
                // B7.D_2.a is returned whether the work ran or was skipped.
                return B7.D_2.a;
            }
            default: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    composer.W(1636303462);
                    c_2 scope = this.scope;
                    boolean changed = composer.i(scope) | composer.i(activity)
                            | composer.g(onDone) | composer.g(tracker)
                            | composer.i(item);
                    Object value = composer.L();
                    if (changed || value == A0.n_2.a) {
                        j0_2 step = this.step;
                        LocalRecord item = this.item;
                        ActivityRepository activity = this.activity;
                        HapticHelper onDone = this.onDone;
                        e5_2 tracker = this.tracker;
                        // ActionTask gets the same six values in a different order, plus the
                        // constant 14.
                        value = new ActionTask(item, step, scope, activity, onDone, tracker, 14);
                        composer.g0(value);
                    }
                    Q7.a_2 yesButton = (Q7.a_2) value;
                    composer.q(false);
                    // The activityListHeaderLambda singleton wraps
                    // ActivityComposables.YES_BUTTON_CONTENT.
                    D2_2.m(yesButton, null, false, null, null, null, null, null, null, TaskScreenSingletons.activityListHeaderLambda, composer, 805306368, 510);
                }
                return B7.D_2.a;
            }
        }
    }
}
