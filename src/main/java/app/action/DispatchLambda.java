/*
 * Recomposition callback that redraws one of three composables with the stored item and active
 * flag, chosen by $state. State 0 draws a tab label for a NavItem, 1 renders a progress step for a
 * Readiness2, and any other value passes the item to n4.j.f.
 */
package app.action;

import A0.Composer;
import B7.Unit;
import Q7.Function2;
import app.offers.OfferScreens;
import app.offers.Readiness2;
import app.ui3.MainScreenKt;

public final class DispatchLambda implements Function2 {
    public final int $$changed;
    public final boolean $active;
    public final Object $item;
    public final int $state;

    /**
     * $item is held as Object, so the caller must pair each $state with an item of the matching
     * type.
     */
    public DispatchLambda(Object item, boolean active, int changed, int state) {
        this.$state = state;
        this.$item = item;
        this.$active = active;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$state) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into the saved flags before they pass through A0.e_2.e0; for
                // example, a saved 4 becomes 5. The incoming second argument does not change them.
                int updatedFlags = A0.e_2.e0($$changed | 1);
                // A $item that is not a NavItem makes this cast throw ClassCastException.
                MainScreenKt.TabLabel((NavItem) $item, $active, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = A0.e_2.e0($$changed | 1);
                OfferScreens.renderProgressStep((Readiness2) $item, $active, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = A0.e_2.e0($$changed | 1);
                n4.j.f((Q7.o_2) $item, $active, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
