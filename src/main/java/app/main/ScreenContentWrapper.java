/*
 * Deferred content call that stores a text, a content callback and change bits. On invoke it
 * forwards them to one of three screen functions chosen by kind: 0 goes to LinkHandledScreen, 1 to
 * showMessageCard, and anything else to StatusLabel.
 */
package app.main;

import A0.s_2;

import alumni.ui2.AssessComposables;

import app.analytics.ShellScreenKt;

import app.meet.MeetScreens;

import B7.D_2;

import Q7.a_2;
import Q7.n_2;

public final class ScreenContentWrapper implements n_2 {
    public final int kind;
    public final String text;
    public final a_2 content;
    public final int changedBits;

    public ScreenContentWrapper(String text, a_2 content, int changedBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        s_2 composer = (s_2) first;
        ((Integer) second).getClass();
        switch (this.kind) {
            case 0: {
                // Each branch sets bit 0 of changedBits before passing it through A0.e_2.e0, so
                // e0's input always has that bit set; a stored 4 becomes 5.
                int updated = A0.e_2.e0(this.changedBits | 1);
                ShellScreenKt.LinkHandledScreen(this.text, this.content, composer, updated);
                return D_2.a;
            }
            case 1: {
                int updated = A0.e_2.e0(this.changedBits | 1);
                AssessComposables.showMessageCard(this.text, this.content, composer, updated);
                return D_2.a;
            }
            default: {
                int updated = A0.e_2.e0(this.changedBits | 1);
                MeetScreens.StatusLabel(this.text, this.content, composer, updated);
                return D_2.a;
            }
        }
    }
}
