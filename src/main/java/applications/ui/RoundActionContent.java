/*
 * Produces a round-specific prompt from a captured RoundRow. Kind 0 builds a "Delete round"
 * question from getRoundNo() through v_2.c, and any other kind builds a "Reschedule round" text
 * through i_2.f. Both texts go to T5_2.b under the same skip test that ApplicationLabelContent
 * uses.
 */
package applications.ui;

import A0.s_2;
import B7.D_2;
import Q7.n_2;
import com.fenlelix.onecareer.feature.applications.RoundRow;
import i.i_2;
import u.v_2;
import w0.T5_2;

public final class RoundActionContent implements n_2 {
    public final RoundRow row;
    public final int kind;

    public RoundActionContent(RoundRow row, int i) {
        this.kind = i;
        this.row = row;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // getRoundNo() is read on each invoke, not at construction. The argument after
                    // the composer is 0 here, where ApplicationLabelContent passes 6.
                    T5_2.b(v_2.c(this.row.getRoundNo(), "Delete round ", "?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return D_2.a;
            default:
                s_2 composer2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    T5_2.b(i_2.f(this.row.getRoundNo(), "Reschedule round "), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return D_2.a;
        }
    }
}
