/*
 * Draws one of two fixed pieces of proof-screen content, chosen by variant: 0 shows a positive
 * Verified badge, and any other value shows the caption about working kept on this phone.
 */
package app.navigation;

import B7.D_2;

import app.ui3.AppCard;

import app.ui.theme.Accent;

import w0.T5_2;

public final class ProofContentLambda implements Q7.n_2 {

    public static final ProofContentLambda VerifiedContent;

    public static final ProofContentLambda WorkingContent;

    /**
     * Only 0 is special; 1 and any other number fall through to the caption branch.
     */
    public final int variant;

    public ProofContentLambda(int i) {
        variant = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        A0.s_2 $composer2 = (A0.s_2) composer;
        int $changed = ((Number) changed).intValue();
        switch (variant) {
            case 0:
                // Drawing runs unless the low two bits of changed equal 2 and C() returns true;
                // then only P() is called.
                if (($changed & 3) != 2 || !$composer2.C()) {
                    AppCard.Badge("Verified", Accent.POSITIVE, null, $composer2, 54, 4);
                } else {
                    $composer2.P();
                }
                return D_2.a;
            default:
                if (($changed & 3) != 2 || !$composer2.C()) {
                    T5_2.b("Your working (kept on this phone)", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, $composer2, 6, 0, 131070);
                } else {
                    $composer2.P();
                }
                return D_2.a;
        }
    }

    static {
        // Both shared instances are created once, when the class loads.
        ProofContentLambda proofContentLambda = new ProofContentLambda(0);
        VerifiedContent = proofContentLambda;
        ProofContentLambda proofContentLambda2 = new ProofContentLambda(1);
        WorkingContent = proofContentLambda2;
    }
}
