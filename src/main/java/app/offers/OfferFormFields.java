/*
 * Builds thirteen shared I0.d_2 values at class initialization. Ten wrap OfferFieldContent labels
 * and three wrap the OfferButtonLambda scan, photo and file entries.
 */
package app.offers;

/**
 * Abstract and holding only static members, so fields are read directly and the class is never
 * instantiated.
 */
public abstract class OfferFormFields {
    public static final I0.d_2 companyInput;

    public static final I0.d_2 roleInput;

    public static final I0.d_2 employerInput;

    public static final I0.d_2 typeInput;

    public static final I0.d_2 dateInput;

    public static final I0.d_2 currencyInput;

    public static final I0.d_2 totalCtcInput;

    public static final I0.d_2 fixedPayInput;

    public static final I0.d_2 variablePayInput;

    public static final I0.d_2 joiningBonusInput;

    public static final I0.d_2 noticePeriodInput;

    public static final I0.d_2 locationInput;

    public static final I0.d_2 notesInput;

    static {
        companyInput = new I0.d_2(OfferFieldContent.companyField, false, -834701212);
        // roleInput holds roleField, kind 5, whose label is "Role (optional)".
        roleInput = new I0.d_2(OfferFieldContent.roleField, false, 1543321293);
        // employerInput, typeInput and dateInput are the three entries built from
        // OfferButtonLambda values rather than OfferFieldContent labels.
        employerInput = new I0.d_2(OfferButtonLambda.ScanButton, false, 1882311763);
        typeInput = new I0.d_2(OfferButtonLambda.TakePhotoButton, false, -154523375);
        dateInput = new I0.d_2(OfferButtonLambda.ChooseFileButton, false, 566920634);
        // currencyInput through variablePayInput follow kinds 6 to 9 in order; joiningBonusInput
        // and noticePeriodInput then use kinds 1 and 2.
        currencyInput = new I0.d_2(OfferFieldContent.currencyField, false, -1462243641);
        totalCtcInput = new I0.d_2(OfferFieldContent.totalCtcField, false, -952272272);
        fixedPayInput = new I0.d_2(OfferFieldContent.fixedPayField, false, 2007321295);
        variablePayInput = new I0.d_2(OfferFieldContent.variablePayField, false, 671947566);
        joiningBonusInput = new I0.d_2(OfferFieldContent.joiningBonusField, false, -663426163);
        noticePeriodInput = new I0.d_2(OfferFieldContent.noticePeriodField, false, -1998799892);
        locationInput = new I0.d_2(OfferFieldContent.locationField, false, 960793675);
        notesInput = new I0.d_2(OfferFieldContent.notesField, false, -374580054);
    }
}
