/*
 * Renders one of five two-string composables, chosen by variant, by forwarding the stored first
 * and second strings and the caller's composer to it. invoke takes the composer from its first
 * argument. It reads its second argument only as a Number and discards the value. Variants 0 to 3
 * each map to a different screen function, while 4 and any other value show the empty state.
 */
package app.certify.ui2;

import app.assess.ui.CertifyScreenKt;
import app.hiring.EmptyState;
import app.journey.ui.DateLabels;
import app.offers.OfferScreens;

public final class ComposableInvoker implements F8.n_2 {
    public final String first;
    public final String second;
    public final int $$changed;
    // Selects which composable this instance renders.
    public final int variant;

    /**
     * The constructor takes the change mask first and the variant second, the reverse of the field
     * order, so swapping them at a call site silently selects another composable.
     */
    public ComposableInvoker(int i, int i2, String str, String str2) {
        this.variant = i2;
        this.first = str;
        this.second = str2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // The saved change mask has bit 1 set before passing through L0.d_2.g0, so a
                // stored 6 is forwarded as 7 and a stored 7 stays 7.
                CertifyScreenKt.showHeadingAndBody(this.first, this.second, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
            case 1:
                CertifyScreenKt.showBulletItem(this.first, this.second, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
            case 2:
                DateLabels.showDateLabels(this.first, this.second, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
            case 3:
                OfferScreens.LabeledValue(this.first, this.second, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
            case 4:
                EmptyState.showEmpty(this.first, this.second, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
            default:
                EmptyState.showEmpty(this.first, this.second, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
