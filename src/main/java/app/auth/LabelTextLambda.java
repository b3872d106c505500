/*
 * Draws one fixed label string through T5_2.b as a Q7.n_2, with the text picked by variant. Seven
 * shared static instances carry the variants 0 to 6. Apart from the text, every branch passes
 * identical arguments, including 6 and 131070, which equals the 0x1FFFE used in FieldLabelLambda.
 */
package app.auth;

import A0.s_2;

import B7.D_2;

import w0.T5_2;

public final class LabelTextLambda implements Q7.n_2 {
    /**
     * The field names follow invoke's mapping. Variant 6 (confirmPasswordLabel) has no case of its
     * own, so it reaches the default "Confirm password" branch, as any value outside 0 to 5 would.
     */
    public static final LabelTextLambda personalLabel = new LabelTextLambda(0);
    public static final LabelTextLambda codeLabel = new LabelTextLambda(1);
    public static final LabelTextLambda newPasswordLabel = new LabelTextLambda(2);
    public static final LabelTextLambda confirmNewPasswordLabel = new LabelTextLambda(3);
    public static final LabelTextLambda organisationLabel = new LabelTextLambda(4);
    public static final LabelTextLambda passwordLabel = new LabelTextLambda(5);
    public static final LabelTextLambda confirmPasswordLabel = new LabelTextLambda(6);
    /**
     * Fixed at construction. The public constructor also accepts values above 6, and all of them
     * render "Confirm password".
     */
    public final int variant;

    public LabelTextLambda(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each branch runs the skip test before drawing. C() is consulted only when the low two
        // bits of object2 equal 2, because || stops at the first true operand.
        switch (this.variant) {
            default: {
                s_2 composer = (s_2)object;
                // render unless the inputs are unchanged and the composer allows skipping
                if ((((Number)object2).intValue() & 3) != 2 || !composer.C()) {
                    // The label is rendered when object2's low bits are not 2 (for example 7 & 3 =
                    // 3) or when C() returns false; otherwise only P() is called.
                    T5_2.b("Confirm password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return D_2.a;
                }
                composer.P();
                return D_2.a;
            }
            case 5: {
                s_2 composer = (s_2)object;
                if ((((Number)object2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return D_2.a;
                }
                composer.P();
                return D_2.a;
            }
            case 4: {
                s_2 composer = (s_2)object;
                if ((((Number)object2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Organisation", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return D_2.a;
                }
                composer.P();
                return D_2.a;
            }
            case 3: {
                s_2 composer = (s_2)object;
                if ((((Number)object2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Confirm new password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return D_2.a;
                }
                composer.P();
                return D_2.a;
            }
            case 2: {
                s_2 composer = (s_2)object;
                if ((((Number)object2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("New password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return D_2.a;
                }
                composer.P();
                return D_2.a;
            }
            case 1: {
                s_2 composer = (s_2)object;
                if ((((Number)object2).intValue() & 3) != 2 || !composer.C()) {
                    // This is the only label text that marks its field as optional.
                    T5_2.b("6-digit code (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return D_2.a;
                }
                composer.P();
                return D_2.a;
            }
            // Case 0 has an empty body and drops out of the switch to the "Personal" code after
            // it.
            case 0: 
        }
        s_2 composer = (s_2)object;
        if ((((Number)object2).intValue() & 3) != 2 || !composer.C()) {
            T5_2.b("Personal", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            return D_2.a;
        }
        composer.P();
        return D_2.a;
    }
}
