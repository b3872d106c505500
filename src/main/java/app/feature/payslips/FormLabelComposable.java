/*
 * Draws one fixed text label chosen by index and runs as a two-argument callback. invoke casts the
 * first argument to L0.p_2 and the second to Number. It then either calls composer.P() or passes
 * the label string and composer to b7_2.b. The nineteen shared instances cover indices 0 to 18,
 * and LabelComposables, SalaryComposables and IdentityComposables each wrap a range of them in
 * T0.a_2. Every branch returns B_2.a.
 */
package app.feature.payslips;

import H0.b7_2;

public final class FormLabelComposable implements F8.n_2 {

    /**
     * Indices 0 to 8 are wrapped by LabelComposables. A new instance with any index outside 0 to
     * 17 draws the default label.
     */
    public static final FormLabelComposable jobTitle = new FormLabelComposable(0);

    public static final FormLabelComposable organisation = new FormLabelComposable(1);
    public static final FormLabelComposable location = new FormLabelComposable(2);
    public static final FormLabelComposable school = new FormLabelComposable(3);
    public static final FormLabelComposable course = new FormLabelComposable(4);
    public static final FormLabelComposable fieldOfStudy = new FormLabelComposable(5);
    public static final FormLabelComposable grade = new FormLabelComposable(6);
    public static final FormLabelComposable title = new FormLabelComposable(7);
    public static final FormLabelComposable givenBy = new FormLabelComposable(8);
    /**
     * Indices 9 to 12 are wrapped by SalaryComposables as grossLabel, netLabel, currencyLabel and
     * employerLabel.
     */
    public static final FormLabelComposable gross = new FormLabelComposable(9);
    public static final FormLabelComposable net = new FormLabelComposable(10);
    public static final FormLabelComposable currency = new FormLabelComposable(11);
    public static final FormLabelComposable employer = new FormLabelComposable(12);
    /**
     * Indices 13 to 18 are wrapped by IdentityComposables.
     */
    public static final FormLabelComposable uan = new FormLabelComposable(13);
    public static final FormLabelComposable pfAccount = new FormLabelComposable(14);
    public static final FormLabelComposable namePf = new FormLabelComposable(15);
    public static final FormLabelComposable fullNumber = new FormLabelComposable(16);
    public static final FormLabelComposable number = new FormLabelComposable(17);
    public static final FormLabelComposable nameOnId = new FormLabelComposable(18);
    /**
     * Set once at construction and switched on by invoke, so an instance always draws the same
     * label.
     */
    public final int index;

    public FormLabelComposable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every case repeats the same skip test and the same b7_2.b argument list, changing only
        // the label string. A change to how labels are drawn must therefore be made in all
        // nineteen branches.
        switch (index) {
            case 0:
            {
                // A first argument that is not an L0.p_2 throws ClassCastException here, before
                // the test below runs.
                L0.p_2  composer  = (L0.p_2) o;
                // composer.C() is consulted only when the low two bits of the second argument
                // equal 2. For example, 2 and 6 give 2 and reach C(), while 0, 1 and 3 go straight
                // to b7_2.b. If C() returns false, the label is still drawn.
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as LabelComposables.jobTitleLabel. composer follows seventeen
                    // leading arguments and is followed by 6, 0 and 131070, the same trailing
                    // values used in every other case.
                    b7_2.b( "Job title",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 1:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The two literals form a compile-time constant expression, so the text passed
                    // is the single string Organisation. Wrapped as organisationLabel.
                    b7_2.b( "O" +
                            "rganisation",  null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 2:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Optional fields are marked only in the label text; nothing else in the call
                    // differs. Wrapped as locationLabel.
                    b7_2.b( "Location (optional)",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 3:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as LabelComposables.schoolLabel.
                    b7_2.b( "School / college",  null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 4:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as courseLabel; the bracketed example is part of the displayed text.
                    b7_2.b( "Course (like B.Tech)",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 5:
            {
                L0.p_2  composer = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as fieldOfStudyLabel.
                    b7_2.b( "Field of study",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 6:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as gradeLabel. Like location, it is marked optional only in the
                    // text.
                    b7_2.b( "Grade / CGPA (optional)",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 7:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as LabelComposables.titleLabel, separate from the job title label of
                    // case 0.
                    b7_2.b( "Title",  null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 8:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as givenByLabel, the last index that LabelComposables uses.
                    b7_2.b( "Given by",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 9:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as grossLabel, the first of the SalaryComposables labels.
                    b7_2.b( "Gross",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 10:
            {
                L0.p_2 composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as SalaryComposables.netLabel.
                    b7_2.b( "Net (take-home)",  null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 11:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as currencyLabel.
                    b7_2.b( "Currency",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 12:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as employerLabel, the last index that SalaryComposables uses.
                    b7_2.b( "Employer",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 13:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as IdentityComposables.uanLabel. The digit count appears only in the
                    // label text, and nothing in this call checks input length.
                    b7_2.b( "UAN (12 digits)",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 14:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as pfAccountLabel.
                    b7_2.b( "PF account number (optional)",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 15:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as namePfLabel.
                    b7_2.b( "Name as on PF (optional)",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 16:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as IdentityComposables.fullNumberLabel.
                    b7_2.b( "Full number",  null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 17:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as numberLabel.
                    b7_2.b( "Number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            // Reached by index 18 and by any index outside 0 to 17. A new label added as a case
            // must therefore use a number the switch lists explicitly, or it will draw this text.
            default:
            {
                L0.p_2  composer  = (L0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Wrapped as IdentityComposables.nameOnIdLabel.
                    b7_2.b( "Name as on the ID (optional)",  null,  0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
