/*
 * Holds eight I0.d_2 constants built once in the static initializer, so callers share one value
 * per entry. Each pairs a ProfileComposables member with false and a fixed int key. The abstract
 * class has no other members and is used only through these static fields.
 */
package app.profile2;

public abstract class ProfileFieldComposables {
    public static final I0.d_2 signaturePadHintLambda;
    public static final I0.d_2 signaturePadNoticeLambda;
    public static final I0.d_2 dividerLambda;
    public static final I0.d_2 switchRowLambda;
    public static final I0.d_2 useAsDefaultButtonLambda;
    public static final I0.d_2 removeSignatureButtonLambda;
    public static final I0.d_2 undoStrokeButtonLambda;
    public static final I0.d_2 clearSignatureButtonLambda;

    static {
        // All eight entries wrap ProfileComposables members; none uses ProfileFieldLabels.
        signaturePadHintLambda = new I0.d_2(ProfileComposables.signaturePadHint, false, 2132848337);
        signaturePadNoticeLambda = new I0.d_2(ProfileComposables.signaturePadNotice, false, -128862875);
        dividerLambda = new I0.d_2(ProfileComposables.divider, false, -1642133994);
        switchRowLambda = new I0.d_2(ProfileComposables.switchRow, false, 725159897);
        useAsDefaultButtonLambda = new I0.d_2(ProfileComposables.useAsDefaultButton, false, 1791556661);
        removeSignatureButtonLambda = new I0.d_2(ProfileComposables.removeSignatureButton, false, -2124381520);
        undoStrokeButtonLambda = new I0.d_2(ProfileComposables.undoStrokeButton, false, 476694284);
        clearSignatureButtonLambda = new I0.d_2(ProfileComposables.clearSignatureButton, false, 424173827);
    }
}
