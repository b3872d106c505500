/*
 * Holds the arguments for one of three content calls and replays that call when invoked with a
 * composer and a changed value. The variant field picks the target: 0 goes to
 * AssessmentScreens.sectionBar, 1 to ProfileCardLinksKt.linksCard, and any other value to
 * GrowScreensKt.growContent. The incoming changed argument is unboxed but not used; flags come
 * from the stored changed value.
 */
package app.assess;

import app.assess.ui.AssessmentScreens;
import app.assess.ui.ProfileCardLinksKt;
import app.career.CareerEntry;
import app.journey.ui.GrowScreensKt;

public final class ExamBarLambda implements F8.n_2 {
    public final int variant;
    public final int value;
    public final Object first;
    public final Object second;
    public final int changed;

    public ExamBarLambda(int value, int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.value = value;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes variant 0, so first must be the section text and second the F8.k_2 callback that
     * sectionBar expects.
     */
    public ExamBarLambda(String text, int value, F8.k_2 onChange, int changed) {
        this.variant = 0;
        this.first = text;
        this.value = value;
        this.second = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        L0.p_2 composer = (L0.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = L0.d_2.g0(this.changed | 1);
        switch (this.variant) {
            case 0 -> {
                AssessmentScreens.sectionBar((String) this.first, this.value, (F8.k_2) this.second, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 1 -> {
                ProfileCardLinksKt.linksCard(this.value, (F8.a_2) this.first, (F8.p_2) this.second, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            default -> {
                GrowScreensKt.growContent(this.value, (CareerEntry) this.first, (u6.c_2) this.second, composer, flags);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
