/*
 * Builds thirteen shared ComposableLambda objects once, when the class is initialized. Five wrap
 * CertificateButtons constants and eight wrap LabelComposable singletons, so screens reuse one
 * instance per button or label. Every instance is created with false as its second argument and a
 * distinct fixed int as its third.
 */
package app.certificates;

import lambdas.ComposableLambda;

public abstract class ComposableLambdas {

    /**
     * The five item lambdas wrap CertificateButtons constants in order: PROVE_IT_BUTTON,
     * DELETE_BUTTON, REMOVE_BUTTON, MARK_RENEWED_BUTTON and LOG_CPD_BUTTON.
     */
    public static final ComposableLambda firstItemLambda;
    public static final ComposableLambda secondItemLambda;
    public static final ComposableLambda thirdItemLambda;
    public static final ComposableLambda fourthItemLambda;
    public static final ComposableLambda fifthItemLambda;
    /**
     * Wraps LabelComposable.NO_OTHER, which renders "No other certificates yet". It is declared
     * with the item lambdas but draws a text label, not a button.
     */
    public static final ComposableLambda noOtherCertificatesLabel;

    /**
     * Each of these seven wraps the LabelComposable constant of the matching role. For example,
     * noteLabel wraps NOTE, whose kind 5 renders "Note (optional)".
     */
    public static final ComposableLambda noteLabel;
    public static final ComposableLambda activityLabel;
    public static final ComposableLambda providerLabel;
    public static final ComposableLambda bodyLabel;
    public static final ComposableLambda unitLabel;
    public static final ComposableLambda requiredLabel;
    public static final ComposableLambda minimumLabel;

    static {
        CertificateButtons certificateButtons = CertificateButtons.PROVE_IT_BUTTON;
        firstItemLambda = new ComposableLambda(certificateButtons, false, 715644755);

        CertificateButtons certificateButtons2 = CertificateButtons.DELETE_BUTTON;
        secondItemLambda = new ComposableLambda(certificateButtons2, false, 2096286712);

        CertificateButtons certificateButtons3 = CertificateButtons.REMOVE_BUTTON;
        thirdItemLambda = new ComposableLambda(certificateButtons3, false, 926772738);

        CertificateButtons certificateButtons4 = CertificateButtons.MARK_RENEWED_BUTTON;
        fourthItemLambda = new ComposableLambda(certificateButtons4, false, -1301289383);

        CertificateButtons certificateButtons5 = CertificateButtons.LOG_CPD_BUTTON;
        fifthItemLambda = new ComposableLambda(certificateButtons5, false, -103012649);

        LabelComposable labelComposable = LabelComposable.NO_OTHER;
        noOtherCertificatesLabel = new ComposableLambda(labelComposable, false, -1708019334);

        LabelComposable labelComposable2 = LabelComposable.NOTE;
        noteLabel = new ComposableLambda(labelComposable2, false, -2031854912);

        LabelComposable labelComposable3 = LabelComposable.ACTIVITY;
        activityLabel = new ComposableLambda(labelComposable3, false, -812718879);

        LabelComposable labelComposable4 = LabelComposable.PROVIDER_LABEL;
        providerLabel = new ComposableLambda(labelComposable4, false, -423440040);

        LabelComposable labelComposable5 = LabelComposable.BODY;
        bodyLabel = new ComposableLambda(labelComposable5, false, 1041909735);

        LabelComposable labelComposable6 = LabelComposable.UNIT;
        unitLabel = new ComposableLambda(labelComposable6, false, -581595773);

        LabelComposable labelComposable7 = LabelComposable.REQUIRED;
        requiredLabel = new ComposableLambda(labelComposable7, false, -612041364);

        LabelComposable labelComposable8 = LabelComposable.MINIMUM;
        minimumLabel = new ComposableLambda(labelComposable8, false, 378582928);
    }
}
