/*
 * Draws one fixed text label through T5_2.b, picked by classId: 0 gives "Band only", 1 "Full
 * breakdown", 2 "General (no specific job)", and any other id "Short note". The four shared
 * constants cover ids 0 to 3.
 */
package app.feedback;

import w0.T5_2;

public final class BandTextContent implements Q7.n_2 {
    public static final BandTextContent BAND_ONLY = new BandTextContent(0);

    public static final BandTextContent FULL_BREAKDOWN = new BandTextContent(1);

    public static final BandTextContent GENERAL_NOTE = new BandTextContent(2);

    public static final BandTextContent SHORT_NOTE = new BandTextContent(3);

    public final int classId;

    public BandTextContent(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.s_2 composer = (A0.s_2) obj;
        switch (this.classId) {
            case 0:
                // XOR with 2 is zero only when the low two bits equal 2. So flag 2 or 6, with
                // composer.C() true, runs composer.P() and draws nothing, while flag 3 or 7 draws
                // the label.
                if (((((Number) obj2).intValue() & 3) ^ 2) == 0 && composer.C()) {
                    composer.P();
                    break;
                } else {
                    T5_2.b("Band only", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                    break;
                }
            case 1:
                if (((((Number) obj2).intValue() & 3) ^ 2) == 0 && composer.C()) {
                    composer.P();
                    break;
                } else {
                    T5_2.b("Full breakdown", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                    break;
                }
            case 2:
                if (((((Number) obj2).intValue() & 3) ^ 2) == 0 && composer.C()) {
                    composer.P();
                    break;
                } else {
                    T5_2.b("General (no specific job)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                }
            // SHORT_NOTE's id 3 lands here, as would any id above 2 or below 0.
            default:
                if (((((Number) obj2).intValue() & 3) ^ 2) == 0 && composer.C()) {
                    composer.P();
                    break;
                } else {
                    T5_2.b("Short note", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                    break;
                }
        }
        // Every branch, whether it drew or skipped, returns B7.D_2.a.
        return B7.D_2.a;
    }
}
