/*
 * Holds twelve static I0.d_2 values, created once when the class initialises. Each wraps one
 * shared lambda constant together with false and a fixed integer key. Four wrap BandTextContent
 * constants and eight wrap ReasonLambdas constants.
 */
package app.feedback;

public abstract class ReasonComposables {
    public static final I0.d_2 noneLambda;
    public static final I0.d_2 bandOnlyLambda;
    public static final I0.d_2 bandFullLambda;
    public static final I0.d_2 appliedLambda;
    public static final I0.d_2 verifiedLambda;
    public static final I0.d_2 appliedOrgsLambda;
    public static final I0.d_2 generalNoteLambda;
    public static final I0.d_2 shortNoteLambda;
    public static final I0.d_2 verifiedOrgsLambda;
    public static final I0.d_2 inputsItem;
    public static final I0.d_2 layoffLambda;
    public static final I0.d_2 studentLambda;

    static {
        // Reading another class's constants here first runs that class's static initialisation, so
        // BandTextContent.BAND_ONLY and its siblings are already set when they are wrapped.
        noneLambda = new I0.d_2(ReasonLambdas.NONE, false, -2115447372);
        // Each field's name follows the constant it wraps, for example bandOnlyLambda wraps
        // BAND_ONLY and shortNoteLambda wraps SHORT_NOTE. The one exception is inputsItem, which
        // wraps INPUTS.
        bandOnlyLambda = new I0.d_2(BandTextContent.BAND_ONLY, false, -1099007090);
        bandFullLambda = new I0.d_2(BandTextContent.FULL_BREAKDOWN, false, 1833758085);
        appliedLambda = new I0.d_2(ReasonLambdas.APPLIED, false, 465615944);
        verifiedLambda = new I0.d_2(ReasonLambdas.VERIFIED, false, 2145321825);
        appliedOrgsLambda = new I0.d_2(ReasonLambdas.APPLIED_ORGS, false, 35821201);
        generalNoteLambda = new I0.d_2(BandTextContent.GENERAL_NOTE, false, -1208124323);
        shortNoteLambda = new I0.d_2(BandTextContent.SHORT_NOTE, false, -920142756);
        verifiedOrgsLambda = new I0.d_2(ReasonLambdas.VERIFIED_ORGS, false, 1850806835);
        inputsItem = new I0.d_2(ReasonLambdas.INPUTS, false, -2020312392);
        layoffLambda = new I0.d_2(ReasonLambdas.LAYOFF, false, 429882599);
        studentLambda = new I0.d_2(ReasonLambdas.STUDENT, false, 1801144563);
    }
}
