/*
 * Renders a confirm control for a date picker by building a DateConfirmAction with the same
 * variant and passing it, with a per-variant confirmContent, to D2_2.m. Variant 0 pairs with
 * DatePickerSheetKt, variant 1 with JobsColumnDefinitions, and any other value with
 * jobs.JobDateComposables. The variant therefore decides both the content and how the chosen date
 * reaches onDate. The action is read back from composer.L() and rebuilt only when the onDate or
 * millis check reports true, or when the object read equals A0.n_2.a.
 */
package alumni.ui;

import w0.D2_2;
import w0.P1_2;

public final class DateFieldContent implements Q7.n_2 {
    /**
     * The three-argument constructor fixes the variant at 0. The four-argument one takes millis
     * and onDate in the opposite order, mirroring DateConfirmAction.
     */
    public final int variant;
    public final A0.j0_2 loading;
    public final P1_2 millis;
    public final Q7.k_2 onDate;

    public DateFieldContent(Q7.k_2 onDate, P1_2 millis, A0.j0_2 loading) {
        this.variant = 0;
        this.onDate = onDate;
        this.millis = millis;
        this.loading = loading;
    }

    public DateFieldContent(P1_2 millis, Q7.k_2 onDate, A0.j0_2 loading, int variant) {
        this.variant = variant;
        this.millis = millis;
        this.onDate = onDate;
        this.loading = loading;
    }

    private final B7.D_2 invoke(A0.s_2 composer, int changed) {
        switch (this.variant) {
            case 0:
                // Each branch does its work unless the low two bits of changed equal 2 and
                // composer.C() is true; in that case it only calls composer.P().
                if ((changed & 3) != 2 || !composer.C()) {
                    composer.W(-721911495);
                    boolean changedInvalidate = composer.g(this.onDate);
                    boolean changedInvalidate2 = composer.g(this.millis);
                    Object remembered = composer.L();
                    if (changedInvalidate | changedInvalidate2 || remembered == A0.n_2.a) {
                        // The three-argument constructor gives variant 0, matching this branch.
                        // Branches 1 and default pass 1 and 2 explicitly, so changing a variant
                        // number here changes which date form onDate receives.
                        remembered = new DateConfirmAction(this.onDate, this.millis, this.loading);
                        composer.g0(remembered);
                    }
                    Q7.a_2 dateConfirmAction = (Q7.a_2) remembered;
                    composer.q(false);
                    D2_2.m(dateConfirmAction, null, false, null, null, null, null, null, null, DatePickerSheetKt.confirmContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.P();
                    break;
                }
            case 1:
                if ((changed & 3) != 2 || !composer.C()) {
                    composer.W(2113348345);
                    boolean changedInvalidate3 = composer.g(this.millis);
                    boolean changedInvalidate4 = composer.g(this.onDate);
                    Object remembered2 = composer.L();
                    // Here millis is checked before onDate, the reverse of variant 0. Both checks
                    // always run because | does not short-circuit.
                    if (changedInvalidate3 | changedInvalidate4 || remembered2 == A0.n_2.a) {
                        remembered2 = new DateConfirmAction(this.millis, this.onDate, this.loading, 1);
                        composer.g0(remembered2);
                    }
                    Q7.a_2 dateConfirmAction2 = (Q7.a_2) remembered2;
                    composer.q(false);
                    D2_2.m(dateConfirmAction2, null, false, null, null, null, null, null, null, com.fenlelix.onecareer.feature.jobs.common.JobsColumnDefinitions.confirmContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.P();
                    break;
                }
            default:
                if ((changed & 3) != 2 || !composer.C()) {
                    composer.W(1394290736);
                    boolean changedInvalidate5 = composer.g(this.millis);
                    boolean changedInvalidate6 = composer.g(this.onDate);
                    Object remembered3 = composer.L();
                    if (changedInvalidate5 | changedInvalidate6 || remembered3 == A0.n_2.a) {
                        remembered3 = new DateConfirmAction(this.millis, this.onDate, this.loading, 2);
                        composer.g0(remembered3);
                    }
                    Q7.a_2 dateConfirmAction3 = (Q7.a_2) remembered3;
                    composer.q(false);
                    D2_2.m(dateConfirmAction3, null, false, null, null, null, null, null, null, jobs.JobDateComposables.confirmContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.P();
                    break;
                }
        }
        return B7.D_2.a;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((A0.s_2) p1, ((Number) p2).intValue());
    }
}
