/*
 * Draws one of three fixed form pieces, chosen by kind: the skill label text, a skill button icon,
 * or the optional years-of-experience label. FormComposables uses the three shared constants.
 */
package app.nav.graph;

public final class FormTextComposable implements Q7.n_2 {
    public static final FormTextComposable SKILL_LABEL = new FormTextComposable(0);
    public static final FormTextComposable SKILL_BUTTON_ICON = new FormTextComposable(1);
    public static final FormTextComposable YEARS_LABEL = new FormTextComposable(2);
    public final int kind;

    /**
     * kind picks the branch in invoke; any value other than 0 or 1 draws the years label.
     */
    public FormTextComposable(int i) {
        this.kind = i;
    }

    // Each branch skips drawing when nothing changed and the composer may skip.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                A0.s_2 composer = (A0.s_2) obj;
                // With flags 6, 6 & 3 is 2, so if composer.C() is true the branch calls P()
                // instead of drawing; with flags 7, 7 & 3 is 3, so it always draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    w0.T5_2.b("Skill, like Python or Excel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                // Every branch returns the same B7.D_2.a value.
                return B7.D_2.a;
            case 1:
                A0.s_2 composer2 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    w0.t2_2.a(app.learn.X5_2.a(), null, null, 0L, composer2, 48, 12);
                } else {
                    composer2.P();
                }
                return B7.D_2.a;
            default:
                A0.s_2 composer3 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.C()) {
                    w0.T5_2.b("Years of experience (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.P();
                }
                return B7.D_2.a;
        }
    }
}
