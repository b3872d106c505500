/*
 * Draws one fixed piece of screen text per instance. invoke switches on the variant set at
 * construction and casts its first argument to s_2. Depending on the low two bits of the int
 * second argument and on C(), it either draws a hard-coded string or calls P() on that s_2
 * instead. The string goes through T5_2.b, except for variants 18 and 19, which use t2_2.a
 * together with another object. All 21 instances are static fields, and each is wrapped by one
 * ComposableLambdaCache field.
 */
package app.coverletter.ui;

import A0.s_2;
import B7.D_2;
import Q7.n_2;
import app.learn.d5_2;
import app.learn.y6_2;
import w0.T5_2;
import w0.t2_2;

public final class ScreenLabelLambda implements n_2 {

    /**
     * The numbers 0 to 20 are each used once, but not in screen order. A field's number picks the
     * case of the same number in invoke, so companyLabel is 9 and draws "Company".
     */
    public static final ScreenLabelLambda jobTitleLabel = new ScreenLabelLambda(0);
    public static final ScreenLabelLambda saveVersionLabel = new ScreenLabelLambda(1);
    public static final ScreenLabelLambda makeCopyLabel = new ScreenLabelLambda(2);
    public static final ScreenLabelLambda deleteLetterLabel = new ScreenLabelLambda(3);
    public static final ScreenLabelLambda greetingLabel = new ScreenLabelLambda(4);
    public static final ScreenLabelLambda closingLabel = new ScreenLabelLambda(5);
    public static final ScreenLabelLambda yourNameLabel = new ScreenLabelLambda(6);
    public static final ScreenLabelLambda moveUpLabel = new ScreenLabelLambda(7);
    public static final ScreenLabelLambda moveDownLabel = new ScreenLabelLambda(8);
    public static final ScreenLabelLambda companyLabel = new ScreenLabelLambda(9);
    public static final ScreenLabelLambda removeLabel = new ScreenLabelLambda(10);
    /**
     * jobTitleFieldLabel (11) and companyFieldLabel (12) draw the same strings as jobTitleLabel
     * (0) and companyLabel (9). They are separate instances, each wrapped by its own
     * ComposableLambdaCache field.
     */
    public static final ScreenLabelLambda jobTitleFieldLabel = new ScreenLabelLambda(11);
    public static final ScreenLabelLambda companyFieldLabel = new ScreenLabelLambda(12);
    public static final ScreenLabelLambda hiringManagerLabel = new ScreenLabelLambda(13);
    public static final ScreenLabelLambda letterNameLabel = new ScreenLabelLambda(14);
    public static final ScreenLabelLambda hiringManagerNameLabel = new ScreenLabelLambda(15);
    public static final ScreenLabelLambda whyThisCompanyLabel = new ScreenLabelLambda(16);
    public static final ScreenLabelLambda jobAdLabel = new ScreenLabelLambda(17);
    public static final ScreenLabelLambda previewLabel = new ScreenLabelLambda(18);
    public static final ScreenLabelLambda moreOptionsLabel = new ScreenLabelLambda(19);
    public static final ScreenLabelLambda jobDetailsLabel = new ScreenLabelLambda(20);
    // Selects which label or icon this instance draws.
    public final int variant;

    /**
     * There is no range check. An int outside 0 to 20 is kept as it is and falls to the default
     * branch of invoke, so new ScreenLabelLambda(99) draws "Job details" just as variant 20 does.
     */
    public ScreenLabelLambda(int i) {
        this.variant = i;
    }

    /**
     * obj must be an s_2 and obj2 a Number, or the casts throw ClassCastException. The result is
     * always D_2.a, because every case ends in break and the single return follows the switch.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                s_2 c = (s_2) obj;
                // Only the low two bits of obj2 count. If they are not 2, the text is drawn and
                // C() is never called, because || stops early. If they are 2, C() is asked, and
                // P() runs when it returns true. For example, obj2 = 6 gives 6 & 3 = 2, so C()
                // decides, while obj2 = 5 gives 1, so the text is drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !c.C()) {
                    // Apart from the string and the s_2, every T5_2.b call in this switch passes
                    // the same nulls, zeros and false, followed by 6, 0 and 131070.
                    T5_2.b("Job title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 131070);
                    break;
                } else {
                    // In this branch nothing is drawn and P() is called on the same s_2. It is
                    // reached only when the low two bits of obj2 equal 2 and C() returned true.
                    c.P();
                    break;
                }
            // Cases 1 to 3 draw "Save a version", "Make a copy" and "Delete letter", which
            // ComposableLambdaCache wraps as lambda10, lambda11 and lambda12.
            case 1:
                s_2 c2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c2.C()) {
                    T5_2.b("Save a version", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c2, 6, 0, 131070);
                    break;
                } else {
                    c2.P();
                    break;
                }
            case 2:
                s_2 c3 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c3.C()) {
                    T5_2.b("Make a copy", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c3, 6, 0, 131070);
                    break;
                } else {
                    c3.P();
                    break;
                }
            case 3:
                s_2 c4 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c4.C()) {
                    T5_2.b("Delete letter", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c4, 6, 0, 131070);
                    break;
                } else {
                    c4.P();
                    break;
                }
            // Cases 4 to 6 draw "Greeting", "Closing" and "Your name", wrapped as lambda13,
            // lambda15 and lambda16. lambda14, between them, wraps a ScreenContentLambda instead.
            case 4:
                s_2 c5 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c5.C()) {
                    T5_2.b("Greeting", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c5, 6, 0, 131070);
                    break;
                } else {
                    c5.P();
                    break;
                }
            case 5:
                s_2 c6 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c6.C()) {
                    T5_2.b("Closing", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c6, 6, 0, 131070);
                    break;
                } else {
                    c6.P();
                    break;
                }
            case 6:
                s_2 c7 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c7.C()) {
                    T5_2.b("Your name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c7, 6, 0, 131070);
                    break;
                } else {
                    c7.P();
                    break;
                }
            // Cases 7, 8 and 10 give "Move up", "Move down" and "Remove" (lambda18, lambda19 and
            // lambda20), while case 9, between them, gives "Company".
            case 7:
                s_2 c8 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c8.C()) {
                    T5_2.b("Move up", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c8, 6, 0, 131070);
                    break;
                } else {
                    c8.P();
                    break;
                }
            case 8:
                s_2 c9 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c9.C()) {
                    T5_2.b("Move down", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c9, 6, 0, 131070);
                    break;
                } else {
                    c9.P();
                    break;
                }
            case 9:
                s_2 c10 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c10.C()) {
                    T5_2.b("Company", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c10, 6, 0, 131070);
                    break;
                } else {
                    c10.P();
                    break;
                }
            case 10:
                s_2 c11 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c11.C()) {
                    T5_2.b("Remove", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c11, 6, 0, 131070);
                    break;
                } else {
                    c11.P();
                    break;
                }
            // Case 11 repeats case 0's "Job title" exactly, and case 12 below repeats case 9's
            // "Company", so each instance of such a pair produces the same output.
            case 11:
                s_2 c12 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c12.C()) {
                    T5_2.b("Job title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c12, 6, 0, 131070);
                    break;
                } else {
                    c12.P();
                    break;
                }
            case 12:
                s_2 c13 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c13.C()) {
                    T5_2.b("Company", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c13, 6, 0, 131070);
                    break;
                } else {
                    c13.P();
                    break;
                }
            case 13:
                s_2 c14 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c14.C()) {
                    T5_2.b("Hiring manager", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c14, 6, 0, 131070);
                    break;
                } else {
                    c14.P();
                    break;
                }
            case 14:
                s_2 c15 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c15.C()) {
                    T5_2.b("Letter name (only you see it)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c15, 6, 0, 131070);
                    break;
                } else {
                    c15.P();
                    break;
                }
            // Cases 15 to 17 carry the hints for optional fields, with the word "optional" written
            // into each string.
            case 15:
                s_2 c16 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c16.C()) {
                    T5_2.b("Hiring manager's name (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c16, 6, 0, 131070);
                    break;
                } else {
                    c16.P();
                    break;
                }
            case 16:
                s_2 c17 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c17.C()) {
                    T5_2.b("Why this company? (one line, optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c17, 6, 0, 131070);
                    break;
                } else {
                    c17.P();
                    break;
                }
            case 17:
                s_2 c18 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c18.C()) {
                    T5_2.b("Job ad (optional, paste it)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c18, 6, 0, 131070);
                    break;
                } else {
                    c18.P();
                    break;
                }
            // Case 18 passes y6_2.a() as the first argument of t2_2.a and "Preview" as the second,
            // with 48 and 12 after the s_2. The P() branch is the same as in the text cases.
            case 18:
                s_2 c19 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c19.C()) {
                    t2_2.a(y6_2.a(), "Preview", null, 0L, c19, 48, 12);
                    break;
                } else {
                    c19.P();
                    break;
                }
            // Case 19 has the same shape as case 18, with d5_2.a() and "More options" in place of
            // y6_2.a() and "Preview".
            case 19:
                s_2 c20 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c20.C()) {
                    t2_2.a(d5_2.a(), "More options", null, 0L, c20, 48, 12);
                    break;
                } else {
                    c20.P();
                    break;
                }
            // Reached for variant 20 (jobDetailsLabel), and also for any other value the
            // constructor was given, because the cases above cover only 0 to 19.
            default:
                s_2 c21 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !c21.C()) {
                    T5_2.b("Job details", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c21, 6, 0, 131070);
                    break;
                } else {
                    c21.P();
                    break;
                }
        }
        return D_2.a;
    }
}
