/*
 * Click handler that, on each call to e(), builds a new ActivityDoneSnackbarEffect from the
 * repository, item, false, onDone, tracker and step, and hands it with the held scope to k9.C_2.C.
 * Both index branches run the same code, so the outcome does not depend on index.
 */
package app.activities;

import A0.j0_2;

import app.ai.ui.HapticHelper;

import app.data.LocalRecord;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;

import p9.c_2;

import w0.e5_2;

public final class ActivityActionLauncher implements Q7.a_2 {

    public final int index;
    public final LocalRecord item;
    public final c_2 scope;
    public final ActivityRepository activity;
    public final HapticHelper onDone;
    public final e5_2 tracker;
    public final j0_2 step;

    public ActivityActionLauncher(int index, j0_2 step, LocalRecord item, HapticHelper onDone, ActivityRepository activity, c_2 scope, e5_2 tracker) {
        this.index = index;
        this.item = item;
        this.scope = scope;
        this.activity = activity;
        this.onDone = onDone;
        this.tracker = tracker;
        this.step = step;
    }

    @Override
    public final Object e() {
        switch (index) {
            case 0: {
                LocalRecord item = this.item;
                // A fresh effect is built on every call, so calling e() twice hands two separate
                // effects to k9.C_2.C.
                k9.C_2.C(scope, null, null, new ActivityDoneSnackbarEffect(activity, item, false, onDone, tracker, step, null), 3);
                // The result of k9.C_2.C is discarded, and B7.D_2.a is returned at once.
                return B7.D_2.a;
            }
            default: {
                LocalRecord item = this.item;
                k9.C_2.C(scope, null, null, new ActivityDoneSnackbarEffect(activity, item, false, onDone, tracker, step, null), 3);
                return B7.D_2.a;
            }
        }
    }
}
