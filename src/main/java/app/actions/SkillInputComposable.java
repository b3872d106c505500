/*
 * Provides three shared instances that each draw one fixed piece of content when invoked. Variants
 * 0 and 2 pass a fixed label string to H0.b7_2.b, and variant 1 passes StaffAlert.getIcon() to
 * H0.h3_2.a. Each branch first tests the int argument and composer.C(), and calls P() instead of
 * drawing when both conditions hold.
 */
package app.actions;

import app.privacy.StaffAlert;

import kotlin.Unit;

public final class SkillInputComposable implements F8.n_2 {
    /**
     * The public constructor accepts any number; anything other than 0 or 1 falls to the default
     * branch and shows the years label.
     */
    public static final SkillInputComposable skillLabel = new SkillInputComposable(0);
    public static final SkillInputComposable iconContent = new SkillInputComposable(1);
    public static final SkillInputComposable yearsLabel = new SkillInputComposable(2);
    public final int variant;

    public SkillInputComposable(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // Only the low two bits of the int count, and drawing is skipped when they equal 2
                // and composer.C() returns true. For 6 & 3 = 2 the outcome depends on C(), while 7
                // & 3 = 3 always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    H0.b7_2.b("Skill, like Python or Excel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    H0.h3_2.a(StaffAlert.getIcon(), null, null, 0L, composer2, 48, 12);
                }
                return Unit.INSTANCE;
            default:
                L0.p_2 composer3 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    H0.b7_2.b("Years of experience (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
