/*
 * Fixed pieces of the college and course form, chosen by step. Steps 0, 1, 2 and 4, and any other
 * value, each pass one literal string to T5_2.b, while step 3 passes C4_2.a() to t2_2.a. Every
 * branch applies the same skip test to value1, calls composer2.P() instead of drawing when that
 * test passes, and returns D_2.a. Six instances, for steps 0 to 5, are built once as static
 * fields.
 */
package app.credits;

import A0.s_2;

import B7.D_2;

import Q7.n_2;

import app.image.C4_2;

import w0.T5_2;
import w0.t2_2;

public final class FormStepContent implements n_2 {
    /**
     * Instances differ only in step, and step alone picks the switch branch. For example,
     * courseOptional's 5 has no case of its own and reaches the default branch.
     */
    public static final FormStepContent courseEnds = new FormStepContent(0);
    public static final FormStepContent endDate = new FormStepContent(1);
    public static final FormStepContent collegeEmail = new FormStepContent(2);
    public static final FormStepContent iconRow = new FormStepContent(3);
    public static final FormStepContent collegeOrUniversity = new FormStepContent(4);
    public static final FormStepContent courseOptional = new FormStepContent(5);
    public final int step;
    public FormStepContent(int step) {
        super();
        this.step = step;
    }

    @Override
    public final Object invoke(Object composer, Object value1) {
        switch (step) {
            case 0: {
                s_2 composer2 = (s_2) composer;
                // Skipping is possible only when the low two bits of value1 are exactly 2: 2 or 6
                // lets composer2.C() decide, while 1 or 3 always draws.
                boolean show = (((Number) value1).intValue() & 0x3) == 2;
                if (!show || !composer2.C()) {
                    T5_2.b("Course ends (YYYY-MM-DD)", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 6, 0, 0x1fffe);
                } else {
                    composer2.P();
                }

                return D_2.a;
            }

            case 1: {
                s_2 composer2 = (s_2) composer;
                boolean show = (((Number) value1).intValue() & 0x3) == 2;
                if (!show || !composer2.C()) {
                    // Drawn as a fixed literal sample value, not a computed date.
                    T5_2.b("2027-05-31", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 6, 0, 0x1fffe);
                } else {
                    composer2.P();
                }

                return D_2.a;
            }

            case 2: {
                s_2 composer2 = (s_2) composer;
                boolean show = (((Number) value1).intValue() & 0x3) == 2;
                if (!show || !composer2.C()) {
                    T5_2.b("College email (optional)", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 6, 0, 0x1fffe);
                } else {
                    composer2.P();
                }

                return D_2.a;
            }

            case 3: {
                s_2 composer2 = (s_2) composer;
                boolean show = (((Number) value1).intValue() & 0x3) == 2;
                if (!show || !composer2.C()) {
                    // The only branch that draws no text: C4_2.a() goes to t2_2.a with its own set
                    // of arguments.
                    t2_2.a(C4_2.a(), null, null, 0, composer2, 0x30, 0xc);
                } else {
                    composer2.P();
                }

                return D_2.a;
            }

            case 4: {
                s_2 composer2 = (s_2) composer;
                boolean show = (((Number) value1).intValue() & 0x3) == 2;
                if (!show || !composer2.C()) {
                    T5_2.b("College or university", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 6, 0, 0x1fffe);
                } else {
                    composer2.P();
                }

                return D_2.a;
            }

            // Catches step 5 and also any unexpected step value, which would then show the
            // optional course label.
            default: {
                s_2 composer2 = (s_2) composer;
                boolean show = (((Number) value1).intValue() & 0x3) == 2;
                if (!show || !composer2.C()) {
                    T5_2.b("Course (optional)", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 6, 0, 0x1fffe);
                } else {
                    composer2.P();
                }

                return D_2.a;
            }
        }
    }
}
