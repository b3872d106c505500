/*
 * Composable text content whose kind picks the look: kinds 0, 1 and 4, and any value other than 2
 * or 3, draw the captured text through T5_2.b with default styling, while 2 and 3 add a color
 * token, a style taken from the composer and a modifier. Every branch applies the same skip check
 * first and all end by returning unit.
 */
package app.meet;

import androidx.compose.foundation.layout.a_2;

import w0.A6_2;
import w0.B6_2;
import w0.T5_2;

public final class TextContentLambda implements Q7.n_2 {

    public final int kind;
    public final String text;

    public TextContentLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (this.kind) {
            // Any kind not listed lands here with 0; each branch ends in break, so no case runs
            // into the next.
            case 0:
            default:
                A0.s_2 composer = (A0.s_2) param1;
                // Drawing happens unless the low two bits of the second argument are 2 and
                // composer.C() is true; for example 2 with C() true calls P(), while 3 draws.
                if ((((Number) param2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.P();
                    break;
                }
            case 1:
                A0.s_2 composer1 = (A0.s_2) param1;
                if ((((Number) param2).intValue() & 3) != 2 || !composer1.C()) {
                    T5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 131070);
                    break;
                } else {
                    composer1.P();
                    break;
                }
            case 2:
                A0.s_2 composer2 = (A0.s_2) param1;
                if ((((Number) param2).intValue() & 3) != 2 || !composer2.C()) {
                    long titleColor = ColorTokens.primaryText;
                    // Style m of the A6_2 read through composer.l(B6_2.a) goes with primaryText;
                    // the modifier comes from a_2.l with 14 and 8.
                    u1.J titleStyle = ((A6_2) composer2.l(B6_2.a)).m;
                    M0.q_2 modifier = a_2.l(M0.n_2.b, 14, 8);
                    T5_2.b(this.text, modifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer2, 432, 0, 65528);
                    break;
                } else {
                    composer2.P();
                    break;
                }
            case 3:
                A0.s_2 composer3 = (A0.s_2) param1;
                if ((((Number) param2).intValue() & 3) != 2 || !composer3.C()) {
                    long bodyColor = ColorTokens.secondaryText;
                    // This variant uses style o, secondaryText and a_2.l with 6 and 4.
                    u1.J bodyStyle = ((A6_2) composer3.l(B6_2.a)).o;
                    M0.q_2 modifier = a_2.l(M0.n_2.b, 6, 4);
                    T5_2.b(this.text, modifier, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer3, 432, 0, 65528);
                    break;
                } else {
                    composer3.P();
                    break;
                }
            case 4:
                A0.s_2 composer4 = (A0.s_2) param1;
                if ((((Number) param2).intValue() & 3) != 2 || !composer4.C()) {
                    T5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    break;
                } else {
                    composer4.P();
                    break;
                }
        }
        return B7.D_2.a;
    }
}
