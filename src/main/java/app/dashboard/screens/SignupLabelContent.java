/*
 * Supplies fixed label content for signup form fields: each of seven shared instances carries a
 * kind, and invoke draws the text for that kind through b7_2.b, or an icon for kind 3. Every
 * branch first applies the same skip test and, when it holds, calls P() and draws nothing. invoke
 * always returns the unit value.
 */
package app.dashboard.screens;

import F8.n_2;

import H0.b7_2;
import H0.h3_2;

import L0.p_2;

import app.jobs.ui.DocumentIcons;

public final class SignupLabelContent implements n_2 {
    public static final SignupLabelContent courseEnds = new SignupLabelContent(0);
    public static final SignupLabelContent courseStart = new SignupLabelContent(1);
    public static final SignupLabelContent collegeEmail = new SignupLabelContent(2);
    public static final SignupLabelContent consentStep = new SignupLabelContent(3);
    public static final SignupLabelContent enterCode = new SignupLabelContent(4);
    public static final SignupLabelContent collegeOrUniversity = new SignupLabelContent(5);
    public static final SignupLabelContent courseOptional = new SignupLabelContent(6);
    /**
     * Selects the branch in invoke; 0 to 5 have their own cases, and 6 or any other value falls to
     * the default, which draws the optional course label.
     */
    public final int kind;

    public SignupLabelContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                // Skips when the low two bits of the second argument are 2 and composer.C()
                // returns true; a value of 2 or 6 can skip, while 0, 1, 3 or 7 always draw.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                    break;
                } else {
                    str = "Course ends (YYYY-MM-DD)";
                    // Only the text and composer are set; the remaining styling arguments are left
                    // at null, zero or false, with 6, 0 and 131070 passed as given.
                    b7_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                }
            case 1:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                    break;
                } else {
                    // This kind shows a fixed literal value rather than a field name; changing it
                    // changes only what is displayed.
                    str = "2027-05-31";
                    b7_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                    break;
                }
            case 2:
                p_2 composer3 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                    break;
                } else {
                    str = "College email (optional)";
                    b7_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                    break;
                }
            case 3:
                p_2 composer4 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                    break;
                } else {
                    // Kind 3 draws DocumentIcons.getIcon() instead of text, with the remaining
                    // arguments null, 0L, 48 and 12 as given.
                    h3_2.a(DocumentIcons.getIcon(), null, null, 0L, composer4, 48, 12);
                    break;
                }
            case 4:
                p_2 composer5 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.C()) {
                    composer5.P();
                    break;
                } else {
                    str = "Enter code";
                    b7_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                    break;
                }
            case 5:
                p_2 composer6 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.C()) {
                    composer6.P();
                    break;
                } else {
                    str = "College or university";
                    b7_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                    break;
                }
            // Reached for kind 6 and for any kind outside 0 to 6, since the constructor accepts
            // any int.
            default:
                p_2 composer7 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.C()) {
                    composer7.P();
                    break;
                } else {
                    str = "Course (optional)";
                    b7_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                    break;
                }
        }
        return app.util.coroutine.B_2.a;
    }
}
