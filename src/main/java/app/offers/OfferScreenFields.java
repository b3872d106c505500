/*
 * Builds nine shared I0.d_2 values at class initialization from OfferButtonLambda,
 * OfferButtonLambdas and OfferFieldContent entries; callers read the static fields directly.
 */
package app.offers;

public abstract class OfferScreenFields {
    public static final I0.d_2 approvalInput;

    public static final I0.d_2 cityInput;

    public static final I0.d_2 dateSignedInput;

    public static final I0.d_2 emailInput;

    public static final I0.d_2 nameInput;

    public static final I0.d_2 pageInput;

    public static final I0.d_2 phoneInput;

    public static final I0.d_2 addressInput;

    public static final I0.d_2 signerInput;

    static {
        // Fields are assigned in a different order from their declarations, and the static block
        // finishes all nine before any read returns.
        I0.d_2 composableLambda = new I0.d_2(OfferButtonLambda.UploadOfferHint, false, 2018016037);
        nameInput = composableLambda;
        emailInput = new I0.d_2(OfferButtonLambda.PhotoHint, false, -1146382058);
        phoneInput = new I0.d_2(OfferButtonLambda.ProvisionalLabel, false, 804691609);
        addressInput = new I0.d_2(OfferButtonLambda.ReplyByHint, false, 1444425218);
        cityInput = new I0.d_2(OfferButtonLambda.HistoryHeader, false, 1857728376);
        approvalInput = new I0.d_2(OfferButtonLambdas.ESTIMATES_NOTE, false, 1241295374);
        signerInput = new I0.d_2(OfferButtonLambdas.COMPARE_BUTTON, false, -695847565);
        dateSignedInput = new I0.d_2(OfferButtonLambdas.CLOSE_BUTTON, false, 689244447);
        // pageInput holds compareField, kind 12, which gives the label "Compare offers".
        pageInput = new I0.d_2(OfferFieldContent.compareField, false, -983146202);
    }
}
