/*
 * Provides two shared two-argument callbacks that differ only in the question text passed to
 * b7_2.b: disableInstance (kind 0) uses "Turn this link off?" and useInstance (kind 1) uses "Where
 * will you use it?". Any kind other than 0 behaves like kind 1, and both kinds return B_2.a.
 */
package app.nav.routes;

import H0.b7_2;

import app.util.coroutine.B_2;

public final class ConfirmContent implements F8.n_2 {
    public static final ConfirmContent useInstance;
    public static final ConfirmContent disableInstance;
    public final int kind;

    static {
        ConfirmContent confirmContent = new ConfirmContent(0);
        disableInstance = confirmContent;
        ConfirmContent confirmContent2 = new ConfirmContent(1);
        useInstance = confirmContent2;
    }

    public ConfirmContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // The text is skipped, and only composer.P() runs, when the low two bits of obj2
                // are 2 and composer.C() returns true; for example obj2 = 6 gives 2, while 7 gives
                // 3 and passes the text.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    b7_2.b("Turn this link off?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B_2.a;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    b7_2.b("Where will you use it?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return B_2.a;
        }
    }
}
