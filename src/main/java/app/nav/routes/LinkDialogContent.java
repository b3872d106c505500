/*
 * Supplies content callbacks chosen by kind, each working from a shared state holder and showFlag.
 * Kind 0 and any kind above 2 pass a label, an icon and a cached handler to ActionButton.render,
 * and only when showFlag is set. Kind 1 passes a StateSetter and showFlag to u3_2.o. Kind 2 passes
 * an error text to b7_2.b when the state's string fails V9.q_2.D and showFlag is false. Every kind
 * checks the same guard on its arguments first and returns B_2.a.
 */
package app.nav.routes;

import app.jobs.ui.ActionButton;
import app.jobs.ui.IconProvider;

import H0.b7_2;
import H0.u3_2;

import L0.V_2;
import L0.b0_2;

import app.certify.ui2.ThemeTokensC;

import app.meet.MeetScreensKt;

import app.profile.SetStateAction;

import icons.AppIcons;

import app.util.coroutine.B_2;

public final class LinkDialogContent implements F8.n_2 {
    public final boolean showFlag;
    public final int kind;
    public final b0_2 state;

    /**
     * This two-argument form always builds kind 1, and its argument order differs from the
     * three-argument constructor.
     */
    public LinkDialogContent(b0_2 mutableState, boolean z) {
        this.kind = 1;
        this.state = mutableState;
        this.showFlag = z;
    }

    public LinkDialogContent(boolean z, b0_2 mutableState, int i) {
        this.kind = i;
        this.showFlag = z;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B_2 unit = B_2.a;
        V_2 empty = L0.l_2.a;
        boolean z = this.showFlag;
        switch (this.kind) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // When the low two bits of obj2 equal 2 and composer.C() returns true, only
                // composer.P() runs and no content is built; the same guard opens every kind.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    if (z) {
                        k1.f_2 linkIcon = IconProvider.linkIcon();
                        composer.W(-1394841453);
                        Object next = composer.L();
                        // A new StateSetter, whose case 0 sets the state to TRUE, is made only
                        // when composer.L() returns the L0.l_2.a marker, and that new object is
                        // passed to composer.g0; otherwise the returned object is reused.
                        if (next == empty) {
                            next = new StateSetter(this.state, 0);
                            composer.g0(next);
                        }
                        composer.q(false);
                        ActionButton.render("New link", linkIcon, false, (F8.a_2) next, composer, 3078);
                    }
                } else {
                    composer.P();
                }
                return unit;
            case 1:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    composer2.W(274553747);
                    boolean changed = composer2.g(this.state);
                    Object next2 = composer2.L();
                    // Unlike kind 0, a new handler is also made when composer2.g(state) returns
                    // true; StateSetter case 26 sets the state to FALSE.
                    if (changed || next2 == empty) {
                        next2 = new StateSetter(this.state, 26);
                        composer2.g0(next2);
                    }
                    F8.a_2 onClick = (F8.a_2) next2;
                    composer2.q(false);
                    T0.a_2 content = ThemeTokensC.dividerHeight;
                    u3_2.o(onClick, null, z, null, null, null, null, null, null, content, composer2, 805306368, 506);
                } else {
                    composer2.P();
                }
                return unit;
            case 2:
                L0.p_2 composer3 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.C()) {
                    V9.n_2 regex = MeetScreensKt.UUID_REGEX;
                    // The state value is cast to String, so it must hold one; the text is passed
                    // only when V9.q_2.D returns false and showFlag is false.
                    if (!V9.q_2.D((String) this.state.getValue()) && !z) {
                        b7_2.b("That doesn't look like a room link.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                    }
                } else {
                    composer3.P();
                }
                return unit;
            default:
                L0.p_2 composer4 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.C()) {
                    if (z) {
                        k1.f_2 signatureIcon = AppIcons.signature;
                        composer4.W(-753445354);
                        Object next3 = composer4.L();
                        // Same caching as kind 0, with SetStateAction case 17 as the handler.
                        if (next3 == empty) {
                            next3 = new SetStateAction(this.state, 17);
                            composer4.g0(next3);
                        }
                        composer4.q(false);
                        ActionButton.render("Add signature", signatureIcon, false, (F8.a_2) next3, composer4, 3078);
                    }
                } else {
                    composer4.P();
                }
                return unit;
        }
    }
}
