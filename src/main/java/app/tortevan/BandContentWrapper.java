/*
 * Holds every argument of a TorteVanKt.percentSlider call and replays it when invoked with a
 * composer, so the slider can be drawn later with the same title, amount, sizes and content.
 */
package app.tortevan;

import A0.s_2;

import Q7.k_2;
import Q7.n_2;

import B7.D_2;

public final class BandContentWrapper implements n_2 {
    public final String title;
    public final double amount;
    public final float strokeWidth;
    public final float cornerRadius;
    public final k_2 content;
    public final int changedBits;
    public final int extraBits;

    public BandContentWrapper(String title, double amount, float strokeWidth, float cornerRadius,
            k_2 content, int changedBits, int extraBits) {
        this.title = title;
        this.amount = amount;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.content = content;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        s_2 composer = (s_2) first;
        ((Integer) second).getClass();
        // Bit 0 is forced on before A0.e_2.e0 while extraBits is passed on unchanged; for a stored
        // changedBits of 6, the value handed to e0 is 7.
        int updated = A0.e_2.e0(this.changedBits | 1);
        TorteVanKt.percentSlider(this.title, this.amount, this.strokeWidth, this.cornerRadius,
                this.content, composer, updated, this.extraBits);
        return D_2.a;
    }
}
