/*
 * Re-invokes the overview screen content through AssessScreensKt.showContent, using the view
 * model, UI actions and overview captured at construction and the composer handed to invoke. Both
 * switch branches make the same call, so kind does not change the output.
 */
package app.assess;

import app.ui3.AssessScreensKt;
import com.fenlelix.onecareer.feature.assess.AssessOverview;

public final class AssessOverviewComposable implements Q7.n_2 {
    public final int kind;
    public final AssessViewModel2 state;
    public final AssessUi actions;
    public final AssessOverview overview;
    public final int changedFlags;

    public AssessOverviewComposable(AssessViewModel2 assessViewModel2, AssessUi assessUi, AssessOverview assessOverview, int changedFlags, int kind) {
        this.kind = kind;
        this.state = assessViewModel2;
        this.actions = assessUi;
        this.overview = assessOverview;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.s_2 composer = (A0.s_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Sets the lowest bit of the captured flags and passes the result through
                // A0.e_2.e0 before handing it to showContent. The changed argument given to invoke
                // is unboxed but plays no part in the call.
                int updateChangedFlags = A0.e_2.e0(changedFlags | 1);
                AssessScreensKt.showContent(state, actions, overview, composer, updateChangedFlags);
                return B7.D_2.a;
            default:
                int updateChangedFlags2 = A0.e_2.e0(changedFlags | 1);
                AssessScreensKt.showContent(state, actions, overview, composer, updateChangedFlags2);
                return B7.D_2.a;
        }
    }
}
