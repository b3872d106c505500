/*
 * Draws one control through a D2_2 call, with the stored content callback as the first argument.
 * Kind 0 calls D2_2.m with !reversed as the third argument and AudioRoute.lambda as the tenth. Any
 * other kind calls D2_2.g with reversed unchanged and a tenth argument built by I0.e_2.c from a
 * variant-5 ButtonContent.
 */
package app.settings;

import w0.D2_2;

// Composable lambda drawing a button whose enabled state follows the captured flag (inverted in the first variant)
public final class ReversedContent implements Q7.n_2 {
    public final int kind;
    public final Q7.a_2 content;
    public final boolean reversed;

    public ReversedContent(int kind, Q7.a_2 content, boolean reversed) {
        this.kind = kind;
        this.content = content;
        this.reversed = reversed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                A0.s_2 composer2 = (A0.s_2) composer;
                // With changed 6, 6 & 3 is 2, so the branch calls P() and draws nothing whenever
                // C() returns true. With changed 7, the result is 3, so it always draws.
                if ((((Number)changed).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    D2_2.m(content, null, !reversed, null, null, null, null, null, null, AudioRoute.lambda, composer2, 805306368, 506);
                }
                return B7.D_2.a;
            default:
                A0.s_2 composer3 = (A0.s_2) composer;
                if ((((Number)changed).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    // reversed is passed uninverted both here and into the ButtonContent, unlike
                    // kind 0, which negates it.
                    D2_2.g(content, null, reversed, null, null, null, null, null, null, I0.e_2.c(-623301071, new ButtonContent(5, reversed), composer3), composer3, 805306368, 506);
                }
                return B7.D_2.a;
        }
    }
}
