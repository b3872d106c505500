/*
 * Supplies ten content callbacks, one shared instance per variant, each holding only the int
 * passed at construction. Each invoke either calls P() on the s_2 argument or draws a fixed piece
 * of UI. Variants 0 to 3, 5, 8 and 9 draw a label text through T5_2.b, variants 4 and 6 draw an
 * icon through t2_2.a, and variant 7 draws a status badge. PreviewComposables wraps
 * SKILL_AREA_LABEL and SPECIFIC_SKILL_LABEL in its lambda8 and lambda9.
 */
package app.ui;

import A0.s_2;
import B7.D_2;
import Q7.n_2;
import app.learn.ActionIcon;
import app.learn.RemoveIcon;
import app.ui.theme.Accent;
import app.ui3.AppCard;
import w0.T5_2;
import w0.t2_2;

public final class FormLabelContent implements n_2 {
    public static final FormLabelContent SKILL_AREA_LABEL = new FormLabelContent(0);
    public static final FormLabelContent SPECIFIC_SKILL_LABEL = new FormLabelContent(1);
    public static final FormLabelContent ROUND_TITLE_LABEL = new FormLabelContent(2);
    public static final FormLabelContent START_TIME_LABEL = new FormLabelContent(3);
    public static final FormLabelContent REMOVE_TIME_ICON = new FormLabelContent(4);
    public static final FormLabelContent CANDIDATE_NOTE_LABEL = new FormLabelContent(5);
    public static final FormLabelContent ACTION_ICON = new FormLabelContent(6);
    public static final FormLabelContent WAITING_BADGE = new FormLabelContent(7);
    public static final FormLabelContent PROFILE_REASON_LABEL = new FormLabelContent(8);
    public static final FormLabelContent HIRING_ROLE_LABEL = new FormLabelContent(9);
    /**
     * Read only by invoke's switch. The value 9, and any value outside 0 to 8, falls to the
     * default branch, which draws the hiring-role text.
     */
    public final int variant;

    public FormLabelContent(int i2) {
        this.variant = i2;
    }

    @Override // Q7.n_2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch runs the same guard: when the second argument's low two bits equal 2 and
        // composer.C() returns true, it calls P() and draws nothing. For example, 2 and 6 both
        // give 2 after masking and can skip, while 0, 1 and 3 always draw. The second argument is
        // cast to Number here, not Integer, so any numeric box is accepted.
        switch (this.variant) {
            case 0:
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Among the plain-text branches 0, 1, 2, 3, 5, 8 and 9 only the literal text
                    // differs; every other argument to T5_2.b is the same in each.
                    T5_2.b("Skill area (e.g. Problem solving)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return D_2.a;
            case 1:
                s_2 composer2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    T5_2.b("Specific skill (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return D_2.a;
            case 2:
                s_2 composer3 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    T5_2.b("Round title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return D_2.a;
            case 3:
                s_2 composer4 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    T5_2.b("Start time", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return D_2.a;
            case 4:
                s_2 composer5 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.C()) {
                    composer5.P();
                } else {
                    // Uses RemoveIcon's vector with the text "Remove this time" as the second
                    // argument, unlike variant 6, which passes null there.
                    t2_2.a(RemoveIcon.getVector(), "Remove this time", null, 0L, composer5, 48, 12);
                }
                return D_2.a;
            case 5:
                s_2 composer6 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.C()) {
                    composer6.P();
                } else {
                    T5_2.b("Note to the candidate (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                }
                return D_2.a;
            case 6:
                s_2 composer7 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.C()) {
                    composer7.P();
                } else {
                    t2_2.a(ActionIcon.getVector(), null, null, 0L, composer7, 48, 12);
                }
                return D_2.a;
            case 7:
                s_2 composer8 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.C()) {
                    composer8.P();
                } else {
                    // Unlike the other branches, this draws a badge with Accent.WAITING instead of
                    // plain text or an icon.
                    AppCard.statusBadge("Waiting for them", Accent.WAITING, null, composer8, 54, 4);
                }
                return D_2.a;
            case 8:
                s_2 composer9 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.C()) {
                    composer9.P();
                } else {
                    T5_2.b("Why this profile? (e.g. the role you're hiring for)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                }
                return D_2.a;
            default:
                s_2 composer10 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.C()) {
                    composer10.P();
                } else {
                    T5_2.b("Role you're hiring for", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                }
                return D_2.a;
        }
    }
}
