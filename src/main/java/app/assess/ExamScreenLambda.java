/*
 * Replays a text-and-click content call when invoked with a composer: variant 0 goes to
 * AssessmentScreens2.showMessage, 1 to JobScreens.jobAction, 2 to ScreenContentKt.screenAction and
 * any other value to CallScreenKt.callAction. Each target receives the stored text, the stored
 * F8.a_2 callback, the composer and flags built from the stored changed value with its lowest bit
 * set. The changed argument passed to invoke is unboxed but otherwise unused.
 */
package app.assess;

import app.assess.ui.AssessmentScreens2;
import app.campaigns.ScreenContentKt;
import app.journey.ui.JobScreens;
import app.meet.CallScreenKt;

public final class ExamScreenLambda implements F8.n_2 {
    public final int variant;
    public final String text;
    public final F8.a_2 onClick;
    public final int changed;

    /**
     * The variant is not validated: every value beyond 2 reaches callAction.
     */
    public ExamScreenLambda(String text, F8.a_2 onClick, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        L0.p_2 composer = (L0.p_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                AssessmentScreens2.showMessage(this.text, this.onClick, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 1 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                JobScreens.jobAction(this.text, this.onClick, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 2 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                ScreenContentKt.screenAction(this.text, this.onClick, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            default -> {
                int flags = L0.d_2.g0(this.changed | 1);
                CallScreenKt.callAction(this.text, this.onClick, composer, flags);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
