/*
 * Two-argument callback that takes a composer and an int flag word and passes one line of text
 * with the round's number to b7_2.b. Variant 0 builds a delete question, and any other variant
 * builds a reschedule label.
 */
package feature.applications.ui;

import H0.b7_2;

import L0.p_2;

import com.fenlelix.onecareer.feature.applications.RoundRow;

public final class RoundDialogAction implements F8.n_2 {
    public final int variant;
    public final RoundRow round;

    public RoundDialogAction(RoundRow roundRow, int i) {
        this.variant = i;
        this.round = roundRow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                p_2 composer = (p_2) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits equal 2 and composer.C() is true, P() runs and no text is
                // drawn. For example, flags 6 (binary 110) qualify and flags 3 do not.
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Delete round " + this.round.getRoundNo() + "?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            default:
                p_2 composer2 = (p_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    // Unlike the delete text, this label has no question mark.
                    b7_2.b("Reschedule round " + this.round.getRoundNo(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
