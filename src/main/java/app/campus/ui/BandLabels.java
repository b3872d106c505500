/*
 * Shows one of four fixed text labels by calling b7_2.b with a string picked by kind, exposed as
 * four shared singletons so each label needs only one instance. invoke takes a composer and an
 * Integer flags value. When the skip test passes it calls composer.P() and emits nothing,
 * otherwise it emits the text, and it returns app.util.coroutine.B_2.a on both paths.
 */
package app.campus.ui;

import H0.b7_2;

public final class BandLabels implements F8.n_2 {
    /**
     * Kinds 0 to 3 match cases 0, 1, 2 and default; a BandLabels built with any other kind also
     * falls to default and shows "Short note".
     */
    public static final BandLabels BAND = new BandLabels(0);
    public static final BandLabels FULL = new BandLabels(1);
    public static final BandLabels GENERAL = new BandLabels(2);
    public static final BandLabels SHORT_NOTE = new BandLabels(3);
    public final int kind;

    public BandLabels(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) object;
                // Skips only when the low two bits of the flags equal 2 and composer.C() is true;
                // e.g. flags 6 gives 6 & 3 = 2 and may skip, while flags 7 gives 3 and always
                // emits.
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Band only", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Full breakdown", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 2: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("General (no specific job)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Short note", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
