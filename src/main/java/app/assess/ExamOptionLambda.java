/*
 * Stores a label, a checked flag, a change callback and a changed value, and replays them into one
 * of eight toggle-style calls when invoked with a composer. The variant selects the target: 0
 * through 6 map to specific screens, and any other value goes to JobToggleKt.jobToggle. Every
 * target takes the same argument order of flags, callback, composer, label and checked, so the
 * fields are shared across variants.
 */
package app.assess;

import app.assess.ui.AssessmentScreens;
import app.assess.ui.CertifyScreenKt;
import app.jobs.ui.MainTabsKt;
import app.campaigns.RecordingScreenKt;
import app.certify.ui2.QuestionViewsKt;
import app.hiring.DefaultOptions;
import app.jobs.ui.JobToggleKt;
import app.jobs.ui.RecordingScreens;

public final class ExamOptionLambda implements F8.n_2 {
    public final int variant;
    public final String label;
    public final boolean checked;
    public final F8.k_2 onCheckedChange;
    public final int changed;

    /**
     * Callers pick the variant here; a value outside 0 to 6 falls through to jobToggle rather than
     * failing.
     */
    public ExamOptionLambda(String label, boolean checked, F8.k_2 onCheckedChange, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    /**
     * Alternate constructor with a different parameter order that always selects variant 3, the
     * CertifyScreenKt.certifyToggle target.
     */
    public ExamOptionLambda(boolean checked, F8.k_2 onCheckedChange, String label, int changed) {
        this.variant = 3;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.label = label;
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
                AssessmentScreens.optionToggle(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
            case 1 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                MainTabsKt.tabToggle(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
            case 2 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                QuestionViewsKt.questionToggle(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
            // This case is the one reached by the four-argument constructor.
            case 3 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                CertifyScreenKt.certifyToggle(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
            case 4 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                RecordingScreenKt.recordingToggle(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
            case 5 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                DefaultOptions.defaultToggle(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
            case 6 -> {
                int flags = L0.d_2.g0(this.changed | 1);
                RecordingScreens.recordingOption(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
            default -> {
                int flags = L0.d_2.g0(this.changed | 1);
                JobToggleKt.jobToggle(flags, this.onCheckedChange, composer, this.label, this.checked);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
