/*
 * Replays AssessmentScreens.scoringSummary with a stored AssessScoring, expanded flag and change
 * callback when invoked with a composer. Both branches of the switch make the identical call, so
 * the variant value does not affect the output.
 */
package app.assess;

import app.assess.ui.AssessmentScreens;

public final class ExamSectionLambda implements F8.n_2 {
    public final int variant;
    public final AssessScoring section;
    public final boolean expanded;
    public final F8.k_2 onChange;
    public final int changed;

    public ExamSectionLambda(AssessScoring section, boolean expanded, F8.k_2 onChange, int changed, int variant) {
        this.variant = variant;
        this.section = section;
        this.expanded = expanded;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        L0.p_2 composer = (L0.p_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0 -> {
                // Flags come from the stored changed value with its lowest bit forced on, not from
                // the changed argument handed to invoke, which is only unboxed.
                int flags = L0.d_2.g0(this.changed | 1);
                AssessmentScreens.scoringSummary(this.section, this.expanded, this.onChange, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            default -> {
                int flags = L0.d_2.g0(this.changed | 1);
                AssessmentScreens.scoringSummary(this.section, this.expanded, this.onChange, composer, flags);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
