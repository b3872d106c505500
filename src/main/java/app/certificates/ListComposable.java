/*
 * Stores the arguments of one CertificatesUi.CertificateList call: an item list, title, Navigator,
 * expanded flag, subtitle and selection callback. It repeats that call each time it is invoked
 * with a Composer and an Integer. kind is stored, but both branches of invoke make the same call,
 * so every kind renders the same list.
 */
package app.certificates;

import java.util.ArrayList;

import alumni.ui2.CertificatesUi;

import app.feature.Navigator;

import app.functional.Function1;
import app.functional.Function2;

import runtime.Composer;
import runtime.ComposeUtils;

import lang.Unit;

public final class ListComposable implements Function2 {

    public final int kind;
    public final ArrayList items;
    public final String title;
    public final Navigator source;
    public final boolean expanded;
    public final String subtitle;
    public final Function1 onSelect;
    public final int changedBits;

    /**
     * Only references are stored; the ArrayList is not copied, so later changes to it are seen by
     * the next invoke.
     */
    public ListComposable(ArrayList items, String title, Navigator source, boolean expanded, String subtitle, Function1 onSelect, int changedBits, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.source = source;
        this.expanded = expanded;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        if (this.kind == 0) {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();

            int changedFlags = ComposeUtils.updateChangedFlags(this.changedBits | 1);
            ArrayList itemList = this.items;
            String subtitleText = this.subtitle;
            Function1 selectCallback = this.onSelect;
            CertificatesUi.CertificateList(itemList, this.title, this.source, this.expanded, subtitleText, selectCallback, composer, changedFlags);
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();

            int changedFlags = ComposeUtils.updateChangedFlags(this.changedBits | 1);
            ArrayList itemList = this.items;
            String subtitleText = this.subtitle;
            Function1 selectCallback = this.onSelect;
            CertificatesUi.CertificateList(itemList, this.title, this.source, this.expanded, subtitleText, selectCallback, composer, changedFlags);
            return Unit.INSTANCE;
        }
    }
}
