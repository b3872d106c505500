/*
 * Holds the arguments of one CertificatesUi.RenewalList call: an item list, a title and four
 * Function1 callbacks. It replays that call whenever it is invoked with a Composer and an Integer.
 */
package app.certificates;

import java.util.ArrayList;

import alumni.ui2.CertificatesUi;

import app.functional.Function1;
import app.functional.Function2;

import runtime.Composer;
import runtime.ComposeUtils;

import lang.Unit;

public final class FormComposable implements Function2 {
    public final int kind;
    public final ArrayList items;
    public final String title;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function1 onFourth;
    public final int changedBits;

    /**
     * The items list reference is stored, not copied, so later changes to the list are seen by the
     * next invoke. kind is stored, but both branches of invoke make the same call, so it has no
     * effect on what is rendered.
     */
    public FormComposable(ArrayList items, String title, Function1 onFirst, Function1 onSecond, Function1 onThird, Function1 onFourth, int changedBits, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedChangedFlags = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                CertificatesUi.RenewalList(this.items, this.title, this.onFirst, this.onSecond, this.onThird, this.onFourth, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedChangedFlags = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                CertificatesUi.RenewalList(this.items, this.title, this.onFirst, this.onSecond, this.onThird, this.onFourth, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
