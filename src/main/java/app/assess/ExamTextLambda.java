/*
 * Draws one styled text through H0.b7_2.b when invoked with a composer. Variant 0 treats payload
 * as an ExamUi and shows the label that StatusLabels gives for its status, with a modifier built
 * from 12 and 6 and a copy of the theme's m style altered through F1.K_2.a. Any other variant
 * treats payload as a String and shows it with a modifier built from 8 and 2 and the theme's n
 * style unchanged. Both use the stored color.
 */
package app.assess;

import app.assess.ui.StatusLabels;

public final class ExamTextLambda implements F8.n_2 {
    public final int variant;
    public final Object payload;
    public final long color;

    public ExamTextLambda(int variant, long color, Object payload) {
        this.variant = variant;
        this.payload = payload;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (this.variant == 0) {
            L0.p_2 composer = (L0.p_2) composerArg;
            // When the low two bits of the changed argument equal 2 and composer.C() returns true,
            // only composer.P() is called and no text is drawn; otherwise the text is built and
            // drawn.
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                composer.P();
            } else {
                String text = StatusLabels.labelFor(((ExamUi) this.payload).status);
                F1.K_2 baseStyle = ((H0.L7_2) composer.l(H0.M7_2.a)).m;
                K1.B_2 fontFamily = K1.p_2.Q;
                F1.K_2 statusStyle = F1.K_2.a(
                        baseStyle, 0L, 0L, K1.z.V, fontFamily, 0L, 0, 0L, null, null, 16777179
                );
                H0.b7_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.m(X0.n_2.b, 12, 6),
                        this.color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        statusStyle,
                        composer,
                        48,
                        0,
                        65528
                );
            }
            return app.util.coroutine.B_2.a;
        } else {
            L0.p_2 composer = (L0.p_2) composerArg;
            // The same guard as variant 0 applies before the plain text is drawn.
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                composer.P();
            } else {
                F1.K_2 style = ((H0.L7_2) composer.l(H0.M7_2.a)).n;
                X0.q_2 modifier = androidx.compose.foundation.layout.a_2.m(X0.n_2.b, 8, 2);
                H0.b7_2.b((String) this.payload, modifier, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
            }
            return app.util.coroutine.B_2.a;
        }
    }
}
