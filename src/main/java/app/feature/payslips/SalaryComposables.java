/*
 * Creates seven shared T0.a_2 values once, at class initialization. Three wrap BulletReview
 * constants and four wrap FormLabelComposable indices 9 to 12.
 */
package app.feature.payslips;

public abstract class SalaryComposables {
    /**
     * As assigned below, primaryOption wraps PRIVACY_NOTE, secondaryOption wraps DELETE_BUTTON and
     * tertiaryOption wraps TERTIARY_OPTION.
     */
    public static final T0.a_2 primaryOption;
    public static final T0.a_2 secondaryOption;
    public static final T0.a_2 grossLabel;
    public static final T0.a_2 netLabel;
    public static final T0.a_2 currencyLabel;
    public static final T0.a_2 employerLabel;

    public static final T0.a_2 tertiaryOption;

    static {
        // Each value is built with false and its own integer, following the same pattern as
        // LabelComposables and IdentityComposables.
        BulletReview privacyNote = BulletReview.PRIVACY_NOTE;
        primaryOption = new T0.a_2(privacyNote, false, 1036915631);
        BulletReview deleteButton = BulletReview.DELETE_BUTTON;
        secondaryOption = new T0.a_2(deleteButton, false, 732099524);
        FormLabelComposable gross = FormLabelComposable.gross;
        grossLabel = new T0.a_2(gross, false, 513926267);
        FormLabelComposable net = FormLabelComposable.net;
        netLabel = new T0.a_2(net, false, -1963475022);
        FormLabelComposable currency = FormLabelComposable.currency;
        currencyLabel = new T0.a_2(currency, false, -327987470);
        FormLabelComposable employer = FormLabelComposable.employer;
        employerLabel = new T0.a_2(employer, false, -1698744215);
        BulletReview tertiary = BulletReview.TERTIARY_OPTION;
        tertiaryOption = new T0.a_2(tertiary, false, -1273975664);
    }
}
