/*
 * Defers a call to one of three screen functions until a composer is supplied: kind 0 shows a
 * rating scale, kind 1 a new-link dialog, and any other kind a notice. data and handler are stored
 * as Object and cast in invoke to the types the chosen function needs, so whoever constructs an
 * instance must pair them with the matching kind.
 */
package app.assess;

import app.feature.Navigator;
import alumni.ui2.ProfileCardLinksScreenKt;
import alumni.ui2.GrowScreensKt;
import app.ui2.PlanStep;
import app.ui3.AssessScreensKt;

public final class ComposableWrapper implements Q7.n_2 {
    public final int kind;
    public final int mode;
    public final Object data;
    public final Object handler;
    public final int changedFlags;

    /**
     * A data or handler of the wrong type is not caught here; it only shows up as a
     * ClassCastException when invoke runs.
     */
    public ComposableWrapper(int mode, int changedFlags, int kind, Object data, Object handler) {
        this.kind = kind;
        this.mode = mode;
        this.data = data;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 0, so invoke passes text as the first argument of showRatingScale and handler
     * as its Q7.k_2 callback.
     */
    public ComposableWrapper(String text, int mode, Q7.k_2 handler, int changedFlags) {
        this.kind = 0;
        this.data = text;
        this.mode = mode;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.s_2 composer = (A0.s_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // As in every branch, the lowest bit of changedFlags is set and passed through
                // A0.e_2.e0 before the screen function is called.
                int updateChangedFlags = A0.e_2.e0(changedFlags | 1);
                AssessScreensKt.showRatingScale((String) data, mode, (Q7.k_2) handler, composer, updateChangedFlags);
                return B7.D_2.a;
            case 1:
                int updateChangedFlags2 = A0.e_2.e0(changedFlags | 1);
                ProfileCardLinksScreenKt.showNewLinkDialog(mode, (Q7.a_2) data, (Q7.p_2) handler, composer, updateChangedFlags2);
                return B7.D_2.a;
            default:
                int updateChangedFlags3 = A0.e_2.e0(changedFlags | 1);
                GrowScreensKt.showNotice(mode, (PlanStep) data, (Navigator) handler, composer, updateChangedFlags3);
                return B7.D_2.a;
        }
    }
}
