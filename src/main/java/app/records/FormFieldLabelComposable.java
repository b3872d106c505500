/*
 * Renders one fixed form-field label as a two-argument callable, picked by an index from 0 to 18;
 * shared static instances cover every index. The public invoke unboxes its arguments, casting the
 * first to A0.s_2 and reading the second as an int, then calls the private invoke. The private
 * invoke switches on index again to choose the label text. Any index above 17, or any negative
 * one, shows the last label, so the constructor accepts out-of-range values without complaint.
 */
package app.records;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class FormFieldLabelComposable implements Function2 {
    public static final FormFieldLabelComposable Course;
    public static final FormFieldLabelComposable Currency;
    public static final FormFieldLabelComposable Employer;
    public static final FormFieldLabelComposable FieldOfStudy;
    public static final FormFieldLabelComposable JobTitle;
    public static final FormFieldLabelComposable FullNumber;
    public static final FormFieldLabelComposable Gross;
    public static final FormFieldLabelComposable GivenBy;
    public static final FormFieldLabelComposable Grade;
    public static final FormFieldLabelComposable Location;
    public static final FormFieldLabelComposable NameOnId;
    public static final FormFieldLabelComposable NameOnPf;
    public static final FormFieldLabelComposable Net;
    public static final FormFieldLabelComposable Number;
    public static final FormFieldLabelComposable Organisation;
    public static final FormFieldLabelComposable PfAccount;
    public static final FormFieldLabelComposable SchoolCollege;
    public static final FormFieldLabelComposable Title;
    public static final FormFieldLabelComposable Uan;
    /**
     * Selects the label text in the private invoke. The static block assigns it, from JobTitle at
     * 0 to NameOnId at 18.
     */
    public final int index;

    static {
        // The order of creation here fixes each index, and the switches below depend on it; the
        // alphabetical order of the declarations above does not.
        JobTitle = new FormFieldLabelComposable(0);
        Organisation = new FormFieldLabelComposable(1);
        Location = new FormFieldLabelComposable(2);
        SchoolCollege = new FormFieldLabelComposable(3);
        Course = new FormFieldLabelComposable(4);
        FieldOfStudy = new FormFieldLabelComposable(5);
        Grade = new FormFieldLabelComposable(6);
        Title = new FormFieldLabelComposable(7);
        GivenBy = new FormFieldLabelComposable(8);
        Gross = new FormFieldLabelComposable(9);
        Net = new FormFieldLabelComposable(10);
        Currency = new FormFieldLabelComposable(11);
        Employer = new FormFieldLabelComposable(12);
        Uan = new FormFieldLabelComposable(13);
        PfAccount = new FormFieldLabelComposable(14);
        NameOnPf = new FormFieldLabelComposable(15);
        FullNumber = new FormFieldLabelComposable(16);
        Number = new FormFieldLabelComposable(17);
        NameOnId = new FormFieldLabelComposable(18);
    }

    public FormFieldLabelComposable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 3:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 4:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 5:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 6:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 7:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 8:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 9:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 10:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 11:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 12:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 13:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 14:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 15:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 16:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            case 17:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                invoke((A0.s_2) obj, ((java.lang.Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * Only the low two bits of i are tested. When they equal 2 and composer.C() returns true, P is
     * called and no label is passed on; otherwise the label string goes to w0.T5_2.b with
     * arguments that are the same in every case. For example, i = 6 has low bits 2 and depends on
     * C, while i = 1 always reaches the label call.
     */
    private final void invoke(A0.s_2 composer, int i) {
        switch (this.index) {
            // Index 0, shared as JobTitle. Changing the text changes only what is shown; the fixed
            // arguments after it stay the same across all cases.
            case 0:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Job title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 1, shared as Organisation.
            case 1:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Organisation", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 2, shared as Location. The "(optional)" suffix is part of the text and does
            // not mark the field as optional anywhere in this class.
            case 2:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Location (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 3, shared as SchoolCollege; the slash is literal text.
            case 3:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("School / college", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 4, shared as Course. The example in parentheses is only shown to the user.
            case 4:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Course (like B.Tech)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 5, shared as FieldOfStudy.
            case 5:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Field of study", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 6, shared as Grade; like the Location label, it carries its optional hint
            // inside the text.
            case 6:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Grade / CGPA (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 7, shared as Title.
            case 7:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 8, shared as GivenBy.
            case 8:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Given by", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 9, shared as Gross. Gross and Net are separate instances, so each salary field
            // can pick its own label.
            case 9:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Gross", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 10, shared as Net; the "(take-home)" note is part of the label.
            case 10:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Net (take-home)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 11, shared as Currency.
            case 11:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Currency", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 12, shared as Employer.
            case 12:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Employer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 13, shared as Uan. The "12 digits" hint is text only; nothing here checks the
            // length of the input.
            case 13:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("UAN (12 digits)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 14, shared as PfAccount.
            case 14:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("PF account number (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 15, shared as NameOnPf.
            case 15:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Name as on PF (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 16, shared as FullNumber.
            case 16:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Full number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Index 17, the last explicit case, shared as Number.
            case 17:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            // Reached by index 18 (NameOnId) and by any index outside 0 to 17.
            default:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                } else {
                    w0.T5_2.b("Name as on the ID (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
        }
    }
}
